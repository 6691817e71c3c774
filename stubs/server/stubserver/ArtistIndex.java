// Stands in for the artist index on music-api.service.example: /artist/?lang=<ll>&japanese_only=0|1, the
// artists of stubs/data/artists.tsv (only the Japanese ones with japanese_only=1; Japanese names and
// initials with lang=ja) as [{"name","initial"}] in initial, then name, order.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import stubserver.StubServers.Call;
import stubserver.StubServers.Fail;

public class ArtistIndex implements StubServers.Service {

    @Override
    public void serve(Call call) throws IOException {
        String japaneseOnly = call.param("japanese_only", "");
        if (!call.path.matches("/artist/?")) {
            throw new Fail(404, "Not found: " + call.path);
        } else if (!japaneseOnly.matches("[01]")) {
            throw new Fail(400, "japanese_only is 0 or 1");
        }
        boolean ja = "ja".equals(call.params.get("lang"));
        List<JsonObject> artists = new ArrayList<>();
        for (var row : Data.ARTISTS) {
            if (japaneseOnly.equals("1") && !row.get("japanese").equals("1")) {
                continue;
            }
            boolean local = ja && !row.get("name_ja").isEmpty();
            JsonObject artist = new JsonObject();
            artist.addProperty("name", row.get(local ? "name_ja" : "name"));
            artist.addProperty("initial", row.get(local ? "initial_ja" : "initial"));
            artists.add(artist);
        }
        artists.sort(Comparator.comparing((JsonObject a) -> a.get("initial").getAsString())
                .thenComparing(a -> a.get("name").getAsString()));
        JsonArray array = new JsonArray();
        artists.forEach(array::add);
        call.reply(200, "application/json", array.toString());
    }
}
