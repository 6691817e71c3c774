/*
 * Converts a nicovideo RSS document into a ChannelResponse. parse maps the XML onto RssFeed,
 * RssChannel and RssItem with Simple XML, then buildPage turns every item into a NicovideoVideo,
 * and toVideo keeps only items whose link yields a watch id. Thumbnail, description, length and
 * counters come from the Jsoup-parsed HTML inside each item's description, read by CSS class.
 * Missing or unparsable pieces fall back to null or 0. The source name used to prefix ids is
 * looked up once per parser from VideoSourceRegistry.
 */
package playmusic.android.feed;

import android.text.TextUtils;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.stream.XMLStreamException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;
import org.simpleframework.xml.convert.ConvertException;
import org.simpleframework.xml.core.PersistenceException;
import org.simpleframework.xml.core.Persister;
import org.simpleframework.xml.stream.NodeException;
import org.xml.sax.SAXException;
import org.xmlpull.v1.XmlPullParserException;

import playmusic.android.entity.ChannelResponse;
import playmusic.android.entity.NicovideoVideo;
import playmusic.android.entity.Video;
import playmusic.android.nicovideo.VideoSource;
import playmusic.android.nicovideo.VideoSourceRegistry;

public class NicovideoRssParser {

    private static final String TAG              = NicovideoRssParser.class.getSimpleName();
    /**
     * Must match the whole link, and group 1 is the watch id: a link ending in /watch/sm9 gives
     * sm9, while any extra text such as a query string makes the match fail.
     */
    private Pattern             VIDEO_URL_PATTERN = Pattern.compile("http://www\\.nicovideo\\.jp/watch/(\\w+)");
    /**
     * RSS pubDate form with English day and month names, independent of the device locale.
     */
    private DateFormat          dateFormat        = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.ENGLISH);
    private VideoSource         provider          = VideoSourceRegistry.getInstance().findSourceByName("nicovideo");

    public NicovideoRssParser() {

    }

    public ChannelResponse parse(String rssString) throws IOException, ClassNotFoundException, IllegalAccessException,
                                                  InstantiationException, NoSuchMethodException,
                                                  InvocationTargetException, ParseException,
                                                  ParserConfigurationException, XMLStreamException, ConvertException,
                                                  PersistenceException, NodeException, SAXException,
                                                  XmlPullParserException, Exception {
        Persister serializer = new Persister();
        // Passing false turns off strict mode, so elements that the RSS classes do not declare are
        // ignored instead of failing the read.
        RssFeed feed = serializer.read(RssFeed.class, rssString, false);
        return buildPage(feed);
    }

    private ChannelResponse buildPage(RssFeed feed) {
        List<RssItem> items;
        if (feed != null && feed.channel != null && feed.channel.items != null) {
            items = feed.channel.items;
        } else {
            items = null;
        }

        ChannelResponse response = new ChannelResponse();
        // The RSS feed is treated as one complete page: the offset is 1-based, and limit equals
        // total, which is the number of items.
        response.offset = 1;
        response.total = items != null ? items.size() : 0;
        response.limit = response.total;
        response.list = new ArrayList<Video>();

        if (items != null) {
            for (RssItem item : items) {
                Video video = toVideo(item);
                if (video != null) {
                    response.list.add(video);
                }
            }
        }

        return response;
    }

    private Video toVideo(RssItem item) {
        NicovideoVideo video = new NicovideoVideo();
        video.videoId = extractId(item.link);
        // url holds the same prefixed id string as videoId.
        video.url = video.videoId;

        // Items without a recognisable watch link are dropped by returning null.
        if (TextUtils.isEmpty(video.videoId)) {
            video = null;
        } else {
            video.title = item.title;
            video.createdDate = parseDate(item.pubDate);
            fillDetails(video, item.description);
        }

        return video;
    }

    private String extractId(String url) {
        String id = null;
        if (!TextUtils.isEmpty(url)) {
            Matcher matcher = VIDEO_URL_PATTERN.matcher(url);
            if (matcher.matches()) {
                String internalId = matcher.group(1);
                // The id is the registry source's name, a colon, then the watch id.
                id = provider.getName() + ':' + internalId;
            }
        }
        return id;
    }

    private void fillDetails(NicovideoVideo video, String html) {
        if (!TextUtils.isEmpty(html)) {
            // The description element carries an HTML fragment, which is parsed on its own with no
            // base URI.
            Document doc = Jsoup.parse(html);

            Element img = selectFirst(doc, ".nico-thumbnail img");
            video.thumbnailUrl = img != null ? img.attr("src") : null;

            Element description = selectFirst(doc, ".nico-description");
            video.summary = description != null ? description.text() : null;

            Element length = selectFirst(doc, ".nico-info-length");
            video.duration = length != null ? parseDuration(length.text()) : 0;

            Element view = selectFirst(doc, ".nico-info-total-view");
            video.viewCount = view != null ? parseCount(view.text()) : 0;

            Element resp = selectFirst(doc, ".nico-info-total-res");
            video.commentCount = resp != null ? parseCount(resp.text()) : 0;

            Element fav = selectFirst(doc, ".nico-info-total-mylist");
            video.mylistCount = fav != null ? parseCount(fav.text()) : 0;
        }
    }

    private int parseCount(String text) {
        int result = 0;
        if (!TextUtils.isEmpty(text)) {
            try {
                // Thousands separators are stripped, so "1,234" gives 1234; anything that is still
                // not an integer leaves 0.
                result = Integer.parseInt(text.replace(",", ""));
            } catch (NumberFormatException e) {
                // Do nothing
            }
        }
        return result;
    }

    private int parseDuration(String text) {
        int result = 0;

        if (!TextUtils.isEmpty(text)) {
            String[] parts = text.split(":");
            try {
                int partCount = parts.length;
                // Parts are read from the right, so the radices are seconds, minutes, hours and
                // days: "1:02:03" gives 3 + 2*60 + 1*3600 = 3723.
                int[] radices = new int[] { 1, 60, 3600, 24 * 3600 };
                for (int i = 0; i < partCount; i++) {
                    // A part that is not an integer stops the loop but keeps the sum so far:
                    // "x:30" yields 30, because 30 is read first.
                    int part = Integer.parseInt(parts[partCount - 1 - i]);
                    // A fifth or further part from the right is parsed but adds nothing.
                    if (i < radices.length) {
                        result += part * radices[i];
                    }
                }
            } catch (NumberFormatException e) {
                // Do nothing
            }
        }

        return result;
    }

    private Element selectFirst(Document doc, String cssQuery) {
        Elements elements = doc.select(cssQuery);
        // Returns null rather than throwing when nothing matches, so fillDetails can fall back
        // field by field.
        Element element = elements.size() > 0 ? elements.first() : null;
        return element;
    }

    private Date parseDate(String pubDate) {
        Date date = null;
        if (!TextUtils.isEmpty(pubDate)) {
            try {
                // An unparsable date leaves null rather than failing the item.
                date = dateFormat.parse(pubDate);
            } catch (ParseException e) {
                // Do nothing
            }
        }
        return date;
    }
}
