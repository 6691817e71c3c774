// Stands in for the vendor's notice server appln.<company>: /notification/android/<package>/spec.json?sequence=<n>
// answers the package's first notice in stubs/data/app-notices.tsv after sequence n (the one the app showed
// last); when there is none newer, not found.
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

public class AppNotice implements StubServers.Service {
    static final Pattern SPEC = Pattern.compile("/notification/android/([^/]+)/spec\\.json");

    @Override
    public void serve(Call call) throws IOException {
        Matcher spec = SPEC.matcher(call.path);
        if (!spec.matches()) {
            throw new Fail(404, "Not found: " + call.path);
        }
        String pkg = spec.group(1);
        int after = call.intParam("sequence", -1, -1, Integer.MAX_VALUE);
        Map<String, String> notice = Data.table("app-notices.tsv").stream()
                .filter(r -> r.get("package").equals(pkg) && Data.num(r, "sequence") > after)
                .min(Comparator.comparingLong(r -> Data.num(r, "sequence")))
                .orElseThrow(() -> new Fail(404, "No notice of " + pkg + " after " + after));
        JsonObject json = new JsonObject();
        json.addProperty("package", pkg);
        json.addProperty("sequence", Data.num(notice, "sequence"));
        json.addProperty("uri", notice.get("uri"));
        json.add("message", localized(notice, "message"));
        json.add("okButton", localized(notice, "ok"));
        call.reply(200, "application/json", new Gson().toJson(json));
    }

    /** The row's texts <prefix>_<language> as {"<language>": text}. */
    static JsonObject localized(Map<String, String> row, String prefix) {
        JsonObject texts = new JsonObject();
        row.forEach((column, text) -> {
            if (column.startsWith(prefix + "_")) {
                texts.addProperty(column.substring(prefix.length() + 1), text);
            }
        });
        return texts;
    }
}
