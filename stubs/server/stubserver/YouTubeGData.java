// Stands in for the YouTube Data API v2 (GData Atom feeds) on gdata.youtube.com: standard feeds per region,
// video search, channel search, one video's entry, its related videos and a user's uploads, over the
// youtube rows of stubs/data/videos.tsv and channels.tsv.
package stubserver;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.LinkedHashMap;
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
    static final Pattern STANDARD = Pattern.compile("/feeds/api/standardfeeds/(?:([A-Z]{2})/)?(top_rated|top_favorites"
            + "|most_viewed|most_popular|most_recent|most_discussed|most_responded|recently_featured|on_the_web)(?:_(\\w+))?");
    static final Pattern VIDEO = Pattern.compile("/feeds/api/videos/([\\w-]+)(/related)?");
    static final Pattern UPLOADS = Pattern.compile("/feeds/api/users/([\\w-]+)/uploads");
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);

    @Override
    public void serve(Call call) throws IOException {
        Matcher m;
        if ((m = STANDARD.matcher(call.path)).matches()) {
            standardFeed(call, m.group(1), m.group(2), m.group(3));
        } else if (call.path.equals("/feeds/api/videos")) {
            List<Map<String, String>> videos = filter(call, Data.videos("youtube"), call.param("category", null));
            List<String> words = Data.words(call.param("q", null));
            videos.removeIf(v -> !Data.matches(v, words, "title", "description", "author", "tags")
                    || !call.param("author", v.get("author")).equalsIgnoreCase(v.get("author")));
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
            feed(call, "Videos matching: " + call.param("q", ""), "video", videos, v -> videoEntry(call, v, ""));
        } else if (call.path.equals("/feeds/api/channels")) {
            List<String> words = Data.words(call.param("q", null));
            List<Map<String, String>> channels = Data.CHANNELS.stream()
                    .filter(c -> c.get("site").equals("youtube") && Data.matches(c, words, "user", "title", "summary"))
                    .collect(Collectors.toList());
            Data.sortDescending(channels, c -> Data.num(c, "subscribers"));
            feed(call, "Channels matching: " + call.param("q", ""), "channel", channels, c -> channelEntry(call, c));
        } else if ((m = VIDEO.matcher(call.path)).matches()) {
            Map<String, String> video = Data.find(Data.videos("youtube"), "id", m.group(1));
            if (video == null) {
                throw new Fail(404, "Video not found");
            } else if (m.group(2) != null) {
                feed(call, "Videos related to '" + video.get("title") + "'", "video", Data.related(video),
                        v -> videoEntry(call, v, ""));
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
            feed(call, "Uploads by " + user, "video", videos, v -> videoEntry(call, v, ""));
        } else {
            throw new Fail(404, "Not found: " + call.path);
        }
    }

    /** standardfeeds/[REGION/]FEED[_Category]: the region's videos in the feed's order. */
    void standardFeed(Call call, String region, String feedId, String category) throws IOException {
        if (region != null && Data.find(Data.COUNTRIES, "code", region) == null) {
            throw new Fail(400, "Invalid region: " + region);
        }
        List<Map<String, String>> videos = filter(call, Data.videos("youtube"), category);
        videos.removeIf(v -> region != null && !Data.list(v.get("countries")).contains(region));
        switch (feedId) {
            case "top_rated":
                Data.sortDescending(videos, Data::rating);
                break;
            case "top_favorites":
                Data.sortDescending(videos, v -> Data.num(v, "favorites"));
                break;
            case "most_viewed":
            case "most_popular":
                Data.sortDescending(videos, v -> Data.num(v, "views"));
                break;
            case "most_discussed":
            case "most_responded":
                Data.sortDescending(videos, v -> Data.num(v, "comments"));
                break;
            case "recently_featured":
                videos.removeIf(v -> !Data.list(v.get("tags")).contains("featured"));
                Data.sortDescending(videos, v -> Data.published(v).getEpochSecond());
                break;
            case "most_recent":
                Data.sortDescending(videos, v -> Data.published(v).getEpochSecond());
                break;
            default: // on_the_web: trending, the most views per day since upload
                Data.sortDescending(videos, Data::trending);
        }
        feed(call, feedId + (category == null ? "" : "_" + category) + (region == null ? "" : " (" + region + ")"),
                "video", videos, v -> videoEntry(call, v, ""));
    }

    /** Keeps the videos of the category (all are Music) uploaded within the time parameter. */
    static List<Map<String, String>> filter(Call call, List<Map<String, String>> videos, String category) {
        if (category != null && !category.equals("Music")) {
            videos.clear();
        }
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
    void feed(Call call, String title, String kind, List<Map<String, String>> rows,
            Function<Map<String, String>, String> entry) throws IOException {
        int start = call.intParam("start-index", 1, 1, 1000);
        int max = call.intParam("max-results", 25, 0, 50);
        StringBuilder x = new StringBuilder("<?xml version='1.0' encoding='UTF-8'?>\n<feed").append(NAMESPACES).append(">\n");
        x.append("<id>").append(xml(call.base() + call.path)).append("</id>\n");
        x.append("<updated>").append(DATE.format(Data.NOW)).append("</updated>\n");
        x.append("<category scheme='http://schemas.google.com/g/2005#kind' term='" + YT + "#" + kind + "'/>\n");
        x.append("<title>").append(xml(title)).append("</title>\n");
        x.append(link("self", pageUrl(call, start)));
        if (start > 1) {
            x.append(link("previous", pageUrl(call, Math.max(1, start - max))));
        }
        if (start - 1 + max < rows.size()) {
            x.append(link("next", pageUrl(call, start + max)));
        }
        x.append("<author><name>YouTube</name><uri>http://www.youtube.com/</uri></author>\n");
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

    /** This request's URL with another start-index. */
    static String pageUrl(Call call, int start) {
        Map<String, String> params = new LinkedHashMap<>(call.params);
        params.put("start-index", String.valueOf(start));
        return call.base() + call.path + "?" + params.entrySet().stream()
                .map(e -> e.getKey() + "=" + URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8))
                .collect(Collectors.joining("&"));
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
                + "<category scheme='" + YT + "/categories.cat' term='Music' label='Music'/>\n"
                + "<title>" + xml(v.get("title")) + "</title>\n"
                + "<content type='application/x-shockwave-flash' src='http://www.youtube.com/v/" + id + "?version=3'/>\n"
                + "<link rel='alternate' type='text/html' href='" + xml(Data.pageUrl(v)) + "'/>\n"
                + link(YT + "#video.related", api + "videos/" + id + "/related?v=2")
                + link(YT + "#uploader", api + "users/" + user + "?v=2")
                + link("self", api + "videos/" + id + "?v=2")
                + "<author><name>" + user + "</name><uri>" + api + "users/" + user + "</uri></author>\n"
                + "<yt:accessControl action='comment' permission='allowed'/>\n"
                + "<yt:accessControl action='rate' permission='" + (Data.rating(v) > 0 ? "allowed" : "denied") + "'/>\n"
                + "<media:group>\n"
                + "<media:description type='plain'>" + xml(v.get("description")) + "</media:description>\n"
                + "<media:thumbnail url='" + xml(Data.thumbnail(v)) + "' height='90' width='120' yt:name='default'/>\n"
                + "<media:title type='plain'>" + xml(v.get("title")) + "</media:title>\n"
                + "<yt:duration seconds='" + v.get("duration") + "'/>\n"
                + "<yt:uploaded>" + published + "</yt:uploaded>\n"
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
                + "<link rel='alternate' type='text/html' href='http://www.youtube.com/channel/" + c.get("channel_id") + "'/>\n"
                + "<author><name>" + user + "</name><uri>" + api + "users/" + user + "</uri></author>\n"
                + "<yt:channelId>" + c.get("channel_id") + "</yt:channelId>\n"
                + "<yt:channelStatistics subscriberCount='" + c.get("subscribers") + "' viewCount='" + views + "'/>\n"
                + "<gd:feedLink rel='" + YT + "#channel.content' href='" + xml(api + "users/" + user + "/uploads?v=2")
                + "' countHint='" + videos.size() + "'/>\n"
                + "<media:thumbnail url='http://i.ytimg.com/i/" + c.get("channel_id") + "/1.jpg'/>\n"
                + "</entry>\n";
    }
}
