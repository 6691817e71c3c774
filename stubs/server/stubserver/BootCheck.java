// Stands in for the vendor's boot-check server acclog.<lock_domain> (lock_domain = lock.example):
// /boot?bundleId=<package>&version=<versionName> answers {"data1":true} when the pair is on the allow-list
// stubs/data/boot-allow.tsv (read for each request: a test may switch it, see Data.table), else {"data1":false}.
package stubserver;

import java.io.IOException;

import stubserver.StubServers.Call;
import stubserver.StubServers.Fail;

public class BootCheck implements StubServers.Service {

    @Override
    public void serve(Call call) throws IOException {
        if (!call.path.equals("/boot")) {
            throw new Fail(404, "Not found: " + call.path);
        }
        String bundleId = call.param("bundleId", "");
        String version = call.param("version", "");
        boolean allowed = Data.table("boot-allow.tsv").stream()
                .anyMatch(r -> r.get("bundleId").equals(bundleId) && r.get("version").equals(version));
        call.reply(200, "application/json", "{\"data1\":" + allowed + "}");
    }
}
