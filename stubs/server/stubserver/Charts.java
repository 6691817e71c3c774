// Stands in for the music chart server rankings.example: /data/mrank/<cc>.json (the country's top 200),
// /data/mrank/mcgenre.<cc>.<genre>.json (the country's top 200 of the genre) and /data/mrank.year/<year>.json
// (the year's top 100 over all countries), ranked by the points in stubs/data/tracks.tsv; an unknown
// country, genre or year is a 404 like a missing file.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.ToDoubleFunction;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.StubServers.Call;
import stubserver.StubServers.Fail;

public class Charts implements StubServers.Service {
    static final Pattern COUNTRY = Pattern.compile("/data/mrank/(?:mcgenre\\.([a-z]{2})\\.(\\d+)|([a-z]{2}))\\.json");
    static final Pattern YEAR = Pattern.compile("/data/mrank\\.year/(\\d{4})\\.json");

    @Override
    public void serve(Call call) throws IOException {
        Matcher country = COUNTRY.matcher(call.path);
        Matcher year = YEAR.matcher(call.path);
        List<Map<String, String>> tracks = new ArrayList<>(Data.TRACKS);
        ToDoubleFunction<Map<String, String>> points;
        int size;
        if (country.matches()) {
            String code = (country.group(1) != null ? country.group(1) : country.group(3)).toUpperCase();
            String genre = country.group(2);
            if (Data.find(Data.COUNTRIES, "code", code) == null
                    || genre != null && Data.find(Data.GENRES, "code", genre) == null) {
                throw new Fail(404, "Not found: " + call.path);
            }
            tracks.removeIf(t -> genre != null && !Data.find(Data.ARTISTS, "name", t.get("artist")).get("genre").equals(genre));
            points = t -> Data.num(t, code);
            size = 200;
        } else if (year.matches()) {
            tracks.removeIf(t -> !t.get("year").equals(year.group(1)));
            points = t -> Data.COUNTRIES.stream().mapToLong(c -> Data.num(t, c.get("code"))).sum();
            size = 100;
        } else {
            throw new Fail(404, "Not found: " + call.path);
        }
        if (tracks.isEmpty()) {
            throw new Fail(404, "Not found: " + call.path);
        }
        Data.sortDescending(tracks, points);
        JsonArray items = new JsonArray();
        for (Map<String, String> t : Data.page(tracks, 0, size)) {
            JsonObject item = new JsonObject();
            item.addProperty("rank", items.size() + 1);
            item.addProperty("title", t.get("title"));
            item.addProperty("artist", t.get("artist"));
            JsonObject image = new JsonObject();
            String art = "http://a1.mzstatic.com/r30/Music/" + Integer.toHexString(t.get("title").hashCode());
            image.addProperty("60", art + ".60x60-50.jpg");
            item.add("image", image);
            items.add(item);
        }
        JsonObject chart = new JsonObject();
        chart.add("item", items);
        call.reply(200, "application/json", new Gson().toJson(chart));
    }
}
