// Stands in for the YouTube Data API v2 (GData Atom feeds) on gdata.youtube.com: a region's most popular and
// trending music, video search, channel search, one video's entry, its related videos and a user's uploads, over the
// youtube rows of stubs/data/videos.tsv and channels.tsv.
package stubserver;

import java.io.IOException;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import stubserver.StubServers.Call;
import stubserver.StubServers.Fail;

import static stubserver.Data.xml;

public class YouTubeGData implements StubServers.Service {
    static final String YT = "http://gdata.youtube.com/schemas/2007";
    static final String NAMESPACES = " xmlns='http://www.w3.org/2005/Atom' xmlns:media='http://search.yahoo.com/mrss/'"
            + " xmlns:openSearch='http://a9.com/-/spec/opensearch/1.1/' xmlns:gd='http://schemas.google.com/g/2005'"
            + " xmlns:yt='" + YT + "'";
    static final Pattern STANDARD = Pattern.compile("/feeds/api/standardfeeds/([A-Z]{2})/(most_popular|on_the_web)_Music");
    static final Pattern VIDEO = Pattern.compile("/feeds/api/videos/([\\w-]+)(/related)?");
    static final Pattern UPLOADS = Pattern.compile("/feeds/api/users/([\\w-]+)/uploads");
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);

    @Override
    public void serve(Call call) throws IOException {
        Matcher m;
        if ((m = STANDARD.matcher(call.path)).matches()) {
            standardFeed(call, m.group(1), m.group(2));
        } else if (call.path.equals("/feeds/api/videos")) {
            List<Map<String, String>> videos = filter(call, Data.videos("youtube"));
            List<String> words = Data.words(call.param("q", null));
            videos.removeIf(v -> !Data.matches(v, words, "title", "description", "author", "tags"));
            String duration = call.param("duration", null);
            if (duration != null) {
                int[] range = duration.equals("short") ? new int[] {0, 239}
                        : duration.equals("medium") ? new int[] {240, 1200}
                        : duration.equals("long") ? new int[] {1201, Integer.MAX_VALUE} : null;
                if (range == null) {
                    throw new Fail(400, "Invalid value for parameter duration: " + duration);
                }
                videos.removeIf(v -> Data.num(v, "duration") < range[0] || Data.num(v, "duration") > range[1]);
            }
            order(videos, call.param("orderby", "relevance"), words);
            feed(call, videos, v -> videoEntry(call, v, ""));
        } else if (call.path.equals("/feeds/api/channels")) {
            List<String> words = Data.words(call.param("q", null));
            List<Map<String, String>> channels = Data.CHANNELS.stream()
                    .filter(c -> c.get("site").equals("youtube") && Data.matches(c, words, "user", "title", "summary"))
                    .collect(Collectors.toList());
            Data.sortDescending(channels, c -> Data.num(c, "subscribers"));
            feed(call, channels, c -> channelEntry(call, c));
        } else if ((m = VIDEO.matcher(call.path)).matches()) {
            Map<String, String> video = Data.find(Data.videos("youtube"), "id", m.group(1));
            if (video == null) {
                throw new Fail(404, "Video not found");
            } else if (m.group(2) != null) {
                feed(call, Data.related(video), v -> videoEntry(call, v, ""));
            } else {
                call.reply(200, "application/atom+xml", "<?xml version='1.0' encoding='UTF-8'?>\n"
                        + videoEntry(call, video, NAMESPACES));
            }
        } else if ((m = UPLOADS.matcher(call.path)).matches()) {
            String user = m.group(1);
            Map<String, String> channel = Data.find(Data.CHANNELS, "user", user);
            if (channel == null || !channel.get("site").equals("youtube")) {
                throw new Fail(404, "User not found");
            }
            List<Map<String, String>> videos = Data.videos("youtube");
            videos.removeIf(v -> !v.get("author").equals(user));
            order(videos, call.param("orderby", "published"), List.of());
            feed(call, videos, v -> videoEntry(call, v, ""));
        } else {
            throw new Fail(404, "Not found: " + call.path);
        }
    }

    /** standardfeeds/REGION/FEED_Music: the region's videos, the most viewed or trending (views per day) first. */
    void standardFeed(Call call, String region, String feedId) throws IOException {
        if (Data.find(Data.COUNTRIES, "code", region) == null) {
            throw new Fail(400, "Invalid region: " + region);
        }
        List<Map<String, String>> videos = filter(call, Data.videos("youtube"));
        videos.removeIf(v -> !Data.list(v.get("countries")).contains(region));
        Data.sortDescending(videos, feedId.equals("most_popular") ? v -> Data.num(v, "views") : Data::trending);
        feed(call, videos, v -> videoEntry(call, v, ""));
    }

    /** Keeps the videos uploaded within the time parameter. */
    static List<Map<String, String>> filter(Call call, List<Map<String, String>> videos) {
        String time = call.param("time", "all_time");
        long seconds = time.equals("today") ? 86400 : time.equals("this_week") ? 7 * 86400
                : time.equals("this_month") ? 30 * 86400 : time.equals("all_time") ? 0 : -1;
        if (seconds < 0) {
            throw new Fail(400, "Invalid value for parameter time: " + time);
        }
        videos.removeIf(v -> seconds > 0 && !Data.within(v, seconds));
        return videos;
    }

    static void order(List<Map<String, String>> videos, String orderBy, List<String> words) {
        if (orderBy.startsWith("relevance")) {
            Data.sortDescending(videos, v -> Data.relevance(v, words));
        } else if (orderBy.equals("published")) {
            Data.sortDescending(videos, v -> Data.published(v).getEpochSecond());
        } else if (orderBy.equals("viewCount")) {
            Data.sortDescending(videos, v -> Data.num(v, "views"));
        } else if (orderBy.equals("rating")) {
            Data.sortDescending(videos, Data::rating);
        } else {
            throw new Fail(400, "Invalid value for parameter orderby: " + orderBy);
        }
    }

    /** An Atom feed of one page (start-index from 1, max-results up to 50, default 25) with OpenSearch totals. */
    void feed(Call call, List<Map<String, String>> rows, Function<Map<String, String>, String> entry) throws IOException {
        int start = call.intParam("start-index", 1, 1, 1000);
        int max = call.intParam("max-results", 25, 0, 50);
        StringBuilder x = new StringBuilder("<?xml version='1.0' encoding='UTF-8'?>\n<feed").append(NAMESPACES).append(">\n");
        x.append("<openSearch:totalResults>").append(rows.size()).append("</openSearch:totalResults>\n");
        x.append("<openSearch:startIndex>").append(start).append("</openSearch:startIndex>\n");
        x.append("<openSearch:itemsPerPage>").append(max).append("</openSearch:itemsPerPage>\n");
        for (Map<String, String> row : Data.page(rows, start - 1, max)) {
            x.append(entry.apply(row));
        }
        call.reply(200, "application/atom+xml", x.append("</feed>\n").toString());
    }

    static String link(String rel, String href) {
        return "<link rel='" + rel + "' type='application/atom+xml' href='" + xml(href) + "'/>\n";
    }

    static String videoEntry(Call call, Map<String, String> v, String namespaces) {
        String id = v.get("id");
        String user = v.get("author");
        String published = DATE.format(Data.published(v));
        String api = call.base() + "/feeds/api/";
        return "<entry" + namespaces + ">\n"
                + "<id>tag:youtube.com,2008:video:" + id + "</id>\n"
                + "<published>" + published + "</published>\n<updated>" + published + "</updated>\n"
                + "<category scheme='http://schemas.google.com/g/2005#kind' term='" + YT + "#video'/>\n"
                + "<title>" + xml(v.get("title")) + "</title>\n"
                + link(YT + "#video.related", api + "videos/" + id + "/related?v=2")
                + link(YT + "#uploader", api + "users/" + user + "?v=2")
                + "<author><name>" + user + "</name></author>\n"
                + "<yt:accessControl action='rate' permission='" + (Data.rating(v) > 0 ? "allowed" : "denied") + "'/>\n"
                + "<media:group>\n"
                + "<media:description type='plain'>" + xml(v.get("description")) + "</media:description>\n"
                + "<media:thumbnail url='" + xml(Data.thumbnail(v)) + "' yt:name='default'/>\n"
                + "<yt:duration seconds='" + v.get("duration") + "'/>\n"
                + "<yt:videoid>" + id + "</yt:videoid>\n"
                + "</media:group>\n"
                + "<yt:statistics favoriteCount='" + v.get("favorites") + "' viewCount='" + v.get("views") + "'/>\n"
                + "<yt:rating numDislikes='" + v.get("dislikes") + "' numLikes='" + v.get("likes") + "'/>\n"
                + "</entry>\n";
    }

    static String channelEntry(Call call, Map<String, String> c) {
        String user = c.get("user");
        List<Map<String, String>> videos = Data.videos("youtube");
        videos.removeIf(v -> !v.get("author").equals(user));
        long views = videos.stream().mapToLong(v -> Data.num(v, "views")).sum();
        Instant updated = videos.stream().map(Data::published).max(Instant::compareTo).orElse(Data.NOW);
        String api = call.base() + "/feeds/api/";
        return "<entry>\n"
                + "<id>tag:youtube.com,2008:channel:" + c.get("channel_id") + "</id>\n"
                + "<updated>" + DATE.format(updated) + "</updated>\n"
                + "<category scheme='http://schemas.google.com/g/2005#kind' term='" + YT + "#channel'/>\n"
                + "<title>" + xml(c.get("title")) + "</title>\n"
                + "<summary>" + xml(c.get("summary")) + "</summary>\n"
                + "<author><name>" + user + "</name></author>\n"
                + "<yt:channelId>" + c.get("channel_id") + "</yt:channelId>\n"
                + "<yt:channelStatistics subscriberCount='" + c.get("subscribers") + "' viewCount='" + views + "'/>\n"
                + "<gd:feedLink rel='" + YT + "#channel.content' href='" + xml(api + "users/" + user + "/uploads?v=2")
                + "' countHint='" + videos.size() + "'/>\n"
                + "<media:thumbnail url='http://i.ytimg.com/i/" + c.get("channel_id") + "/1.jpg'/>\n"
                + "</entry>\n";
    }
}
