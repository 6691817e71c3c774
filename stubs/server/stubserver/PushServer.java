// Stands in for the vendor's push server, by default at http://<2nd>.<1st part of the package> (android.playmusic):
// POST /register.php {package_id, gcm_token, locale, tz, tz_offset, ...} registers the device of an app listed in
// stubs/data/push-apps.tsv and answers its API token (the same for the same app and GCM token); POST
// /block.php {package_id, token, message_id} records that the device blocks the message's sender. Answers are
// {"meta":{"status","msg"}}, with the failure in meta.status.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import stubserver.StubServers.Call;
import stubserver.StubServers.Fail;

public class PushServer implements StubServers.Service {
    /** API token -> the registration's request. */
    final Map<String, JsonObject> devices = new ConcurrentHashMap<>();
    /** "token message_id" of each blocked message. */
    final Set<String> blocked = ConcurrentHashMap.newKeySet();

    @Override
    public void serve(Call call) throws IOException {
        if (!call.method.equals("POST")) {
            throw new Fail(405, "POST only");
        }
        JsonObject request = call.json();
        String app = text(request, "package_id");
        if (Data.find(Data.table("push-apps.tsv"), "package_id", app) == null) {
            reply(call, 404, "unknown package_id: " + app, null);
            return;
        }
        switch (call.path) {
            case "/register.php": {
                String gcmToken = text(request, "gcm_token");
                if (gcmToken.isEmpty()) {
                    reply(call, 400, "gcm_token missing", null);
                    return;
                }
                String token = UUID.nameUUIDFromBytes((app + " " + gcmToken).getBytes(StandardCharsets.UTF_8)).toString();
                devices.put(token, request);
                reply(call, 200, "registered", token);
                return;
            }
            case "/block.php": {
                String token = text(request, "token");
                JsonObject device = devices.get(token);
                if (device == null || !text(device, "package_id").equals(app)) {
                    reply(call, 404, "unknown token", null);
                    return;
                }
                boolean added = blocked.add(token + " " + text(request, "message_id"));
                reply(call, 200, added ? "blocked" : "already blocked", null);
                return;
            }
            default:
                throw new Fail(404, "Not found: " + call.path);
        }
    }

    static String text(JsonObject json, String name) {
        return json.has(name) && !json.get(name).isJsonNull() ? json.get(name).getAsString() : "";
    }

    static void reply(Call call, int status, String msg, String token) {
        JsonObject meta = new JsonObject();
        meta.addProperty("status", status);
        meta.addProperty("msg", msg);
        JsonObject json = new JsonObject();
        json.add("meta", meta);
        if (token != null) {
            json.addProperty("token", token);
        }
        call.reply(200, "application/json", new Gson().toJson(json));
    }
}
