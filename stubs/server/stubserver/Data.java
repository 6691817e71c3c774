// Stands in for the content servers' databases: reads the tab-separated tables in stubs/data/ (the last
// '#' line before the rows names the columns) and holds the searching, ordering and paging they share.
package stubserver;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.ToDoubleFunction;
import java.util.stream.Collectors;

final class Data {
    static final List<Map<String, String>> VIDEOS = load("videos.tsv");
    static final List<Map<String, String>> CHANNELS = load("channels.tsv");
    static final List<Map<String, String>> COUNTRIES = load("countries.tsv");
    static final List<Map<String, String>> GENRES = load("genres.tsv");
    static final List<Map<String, String>> ARTISTS = load("artists.tsv");
    static final List<Map<String, String>> TRACKS = load("tracks.tsv");

    /** The servers' "now": the newest upload in videos.tsv, so that time filters do not drift with the clock. */
    static final Instant NOW = VIDEOS.stream().map(Data::published).max(Comparator.naturalOrder()).get();

    private Data() {
    }

    static List<Map<String, String>> load(String name) {
        try {
            return parse(Files.readAllLines(Paths.get("stubs/data", name), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * A table as a server reads it for each request. Test hook: when the system property
     * "stubserver.data.<name>" is set, its lines are the rows in the file's columns, so that a test can
     * switch a server's answer through its data (the property crosses Robolectric's class loaders).
     */
    static List<Map<String, String>> table(String name) {
        String rows = System.getProperty("stubserver.data." + name);
        if (rows == null) {
            return load(name);
        }
        try {
            List<String> lines = new ArrayList<>();
            for (String line : Files.readAllLines(Paths.get("stubs/data", name), StandardCharsets.UTF_8)) {
                if (line.startsWith("#")) {
                    lines.add(line);
                }
            }
            lines.addAll(Arrays.asList(rows.split("\n")));
            return parse(lines);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static List<Map<String, String>> parse(List<String> lines) {
        List<Map<String, String>> rows = new ArrayList<>();
        String[] columns = null;
        for (String line : lines) {
            if (line.startsWith("#")) {
                columns = line.substring(1).trim().split("\t");
            } else if (!line.isEmpty()) {
                String[] cells = line.split("\t", -1);
                Map<String, String> row = new LinkedHashMap<>();
                for (int i = 0; i < columns.length; i++) {
                    row.put(columns[i], i < cells.length ? cells[i] : "");
                }
                rows.add(row);
            }
        }
        return rows;
    }

    static List<Map<String, String>> videos(String site) {
        return VIDEOS.stream().filter(v -> v.get("site").equals(site)).collect(Collectors.toList());
    }

    static Map<String, String> find(List<Map<String, String>> rows, String column, String value) {
        return rows.stream().filter(r -> r.get(column).equals(value)).findFirst().orElse(null);
    }

    static long num(Map<String, String> row, String column) {
        return Long.parseLong(row.get(column));
    }

    static Instant published(Map<String, String> video) {
        return Instant.parse(video.get("published"));
    }

    static List<String> list(String commaSeparated) {
        return commaSeparated == null || commaSeparated.isEmpty()
                ? List.of() : Arrays.asList(commaSeparated.split(","));
    }

    /** The words of a query, lower case. */
    static List<String> words(String query) {
        return query == null || query.isBlank()
                ? List.of() : Arrays.asList(query.trim().toLowerCase(Locale.ROOT).split("\\s+"));
    }

    /** True when every word occurs in one of the columns (case-insensitive). */
    static boolean matches(Map<String, String> row, List<String> words, String... columns) {
        return words.stream().allMatch(w -> Arrays.stream(columns)
                .anyMatch(c -> row.get(c).toLowerCase(Locale.ROOT).contains(w)));
    }

    /** Relevance of a video to the query words: title hits weigh most, then tags, then the other text. */
    static double relevance(Map<String, String> video, List<String> words) {
        double score = 0;
        for (String w : words) {
            score += video.get("title").toLowerCase(Locale.ROOT).contains(w) ? 4 : 0;
            score += video.get("tags").toLowerCase(Locale.ROOT).contains(w) ? 2 : 0;
            score += (video.get("author") + " " + video.get("description")).toLowerCase(Locale.ROOT).contains(w) ? 1 : 0;
        }
        return score;
    }

    /** Uploaded at most the given number of seconds before NOW. */
    static boolean within(Map<String, String> video, long seconds) {
        return !published(video).isBefore(NOW.minusSeconds(seconds));
    }

    /** Number of tags the two videos share. */
    static long sharedTags(Map<String, String> a, Map<String, String> b) {
        return list(a.get("tags")).stream().filter(list(b.get("tags"))::contains).count();
    }

    /** Other videos of the same site sharing a tag with the video, most tags shared first, then most viewed. */
    static List<Map<String, String>> related(Map<String, String> video) {
        List<Map<String, String>> related = videos(video.get("site"));
        related.removeIf(v -> v == video || sharedTags(v, video) == 0);
        related.sort(Comparator.comparingLong((Map<String, String> v) -> -sharedTags(v, video))
                .thenComparingLong(v -> -num(v, "views")));
        return related;
    }

    /** Sorts by the key, highest first; ties keep the most viewed first. */
    static void sortDescending(List<Map<String, String>> rows, ToDoubleFunction<Map<String, String>> key) {
        rows.sort(Comparator.comparingDouble((Map<String, String> r) -> -key.applyAsDouble(r))
                .thenComparingLong(r -> r.containsKey("views") ? -num(r, "views") : 0));
    }

    /** Views per day since upload. */
    static double trending(Map<String, String> video) {
        double days = (NOW.getEpochSecond() - published(video).getEpochSecond()) / 86400.0;
        return num(video, "views") / (days + 1);
    }

    /** Share of likes among ratings. */
    static double rating(Map<String, String> video) {
        long likes = num(video, "likes");
        long all = likes + num(video, "dislikes");
        return all == 0 ? 0 : (double) likes / all;
    }

    static <T> List<T> page(List<T> rows, int offset, int count) {
        int from = Math.min(offset, rows.size());
        return rows.subList(from, Math.min(rows.size(), from + count));
    }

    /** The video's page on its site. */
    static String pageUrl(Map<String, String> video) {
        String id = video.get("id");
        switch (video.get("site")) {
            case "youtube":
                return "http://www.youtube.com/watch?v=" + id;
            case "dailymotion":
                return "http://www.dailymotion.com/video/" + id + "_"
                        + video.get("title").toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-");
            case "nicovideo":
                return "http://www.nicovideo.jp/watch/" + id;
            case "youku":
                return "http://v.youku.com/v_show/id_" + id + ".html";
            case "56":
                return "http://www.56.com/u88/v_" + id + ".html";
            default:
                return "http://www.veoh.com/watch/" + id;
        }
    }

    /** The video's thumbnail on its site's image host (not served here). */
    static String thumbnail(Map<String, String> video) {
        String id = video.get("id");
        switch (video.get("site")) {
            case "youtube":
                return "http://i.ytimg.com/vi/" + id + "/default.jpg";
            case "dailymotion":
                return "http://s2.dmcdn.net/" + id + "/x120.jpg";
            case "nicovideo":
                return "http://tn-skr1.smilevideo.jp/smile?i=" + id.substring(2);
            case "youku":
                return "http://g1.ykimg.com/" + id + ".jpg";
            case "56":
                return "http://img.56.com/" + id + ".jpg";
            default:
                return "http://ll-images.veoh.com/" + id + ".jpg";
        }
    }

    static String xml(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("'", "&apos;").replace("\"", "&quot;");
    }
}
