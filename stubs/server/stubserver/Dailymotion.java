// Stands in for the Dailymotion Data API on api.dailymotion.com: /videos (search, country, owner, filters,
// created_after, sort, paging), /video/<id> and /video/<id>/related, answering the fields asked for with flat
// dotted keys, over the dailymotion rows of stubs/data/videos.tsv and channels.tsv.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.StubServers.Call;
import stubserver.StubServers.Fail;

public class Dailymotion implements StubServers.Service {
    static final Pattern VIDEO = Pattern.compile("/video/(\\w+)(/related)?");
    static final long HOUR = 3600;

    @Override
    public void serve(Call call) throws IOException {
        Matcher m = VIDEO.matcher(call.path);
        if (call.path.equals("/videos")) {
            List<Map<String, String>> videos = Data.videos("dailymotion");
            List<String> words = Data.words(call.param("search", null));
            String country = call.param("country", null);
            String owner = call.param("owner", null);
            long after = time(call, "created_after", Long.MIN_VALUE);
            List<String> required = new ArrayList<>(Data.list(call.param("filters", null)));
            // length filters: short under 4 minutes, long 20 minutes or more; the others are tags
            boolean shortOnly = required.remove("short"), longOnly = required.remove("long");
            videos.removeIf(v -> !Data.matches(v, words, "title", "description", "tags", "author")
                    || country != null && !Data.list(v.get("countries")).contains(country.toUpperCase())
                    || owner != null && !owner.equals(ownerId(v))
                    || Data.published(v).getEpochSecond() < after || !Data.list(v.get("tags")).containsAll(required)
                    || shortOnly && Data.num(v, "duration") >= 240 || longOnly && Data.num(v, "duration") < 1200);
            sort(videos, call.param("sort", words.isEmpty() ? "recent" : "relevance"), words);
            list(call, videos);
        } else if (m.matches()) {
            Map<String, String> video = Data.find(Data.videos("dailymotion"), "id", m.group(1));
            if (video == null) {
                throw new Fail(404, "This video does not exist or has been deleted.");
            } else if (m.group(2) != null) {
                list(call, Data.related(video));
            } else {
                call.reply(200, "application/json", new Gson().toJson(fields(call, video)));
            }
        } else {
            throw new Fail(404, "Unrecognized endpoint: " + call.path);
        }
    }

    /** A date parameter: "yyyy-MM-dd HH:mm:ss" (UTC). */
    static long time(Call call, String name, long fallback) {
        String value = call.param(name, null);
        if (value == null) {
            return fallback;
        }
        try {
            return LocalDateTime.parse(value, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")).toEpochSecond(ZoneOffset.UTC);
        } catch (DateTimeParseException e) {
            throw new Fail(400, "Invalid value for `" + name + "' parameter: " + value);
        }
    }

    static void sort(List<Map<String, String>> videos, String sort, List<String> words) {
        long period = sort.equals("visited-today") ? 24 * HOUR : sort.equals("visited-week") ? 7 * 24 * HOUR : 0;
        if (period > 0) {
            videos.removeIf(v -> !Data.within(v, period));
            Data.sortDescending(videos, v -> Data.num(v, "views"));
        } else if (sort.equals("visited")) {
            Data.sortDescending(videos, v -> Data.num(v, "views"));
        } else if (sort.equals("recent")) {
            Data.sortDescending(videos, v -> Data.published(v).getEpochSecond());
        } else if (sort.equals("relevance")) {
            Data.sortDescending(videos, v -> Data.relevance(v, words));
        } else if (sort.equals("rated")) {
            Data.sortDescending(videos, Data::rating);
        } else {
            throw new Fail(400, "Invalid value for `sort' parameter: " + sort);
        }
    }

    /** One page (page from 1, limit up to 100, default 10) of the videos, with the total. */
    static void list(Call call, List<Map<String, String>> videos) throws IOException {
        int page = call.intParam("page", 1, 1, 100);
        int limit = call.intParam("limit", 10, 1, 100);
        JsonObject result = new JsonObject();
        result.addProperty("page", page);
        result.addProperty("limit", limit);
        result.addProperty("total", videos.size());
        JsonArray list = new JsonArray();
        for (Map<String, String> video : Data.page(videos, (page - 1) * limit, limit)) {
            list.add(fields(call, video));
        }
        result.add("list", list);
        call.reply(200, "application/json", new Gson().toJson(result));
    }

    static String ownerId(Map<String, String> video) {
        return Data.find(Data.CHANNELS, "user", video.get("author")).get("channel_id");
    }

    /** The fields named in the fields parameter. */
    static JsonObject fields(Call call, Map<String, String> v) {
        JsonObject json = new JsonObject();
        for (String field : Data.list(call.param("fields", null))) {
            switch (field) {
                case "id":
                case "title":
                case "description":
                    json.addProperty(field, v.get(field));
                    break;
                case "owner.id":
                    json.addProperty(field, ownerId(v));
                    break;
                case "owner.screenname":
                    json.addProperty(field, v.get("author"));
                    break;
                case "duration":
                    json.addProperty(field, Data.num(v, "duration"));
                    break;
                case "views_total":
                    json.addProperty(field, Data.num(v, "views"));
                    break;
                case "created_time":
                case "modified_time":
                    json.addProperty(field, Data.published(v).getEpochSecond());
                    break;
                case "thumbnail_120_url":
                    json.addProperty(field, Data.thumbnail(v));
                    break;
                default:
                    throw new Fail(400, "Unknown field: " + field);
            }
        }
        return json;
    }
}
