// Stands in for NicoNico's login, watch pages and getflv, over the nicovideo rows of stubs/data/videos.tsv and the
// accounts of stubs/data/nico-accounts.tsv:
//  secure.nicovideo.jp  POST /secure/login (mail_tel, password): a known pair gets the user_session cookie (made from
//                       the user id and the password, so it stays valid until the password changes), any other none;
//  sp.nicovideo.jp      /my: 200 for a valid session, else a redirect; /watch/<id>: the smartphone watch page
//                       (watch id, premium flag, the video's qualities; the watch API URL only for a valid session);
//                       /api/watch/<id>: {"watchAuthKey"} for a valid session;
//  www.nicovideo.jp     /watch/<id>: the PC watch page, which sets the guest's nicohistory cookie (other paths: ranking);
//  flapi.nicovideo.jp   POST /api/getflv: the stream URL on the media host, for a valid session and its watch_auth_key
//                       (eco=1, a non-premium account or a video without "hd": the low stream) or for a guest who
//                       opened the PC page.
package stubserver;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import stubserver.StubServers.Call;

public class NicoWatch implements StubServers.Service {
    static final List<Map<String, String>> ACCOUNTS = Data.load("nico-accounts.tsv");

    /** The service answering the other paths (www.nicovideo.jp's ranking). */
    private final StubServers.Service others;

    NicoWatch(StubServers.Service others) {
        this.others = others;
    }

    @Override
    public void serve(Call call) throws IOException {
        Map<String, String> cookies = StubServers.pairs(call.headers.getOrDefault("cookie", ""), ";");
        Map<String, String> account = account(cookies.get("user_session"));
        Map<String, String> video = call.path.matches("/(api/)?watch/\\w+")
                ? Data.find(Data.videos("nicovideo"), "id", call.path.substring(call.path.lastIndexOf('/') + 1)) : null;
        String page = call.host + call.path;
        if (page.equals("secure.nicovideo.jp/secure/login") && call.method.equals("POST")) {
            Map<String, String> form = StubServers.pairs(call.body, "&");
            Map<String, String> user = ACCOUNTS.stream().filter(a -> a.get("mail").equals(form.get("mail_tel"))
                    && a.get("password").equals(form.get("password"))).findFirst().orElse(null);
            call.reply(302, "text/html", "");
            if (user != null) {
                call.response.addHeader("Set-Cookie", "user_session=" + session(user)
                        + "; Max-Age=2592000; Path=/; Domain=.nicovideo.jp");
            }
        } else if (page.equals("sp.nicovideo.jp/my")) {
            call.reply(account == null ? 302 : 200, "text/html", "");
        } else if (call.path.startsWith("/watch/") && !call.host.equals("flapi.nicovideo.jp") && video != null) {
            boolean sp = call.host.equals("sp.nicovideo.jp");
            StringBuilder html = new StringBuilder("<html><head><title>").append(Data.xml(video.get("title")))
                    .append(" - ニコニコ動画</title></head><body>\n");
            if (sp && account != null) {
                html.append(input("jsWatchApiUrl", "http://sp.nicovideo.jp/api/watch/" + video.get("id")))
                        .append(input("jsIsPremium", account.get("premium")));
            }
            boolean high = Media.formats(video).contains("high"); // the qualities follow the video's "hd" tag
            html.append(input("jsWatchId", video.get("id"))).append(input("jsForceLow", high ? "0" : "1"))
                    .append(input("jsVideoQualityHigh", high ? "1" : "0")).append(input("jsVideoQualityMiddle", "0"))
                    .append(input("jsVideoQualityLow", "1")).append("</body></html>\n");
            call.reply(200, "text/html", html.toString());
            if (!sp) {
                call.response.addHeader("Set-Cookie", "nicohistory=" + video.get("id") + "%3A" + Data.NOW.getEpochSecond()
                        + "; Path=/; Domain=.nicovideo.jp");
            }
        } else if (page.startsWith("sp.nicovideo.jp/api/watch/") && video != null && account != null) {
            call.reply(200, "application/json", "{\"watchAuthKey\":\"" + authKey(cookies.get("user_session"), video) + "\"}");
        } else if (page.equals("flapi.nicovideo.jp/api/getflv") && call.method.equals("POST")) {
            Map<String, String> form = StubServers.pairs(call.body, "&");
            video = Data.find(Data.videos("nicovideo"), "id", form.getOrDefault("v", ""));
            String history = cookies.getOrDefault("nicohistory", "");
            String quality = video == null ? null
                    : account != null && authKey(cookies.get("user_session"), video).equals(form.get("watch_auth_key"))
                            ? (!"1".equals(form.get("eco")) && account.get("premium").equals("1")
                                    && Media.formats(video).contains("high") ? "high" : "low")
                    : !form.containsKey("watch_auth_key") && history.startsWith(video.get("id") + ":") ? "low" : null;
            call.reply(200, "text/plain", video == null ? "error=invalid_v1&done=true" : quality == null ? "closed=1&done=true"
                    : "thread_id=" + video.get("id").substring(2) + "&l=" + video.get("duration") + "&url="
                            + StubServers.encode(Media.url(video, quality)) + "&done=true");
        } else {
            others.serve(call);
        }
    }

    static String input(String id, String value) {
        return "<input type=\"hidden\" id=\"" + id + "\" value=\"" + Data.xml(value) + "\">\n";
    }

    static String session(Map<String, String> account) {
        return "user_session_" + account.get("user_id") + "_" + Media.sha1(account.get("user_id") + ":" + account.get("password"));
    }

    /** The account whose current session the cookie value is, or null. */
    static Map<String, String> account(String session) {
        return ACCOUNTS.stream().filter(a -> session(a).equals(session)).findFirst().orElse(null);
    }

    static String authKey(String session, Map<String, String> video) {
        return Media.sha1(session + ":" + video.get("id"));
    }
}
