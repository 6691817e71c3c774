// Stands in for the vendor's update server appversion.<company> (company android.playmusic for the package
// playmusic.android): /version/android/<package>/spec.json answers the package's newest release in
// stubs/data/app-releases.tsv as the update checker reads it; a package with no release is not found.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.Comparator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.StubServers.Call;
import stubserver.StubServers.Fail;

public class AppVersion implements StubServers.Service {
    static final Pattern SPEC = Pattern.compile("/version/android/([^/]+)/spec\\.json");

    @Override
    public void serve(Call call) throws IOException {
        Matcher spec = SPEC.matcher(call.path);
        if (!spec.matches()) {
            throw new Fail(404, "Not found: " + call.path);
        }
        String pkg = spec.group(1);
        Map<String, String> release = Data.table("app-releases.tsv").stream()
                .filter(r -> r.get("package").equals(pkg))
                .max(Comparator.comparingLong(r -> Data.num(r, "versionCode")))
                .orElseThrow(() -> new Fail(404, "No release of " + pkg));
        JsonObject json = new JsonObject();
        json.addProperty("package", pkg);
        json.addProperty("versionName", release.get("versionName"));
        json.addProperty("versionCode", Data.num(release, "versionCode"));
        json.addProperty("detailUri", release.get("detailUri"));
        json.add("message", AppNotice.localized(release, "message"));
        call.reply(200, "application/json", new Gson().toJson(json));
    }
}
