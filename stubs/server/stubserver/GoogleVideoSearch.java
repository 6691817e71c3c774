// Stands in for Google's video search on www.google.co.jp (/search?tbm=vid&gbv=1, the basic HTML page):
// results from every site in stubs/data/videos.tsv, "site:" words choosing the sites, as li.g.videobox items.
package stubserver;

import java.io.IOException;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import stubserver.StubServers.Call;
import stubserver.StubServers.Fail;

import static stubserver.Data.xml;

public class GoogleVideoSearch implements StubServers.Service {
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("MMM d, yyyy", Locale.ENGLISH).withZone(ZoneOffset.UTC);

    @Override
    public void serve(Call call) throws IOException {
        if (!call.path.equals("/search") || !"vid".equals(call.params.get("tbm"))) {
            throw new Fail(404, "Only the video search (/search?tbm=vid) is served");
        }
        String q = call.param("q", null);
        if (q == null) {
            throw new Fail(400, "Missing q");
        }
        List<String> sites = new ArrayList<>();
        List<String> words = new ArrayList<>();
        for (String word : Data.words(q)) {
            if (word.startsWith("site:")) {
                sites.add(word.substring(5));
            } else if (!word.equals("or")) {
                words.add(word);
            }
        }
        int start = call.intParam("start", 0, 0, 1000);
        int num = call.intParam("num", 10, 1, 100);
        List<Map<String, String>> hits = new ArrayList<>(Data.VIDEOS);
        hits.removeIf(v -> !Data.matches(v, words, "title", "description", "author", "tags") || !onSites(v, sites));
        Data.sortDescending(hits, v -> Data.relevance(v, words));

        StringBuilder html = new StringBuilder("<!doctype html><html><head><meta charset='UTF-8'></head><body>\n<ol>\n");
        for (Map<String, String> v : Data.page(hits, start, num)) {
            String link = "/url?q=" + StubServers.encode(Data.pageUrl(v)) + "&sa=U";
            long s = Data.num(v, "duration");
            String duration = s >= 3600 ? String.format(Locale.ENGLISH, "%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60)
                    : String.format(Locale.ENGLISH, "%d:%02d", s / 60, s % 60);
            html.append("<li class='g videobox'><table><tr><td><div class='th'><a href='").append(xml(link))
                    .append("'><img src='").append(xml(Data.thumbnail(v))).append("'>")
                    .append("<div>&#9658;&nbsp;").append(duration).append("</div></a></div></td>\n<td><h3 class='r'><a>")
                    .append(xml(v.get("title"))).append("</a></h3><div class='s'><span class='st'><span class='nobr'>")
                    .append(DATE.format(Data.published(v))).append("</span></span></div></td></tr></table></li>\n");
        }
        call.reply(200, "text/html", html.append("</ol>\n</body></html>\n").toString());
    }

    /** With no site: word every site counts; otherwise the video page's host is one of the sites or below one. */
    static boolean onSites(Map<String, String> video, List<String> sites) {
        String host = Data.pageUrl(video).replaceFirst("^https?://([^/]+).*", "$1");
        return sites.isEmpty() || sites.stream().anyMatch(s -> host.equals(s) || host.endsWith("." + s));
    }
}
