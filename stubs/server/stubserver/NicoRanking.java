// Stands in for NicoNico's ranking RSS on www.nicovideo.jp: /ranking/<type>/<period>/<category>?rss=2.0,
// the nicovideo rows of stubs/data/videos.tsv uploaded within the period, in the category ("all" or a tag),
// ordered by the type's counter.
package stubserver;

import java.io.IOException;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.ToLongFunction;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.StubServers.Call;
import stubserver.StubServers.Fail;

import static stubserver.Data.xml;

public class NicoRanking implements StubServers.Service {
    static final Pattern RANKING = Pattern.compile("/ranking/(fav|view|res|mylist)/(hourly|daily|weekly|monthly|total)/(\\w+)");
    static final DateTimeFormatter RFC822 = DateTimeFormatter.ofPattern("EEE, dd MMM yyyy HH:mm:ss Z", Locale.ENGLISH)
            .withZone(ZoneOffset.ofHours(9));
    static final DateTimeFormatter JAPANESE = DateTimeFormatter.ofPattern("yyyy年MM月dd日 HH：mm：ss").withZone(ZoneOffset.ofHours(9));

    @Override
    public void serve(Call call) throws IOException {
        Matcher m = RANKING.matcher(call.path);
        if (!m.matches() || !"2.0".equals(call.params.get("rss"))) {
            throw new Fail(404, "Only /ranking/<fav|view|res|mylist>/<hourly|daily|weekly|monthly|total>/<category>?rss=2.0");
        }
        String type = m.group(1);
        String period = m.group(2);
        String category = m.group(3);
        long seconds = period.equals("hourly") ? 3600 : period.equals("daily") ? 86400
                : period.equals("weekly") ? 7 * 86400 : period.equals("monthly") ? 30 * 86400 : 0;
        // fav is the overall score: views + comments + 20 x mylists
        ToLongFunction<Map<String, String>> points = type.equals("view") ? v -> Data.num(v, "views")
                : type.equals("res") ? v -> Data.num(v, "comments") : type.equals("mylist") ? v -> Data.num(v, "favorites")
                : v -> Data.num(v, "views") + Data.num(v, "comments") + 20 * Data.num(v, "favorites");
        List<Map<String, String>> videos = Data.videos("nicovideo");
        videos.removeIf(v -> seconds > 0 && !Data.within(v, seconds)
                || !category.equals("all") && !Data.list(v.get("tags")).contains(category));
        Data.sortDescending(videos, points::applyAsLong);

        StringBuilder rss = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<rss version=\"2.0\">\n<channel>\n")
                .append("<title>").append(category).append(' ').append(type).append(" ranking (").append(period)
                .append(") - niconico</title>\n<link>http://www.nicovideo.jp/ranking/").append(type).append('/')
                .append(period).append('/').append(category).append("</link>\n<pubDate>").append(RFC822.format(Data.NOW))
                .append("</pubDate>\n<language>ja-jp</language>\n");
        int rank = 0;
        for (Map<String, String> v : Data.page(videos, 0, 100)) {
            rank++;
            long s = Data.num(v, "duration");
            String html = "<p class=\"nico-thumbnail\"><img alt=\"" + xml(v.get("title")) + "\" src=\""
                    + xml(Data.thumbnail(v)) + "\" width=\"94\" height=\"70\" border=\"0\"/></p>"
                    + "<p class=\"nico-description\">" + xml(v.get("description")) + "</p>"
                    + "<p class=\"nico-info\"><small><strong class=\"nico-info-number\">" + rank + "</strong>位："
                    + "<strong class=\"nico-info-points\">" + count(points.applyAsLong(v)) + "</strong> pts.<br/>"
                    + "<strong class=\"nico-info-length\">" + (s / 60) + ":" + String.format(Locale.ENGLISH, "%02d", s % 60) + "</strong>｜"
                    + "<strong class=\"nico-info-date\">" + JAPANESE.format(Data.published(v)) + "</strong> 投稿<br/>"
                    + "合計&nbsp;&nbsp;再生：<strong class=\"nico-info-total-view\">" + count(Data.num(v, "views"))
                    + "</strong>&nbsp;&nbsp;コメント：<strong class=\"nico-info-total-res\">" + count(Data.num(v, "comments"))
                    + "</strong>&nbsp;&nbsp;マイリスト：<strong class=\"nico-info-total-mylist\">"
                    + count(Data.num(v, "favorites")) + "</strong></small></p>";
            rss.append("<item>\n<title>第").append(rank).append("位：").append(xml(v.get("title"))).append("</title>\n")
                    .append("<link>").append(Data.pageUrl(v)).append("</link>\n")
                    .append("<guid isPermaLink=\"false\">tag:nicovideo.jp,").append(v.get("published"), 0, 10)
                    .append(":/watch/").append(v.get("id")).append("</guid>\n")
                    .append("<pubDate>").append(RFC822.format(Data.published(v))).append("</pubDate>\n")
                    .append("<description><![CDATA[").append(html).append("]]></description>\n</item>\n");
        }
        call.reply(200, "application/rss+xml", rss.append("</channel>\n</rss>\n").toString());
    }

    static String count(long n) {
        return String.format(Locale.ENGLISH, "%,d", n);
    }
}
