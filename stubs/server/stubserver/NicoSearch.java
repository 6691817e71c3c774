// Stands in for the NicoNico contents search API on api.search.nicovideo.jp: POST /api/ with a JSON query
// (query over the search fields, range filters, sort_by/order, from/size, join fields) answered with
// newline-separated JSON objects (stats with the total, hits, end of stream) over the nicovideo rows of
// stubs/data/videos.tsv.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import stubserver.StubServers.Call;
import stubserver.StubServers.Fail;

public class NicoSearch implements StubServers.Service {
    static final DateTimeFormatter JST = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneOffset.ofHours(9));
    static final List<String> FIELDS = List.of("cmsid", "title", "description", "tags", "thumbnail_url",
            "view_counter", "comment_counter", "mylist_counter", "length_seconds", "start_time", "last_comment_time");

    @Override
    public void serve(Call call) throws IOException {
        if (!call.path.equals("/api/") && !call.path.equals("/api")) {
            throw new Fail(404, "Not found: " + call.path);
        } else if (!call.method.equals("POST")) {
            throw new Fail(405, "POST a JSON query");
        }
        JsonObject query = call.json();
        List<String> words = Data.words(query.get("query").getAsString());
        List<String> search = strings(query, "search");
        List<String> join = strings(query, "join");
        String sortBy = query.has("sort_by") ? query.get("sort_by").getAsString() : "start_time"; // related: no sort
        String order = query.get("order").getAsString();
        int from = query.get("from").getAsInt();
        int size = query.get("size").getAsInt();
        if (!FIELDS.contains(sortBy) || !order.matches("asc|desc") || from < 0 || size < 0 || size > 100) {
            throw new Fail(400, "Invalid sort_by, order, from or size");
        }

        List<Map<String, Object>> hits = new ArrayList<>();
        for (Map<String, String> video : Data.videos("nicovideo")) {
            Map<String, Object> hit = values(video);
            boolean found = words.stream().allMatch(w -> search.stream()
                    .anyMatch(f -> hit.get(f).toString().toLowerCase(Locale.ROOT).contains(w)));
            if (found && passes(hit, query.has("filters") ? query.getAsJsonArray("filters") : new JsonArray())) {
                hits.add(hit);
            }
        }
        Comparator<Map<String, Object>> comparator = (a, b) -> a.get(sortBy) instanceof Long
                ? Long.compare((Long) a.get(sortBy), (Long) b.get(sortBy))
                : a.get(sortBy).toString().compareTo(b.get(sortBy).toString());
        hits.sort(order.equals("asc") ? comparator : comparator.reversed());

        String id = UUID.nameUUIDFromBytes(call.body.getBytes(StandardCharsets.UTF_8)).toString();
        JsonObject stats = line(id, "stats");
        JsonObject total = new JsonObject();
        total.addProperty("_rowid", 0);
        total.addProperty("service", "video");
        total.addProperty("total", hits.size());
        stats.add("values", array(List.of(total)));
        List<JsonObject> values = new ArrayList<>();
        for (Map<String, Object> hit : Data.page(hits, from, size)) {
            JsonObject value = new JsonObject();
            value.addProperty("_rowid", values.size());
            for (String field : join) {
                value.add(field, new Gson().toJsonTree(hit.get(field)));
            }
            values.add(value);
        }
        JsonObject hitsLine = line(id, "hits");
        hitsLine.add("values", array(values));
        JsonObject end = line(id, "hits");
        end.addProperty("endofstream", true);
        call.reply(200, "application/json", stats + "\n" + hitsLine + "\n" + end);
    }

    /** The field list under the name, each a known field. */
    static List<String> strings(JsonObject query, String name) {
        List<String> list = new ArrayList<>();
        for (JsonElement e : query.getAsJsonArray(name)) {
            if (!FIELDS.contains(e.getAsString())) {
                throw new Fail(400, "Unknown field in " + name + ": " + e.getAsString());
            }
            list.add(e.getAsString());
        }
        return list;
    }

    /** The video's fields as the API names them: numbers as longs, start_time and last_comment_time in Japan time. */
    static Map<String, Object> values(Map<String, String> v) {
        Map<String, Object> hit = new LinkedHashMap<>();
        hit.put("cmsid", v.get("id"));
        hit.put("title", v.get("title"));
        hit.put("description", v.get("description"));
        hit.put("tags", v.get("tags").replace(',', ' '));
        hit.put("thumbnail_url", Data.thumbnail(v));
        hit.put("view_counter", Data.num(v, "views"));
        hit.put("comment_counter", Data.num(v, "comments"));
        hit.put("mylist_counter", Data.num(v, "favorites"));
        hit.put("length_seconds", Data.num(v, "duration"));
        hit.put("start_time", JST.format(Data.published(v)));
        hit.put("last_comment_time", JST.format(Instant.parse(v.get("last_comment"))));
        return hit;
    }

    /** True when the hit passes every filter: {"type":"range","field","from","to"} (no "to": open above; bounds included). */
    static boolean passes(Map<String, Object> hit, JsonArray filters) {
        for (JsonElement element : filters) {
            JsonObject filter = element.getAsJsonObject();
            String field = filter.get("field").getAsString();
            if (!FIELDS.contains(field)) {
                throw new Fail(400, "Unknown filter field: " + field);
            }
            Object value = hit.get(field);
            if (compare(value, filter.get("from")) < 0 || filter.has("to") && compare(value, filter.get("to")) > 0) {
                return false;
            }
        }
        return true;
    }

    static int compare(Object value, JsonElement bound) {
        return value instanceof Long ? Double.compare((Long) value, bound.getAsDouble())
                : value.toString().compareTo(bound.getAsString());
    }

    static JsonObject line(String id, String type) {
        JsonObject line = new JsonObject();
        line.addProperty("dqnid", id);
        line.addProperty("type", type);
        return line;
    }

    static JsonArray array(List<JsonObject> values) {
        JsonArray array = new JsonArray();
        values.forEach(array::add);
        return array;
    }
}
