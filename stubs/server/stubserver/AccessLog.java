// Stands in for the vendor's access-log server log.example: /accesslog.php?site=backflip.<package> counts the
// visit of the browser identified by its "uid" cookie (a new browser gets one) and answers "ok <visits>".
package stubserver;

import java.io.IOException;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.StubServers.Call;
import stubserver.StubServers.Fail;

public class AccessLog implements StubServers.Service {
    static final Pattern UID = Pattern.compile("(?:^|;)\\s*uid=([^;]+)");

    /** "uid site" -> visits. */
    final Map<String, Integer> visits = new ConcurrentHashMap<>();

    @Override
    public void serve(Call call) throws IOException {
        String site = call.param("site", "");
        if (!call.path.equals("/accesslog.php") || !site.startsWith("backflip.")) {
            throw new Fail(404, "Not found: " + call.path + " site=" + site);
        }
        Matcher cookie = UID.matcher(call.headers.getOrDefault("cookie", ""));
        String uid = cookie.find() ? cookie.group(1).trim() : UUID.randomUUID().toString();
        int n = visits.merge(uid + " " + site, 1, Integer::sum);
        call.reply(200, "text/plain", "ok " + n);
        call.response.addHeader("Set-Cookie", "uid=" + uid + "; Path=/");
    }
}
