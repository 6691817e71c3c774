/*
 * Scrapes a Google video search results HTML page into a ChannelResponse. parse hands the stream
 * to Jsoup with the base URI given at construction, and each li.g.videobox result element then
 * goes through addVideo. Each of addVideo's extractors reads one CSS-selected node and falls back
 * to null or 0 when that node is absent. The link extractor turns the result's redirect URL into a
 * media id through VideoUrlResolver, and results without an id are dropped. I/O failures surface
 * as the unchecked SearchException.
 */
package playmusic.android.feed;

import android.net.Uri;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import playmusic.android.entity.ChannelResponse;
import playmusic.android.entity.Video;

public class GoogleSearchHtmlParser {

    private static final String     TAG              = GoogleSearchHtmlParser.class.getSimpleName();
    /**
     * Captures the first run of colon-separated digit groups, such as "1:02:03" inside a longer
     * label.
     */
    private Pattern                 DURATION_PATTERN = Pattern.compile("(\\d+:)*(\\d+)");

    /**
     * Base for resolving relative links; extractUrl relies on it through the abs:href attribute.
     */
    private String                  baseUri;

    public GoogleSearchHtmlParser(String baseUri) {
        this.baseUri = baseUri;
    }

    public ChannelResponse parse(InputStream inputStream, String charset) {
        try {
            System.currentTimeMillis();
            Document doc = Jsoup.parse(inputStream, charset, baseUri);
            ChannelResponse resp = parseDocument(doc);

            return resp;
        } catch (IOException e) {
            throw new SearchException("Failed to parse html", e);
        }
    }

    private ChannelResponse parseDocument(Document doc) {
        Elements elements = doc.select("li.g.videobox");
        ChannelResponse channelResponse = new ChannelResponse();
        channelResponse.list = new ArrayList<Video>();

        // If there are no result elements, the response comes back with an empty list, and total,
        // limit and offset are not set here.
        if (elements == null || elements.size() == 0) {
            return channelResponse;
        }

        for (Element element : elements) {
            System.currentTimeMillis();
            addVideo(channelResponse, element);
        }

        return channelResponse;
    }

    private void addVideo(ChannelResponse channelResponse, Element element) {
        Video video = new Video();
        video.thumbnailUrl = extractThumbnail(element);
        video.duration = parseDuration(element);
        video.videoId = extractUrl(element);
        video.title = extractTitle(element);
        video.createdDate = extractDate(element);

        // The video id is the only required field; results whose link resolved to nothing are not
        // added.
        if (!TextUtils.isEmpty(video.videoId)) {
            channelResponse.list.add(video);
        }
    }

    private String extractThumbnail(Element element) {
        Elements elements = element.select("img");

        String thumbStr;
        if (elements == null || elements.size() == 0) {
            thumbStr = null;
        } else {
            // Takes the src of the first img under the result as written in the markup, without
            // resolving it against the base URI.
            thumbStr = elements.get(0).attr("src");
        }
        return thumbStr;
    }

    private int parseDuration(Element element) {
        int duration;

        // The duration label is the div under the thumbnail link whose text contains the marker
        // character.
        Elements elements = element.select("div.th a div:contains(\u25ba)");

        if (elements == null || elements.size() == 0) {
            duration = 0;
        } else {
            String text = elements.get(0).text();
            Matcher matcher = DURATION_PATTERN.matcher(text);
            if (matcher.find()) {
                duration = 0;
                int[] multipliers;
                String[] parts = matcher.group().split(":");
                // Multipliers line up with the parts from the left: "3:25" splits into 3 and 25,
                // giving 3*60 + 25 = 205 seconds; more than four parts returns 0.
                switch (parts.length) {
                    case 1:
                        multipliers = new int[] { 1 };
                        break;

                    case 2:
                        multipliers = new int[] { 60, 1 };
                        break;

                    case 3:
                        multipliers = new int[] { 3600, 60, 1 };
                        break;

                    case 4:
                        multipliers = new int[] { 86400, 3600, 60, 1 };
                        break;

                    default:
                        return 0;
                }

                try {
                    for (int i = 0; i < parts.length; i++) {
                        String substr = parts[i];
                        // If parsing a part fails, the catch returns 0 and discards any partial
                        // sum.
                        duration += multipliers[i] * Integer.parseInt(substr);
                    }
                } catch (NumberFormatException e) {
                    return 0;
                }
            } else {
                duration = 0;
            }
        }

        return duration;
    }

    private String extractUrl(Element element) {
        String url;

        // Only thumbnail anchors whose href contains the /url?q= redirect form are considered.
        Elements elements = element.select("div.th a[href*=/url?q=]");

        if (elements == null || elements.size() == 0) {
            url = null;
        } else {
            // abs:href resolves the redirect against baseUri, so that its q parameter, the target
            // video URL, can be read.
            Uri videoUrl = Uri.parse(elements.get(0).attr("abs:href"));
            url = null;
            if (videoUrl != null) {
                String urlStr = videoUrl.getQueryParameter("q");
                if (urlStr != null) {
                    // The target URL becomes a media id, or null if VideoUrlResolver recognises no
                    // host.
                    urlStr = VideoUrlResolver.resolveMediaId(urlStr);
                    url = urlStr;
                }
            }
        }

        return url;
    }

    private String extractTitle(Element element) {
        String titleStr;

        // The title text comes from the first link inside the h3.r heading.
        Elements elements = element.select("h3.r a");

        if (elements == null || elements.size() == 0) {
            titleStr = null;
        } else {
            titleStr = elements.get(0).text();
        }

        return titleStr;
    }

    private Date extractDate(Element element) {
        Date date;

        Elements elements = element.select("span.st span.nobr:eq(0)");

        if (elements == null || elements.size() == 0) {
            date = null;
        } else {
            // The date text is read but not parsed
            elements.get(0).text();
            date = null;
        }

        return date;
    }
}
