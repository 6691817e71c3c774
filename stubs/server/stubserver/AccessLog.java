// Stands in for the vendor's access-log server log.example: /accesslog.php?site=backflip.<package> counts the
// visit of the browser identified by its "uid" cookie (a new browser gets one) and answers "ok <visits>".
package stubserver;

import java.io.IOException;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import stubserver.StubServers.Call;
import stubserver.StubServers.Fail;

public class AccessLog implements StubServers.Service {
    /** "uid site" -> visits. */
    final Map<String, Integer> visits = new ConcurrentHashMap<>();

    @Override
    public void serve(Call call) throws IOException {
        String site = call.param("site", "");
        if (!call.path.equals("/accesslog.php") || !site.startsWith("backflip.")) {
            throw new Fail(404, "Not found: " + call.path + " site=" + site);
        }
        String uid = StubServers.pairs(call.headers.getOrDefault("cookie", ""), ";")
                .getOrDefault("uid", UUID.randomUUID().toString());
        int n = visits.merge(uid + " " + site, 1, Integer::sum);
        call.reply(200, "text/plain", "ok " + n);
        call.response.addHeader("Set-Cookie", "uid=" + uid + "; Path=/");
    }
}
