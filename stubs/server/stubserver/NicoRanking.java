// Stands in for NicoNico's ranking RSS on www.nicovideo.jp: /ranking/<type>/<period>/all?rss=2.0, the
// nicovideo rows of stubs/data/videos.tsv uploaded within the period, ordered by the type's counter.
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
    static final Pattern RANKING = Pattern.compile("/ranking/(fav|view|res|mylist)/(hourly|daily|weekly|monthly)/all");
    static final DateTimeFormatter RFC822 = DateTimeFormatter.ofPattern("EEE, dd MMM yyyy HH:mm:ss Z", Locale.ENGLISH)
            .withZone(ZoneOffset.ofHours(9));

    @Override
    public void serve(Call call) throws IOException {
        Matcher m = RANKING.matcher(call.path);
        if (!m.matches() || !"2.0".equals(call.params.get("rss"))) {
            throw new Fail(404, "Only /ranking/<fav|view|res|mylist>/<hourly|daily|weekly|monthly>/all?rss=2.0");
        }
        String type = m.group(1);
        String period = m.group(2);
        long seconds = period.equals("hourly") ? 3600 : period.equals("daily") ? 86400
                : period.equals("weekly") ? 7 * 86400 : 30 * 86400;
        // fav is the overall score: views + comments + 20 x mylists
        ToLongFunction<Map<String, String>> points = type.equals("view") ? v -> Data.num(v, "views")
                : type.equals("res") ? v -> Data.num(v, "comments") : type.equals("mylist") ? v -> Data.num(v, "favorites")
                : v -> Data.num(v, "views") + Data.num(v, "comments") + 20 * Data.num(v, "favorites");
        List<Map<String, String>> videos = Data.videos("nicovideo");
        videos.removeIf(v -> !Data.within(v, seconds));
        Data.sortDescending(videos, points::applyAsLong);

        StringBuilder rss = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<rss version=\"2.0\">\n<channel>\n");
        int rank = 0;
        for (Map<String, String> v : Data.page(videos, 0, 100)) {
            rank++;
            long s = Data.num(v, "duration");
            String html = "<p class=\"nico-thumbnail\"><img src=\"" + xml(Data.thumbnail(v)) + "\"/></p>"
                    + "<p class=\"nico-description\">" + xml(v.get("description")) + "</p>"
                    + "<p class=\"nico-info\"><small>"
                    + "<strong class=\"nico-info-length\">" + (s / 60) + ":" + String.format(Locale.ENGLISH, "%02d", s % 60) + "</strong>｜"
                    + "合計&nbsp;&nbsp;再生：<strong class=\"nico-info-total-view\">" + count(Data.num(v, "views"))
                    + "</strong>&nbsp;&nbsp;コメント：<strong class=\"nico-info-total-res\">" + count(Data.num(v, "comments"))
                    + "</strong>&nbsp;&nbsp;マイリスト：<strong class=\"nico-info-total-mylist\">"
                    + count(Data.num(v, "favorites")) + "</strong></small></p>";
            rss.append("<item>\n<title>第").append(rank).append("位：").append(xml(v.get("title"))).append("</title>\n")
                    .append("<link>").append(Data.pageUrl(v)).append("</link>\n")
                    .append("<pubDate>").append(RFC822.format(Data.published(v))).append("</pubDate>\n")
                    .append("<description><![CDATA[").append(html).append("]]></description>\n</item>\n");
        }
        call.reply(200, "application/rss+xml", rss.append("</channel>\n</rss>\n").toString());
    }

    static String count(long n) {
        return String.format(Locale.ENGLISH, "%,d", n);
    }
}
