/*
 * Turns an Atom feed stream carrying OpenSearch, Media RSS and YouTube extensions into entity
 * objects, using a namespace-aware pull parser. parseFeed and parseEntry each create a parser,
 * move it to the root start tag and hand it to readFeed or readEntry. Those walk the children and
 * pass each start tag to a read helper, and skip consumes any element they don't handle. Every
 * helper starts on its element's start tag and must leave the parser on that element's end tag, so
 * the calling loop's next() lands on the following sibling. An entry's kind is only known from its
 * category, so readEntry fills a Video and a Channel side by side and returns one of them;
 * readFeed then sorts the results into the response's two lists.
 */
package playmusic.android.feed;

import android.net.Uri;
import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import playmusic.android.entity.Channel;
import playmusic.android.entity.ChannelResponse;
import playmusic.android.entity.Entry;
import playmusic.android.entity.Video;

public class FeedParser {

    private static final boolean DEBUG = false;
    private static final String TAG = FeedParser.class.getSimpleName();

    /**
     * Namespace URIs compared against getNamespace(); the comparison only matches because
     * parseFeed and parseEntry turn on namespace processing.
     */
    private static final String ATOM_NS = "http://www.w3.org/2005/Atom";
    private static final String OPENSEARCH_NS = "http://a9.com/-/spec/opensearch/1.1/";
    private static final String MRSS_NS = "http://search.yahoo.com/mrss/";
    private static final String GDATA_G_NS = "http://schemas.google.com/g/2005";
    private static final String YOUTUBE_NS = "http://gdata.youtube.com/schemas/2007";
    /**
     * When require gets a null namespace it does not check the namespace, so the Atom elements
     * below match by local name whatever namespace they carry.
     */
    private static final String NO_NAMESPACE = null;

    /**
     * Patterns readDate tries in order. The first two expect a literal Z and are pinned to UTC;
     * the last two read a numeric offset such as +0900. Each FeedParser instance holds its own
     * SimpleDateFormat objects.
     */
    private final DateFormat[] DATE_FORMATS = new DateFormat[] {
        utc(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")),
        utc(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")),
        new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ"),
        new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
    };

    /**
     * Sets the zone in place and returns the same object so it can be used inline in the array
     * initializer. Without it the literal-Z patterns would be read in the device's default zone.
     */
    private static DateFormat utc(DateFormat format) {
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    /**
     * Parses a whole feed document. The encoding goes straight to setInput, and nextTag moves from
     * the document start to the root start tag, which readFeed requires to be feed.
     */
    public ChannelResponse parseFeed(InputStream in, String encoding) throws IOException, XmlPullParserException {
        XmlPullParser parser = Xml.newPullParser();
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
        parser.setInput(in, encoding); // encoding provided by caller
        parser.nextTag(); // start parsing
        return readFeed(parser);
    }

    /**
     * Same setup as parseFeed, for a document whose root is a single entry. The result is null
     * when the entry's category marks it as neither video nor channel.
     */
    public Entry parseEntry(InputStream in, String encoding) throws IOException, XmlPullParserException {
        XmlPullParser parser = Xml.newPullParser();
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
        parser.setInput(in, encoding);
        parser.nextTag();
        return readEntry(parser);
    }

    // Reads a <feed>: its entries split into videos and channels, plus the OpenSearch paging values
    private ChannelResponse readFeed(XmlPullParser parser) throws IOException, XmlPullParserException {
        ChannelResponse feed = new ChannelResponse ();
        List<Video> videos = new ArrayList<Video>();
        List<Channel> channels = new ArrayList<Channel>();

        parser.require(XmlPullParser.START_TAG, NO_NAMESPACE, "feed");
        // The loop ends on the first END_TAG it meets, which is feed's own end tag, because every
        // child handler consumes its element through its end tag.
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue; // skip whitespace
            }
            String ns = parser.getNamespace();
            String name = parser.getName();

            // entry is matched by local name only. Entries of unknown kind come back as null and
            // fail both instanceof checks, so they are dropped.
            if (name.equals("entry")) {
                Entry entry = readEntry(parser);
                if (entry instanceof Video) {
                    videos.add((Video) entry);
                } else if (entry instanceof Channel) {
                    channels.add((Channel) entry);
                }
            } else if (OPENSEARCH_NS.equals(ns) && name.equals("totalResults")) {
                readTotalResults(parser, feed);
            } else if (OPENSEARCH_NS.equals(ns) && name.equals("startIndex")) {
                readStartIndex(parser, feed);
            } else if (OPENSEARCH_NS.equals(ns) && name.equals("itemsPerPage")) {
                readItemsPerPage(parser, feed);
            } else {
                skip(parser); // skip that element to the next
            }
        }
        // Both lists are always set, and are empty when the feed has no matching entries.
        feed.list = videos;
        feed.channels = channels;
        return feed;
    }

    /**
     * Shared pattern of the three OpenSearch readers: readText leaves the parser on the end tag.
     * Text that is not a plain integer leaves the field unchanged, and that includes surrounding
     * whitespace or an empty element.
     */
    private void readTotalResults(XmlPullParser parser, ChannelResponse feed) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, OPENSEARCH_NS, "totalResults");
        String text = readText(parser);
        try {
            feed.total = Integer.parseInt(text);
        } catch (NumberFormatException e) {}
        parser.require(XmlPullParser.END_TAG, OPENSEARCH_NS, "totalResults");
    }

    /**
     * Stores startIndex in offset, with the same parse-or-ignore rule as readTotalResults.
     */
    private void readStartIndex(XmlPullParser parser, ChannelResponse feed) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, OPENSEARCH_NS, "startIndex");
        String text = readText(parser);
        try {
            feed.offset = Integer.parseInt(text);
        } catch (NumberFormatException e) {}
        parser.require(XmlPullParser.END_TAG, OPENSEARCH_NS, "startIndex");
    }

    /**
     * Stores itemsPerPage in limit, with the same parse-or-ignore rule.
     */
    private void readItemsPerPage(XmlPullParser parser, ChannelResponse feed) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, OPENSEARCH_NS, "itemsPerPage");
        String text = readText(parser);
        try {
            feed.limit = Integer.parseInt(text);
        } catch (NumberFormatException e) {}
        parser.require(XmlPullParser.END_TAG, OPENSEARCH_NS, "itemsPerPage");
    }

    /**
     * Reads one entry's children up to its end tag and returns the Video or Channel chosen by its
     * category.
     */
    private Entry readEntry(XmlPullParser parser) throws IOException, XmlPullParserException {
        String kind = null;

        parser.require(XmlPullParser.START_TAG, NO_NAMESPACE, "entry");
        Video video = new Video();
        Channel channel = new Channel();
//  ^^^ as we don't know what this entry really is until its <category>,
//      both objects are filled and the matching one is returned at the end

        while(true) {
            // name and namespace are read before the event type is checked; they are only used
            // once the event is known to be a start tag.
            parser.next(); // advance to the next event
            String ns = parser.getNamespace();
            String name = parser.getName();
            // Every handler below consumes its child through the child's end tag, so the first
            // END_TAG seen here belongs to entry itself.
            if(parser.getEventType() == XmlPullParser.END_TAG) {
                break; // no more entry children
            }
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue; // skip text and other events
            }
            // The Atom id is copied to both objects. A yt:videoid inside media:group later
            // overwrites video.videoId but not channel.id.
            if (name.equals("id")) {
                video.videoId = readId(parser);
                channel.id = video.videoId;
            } else if (name.equals("published")) {
                parser.require(XmlPullParser.START_TAG, NO_NAMESPACE, "published");
                // readDate returns null when no pattern fits, so the date fields on both objects
                // can end up null.
                Date date = readDate(parser);
                parser.require(XmlPullParser.END_TAG, NO_NAMESPACE, "published");
                video.createdDate = date;
                channel.published = date;
            } else if (name.equals("updated")) {
                parser.require(XmlPullParser.START_TAG, NO_NAMESPACE, "updated");
                Date date = readDate(parser);
                parser.require(XmlPullParser.END_TAG, NO_NAMESPACE, "updated");
                video.modifiedDate = date;
                channel.updated = date;
            } else if (name.equals("title")) {
                video.title = readTitle(parser);
                channel.title = video.title;
            } else if (name.equals("summary")) {
                video.summary = readSummary(parser);
                channel.summary = video.summary;
            } else if (name.equals("category")) {
                // Only the first category that yields a kind counts. readCategory returns null for
                // other schemes, so kind stays null and later categories are still examined; once
                // kind is set, further categories are skipped.
                if(kind == null) {
                    kind = readCategory(parser);
                } else {
                    skip(parser);
                }
            } else if (name.equals("link")) {
                // Only links with a known rel change fields, and only on the video object.
                readLink(parser, video, channel);
            } else if (name.equals("author")) {
                readAuthor(parser, video, channel);
            } else if (YOUTUBE_NS.equals(ns) && name.equals("accessControl")) {
                readAccessControl(parser, video, channel);
            }

            else if (MRSS_NS.equals(ns) && name.equals("group")) {
                readGroup(parser, video, channel); // a plain <media:description> goes into video.summary
            } else if (MRSS_NS.equals(ns) && name.equals("thumbnail")) {
                readThumbnail(parser, video, channel); // the default thumbnail goes into video / channel thumbnailUrl
            }

            else if (YOUTUBE_NS.equals(ns) && name.equals("rating")) {
                readRating(parser, video, channel);
            } else if (YOUTUBE_NS.equals(ns) && name.equals("statistics")) {
                readStatistics(parser, video, channel);
            } else if (YOUTUBE_NS.equals(ns) && name.equals("channelId")) {
                readChannelId(parser, video, channel);
            } else if (YOUTUBE_NS.equals(ns) && name.equals("channelStatistics")) {
                readChannelStatistics(parser, video, channel);
            }

            else if (GDATA_G_NS.equals(ns) && name.equals("feedLink")) {
                readFeedLink(parser, video, channel);
            } else {
                skip(parser);
            }
        }

        // kind is null if no category matched, and that includes an entry with no category at all.
        if("video".equals(kind)) {
            return video;
        } else if("channel".equals(kind)) {
            return channel;
        }

        return null; // neither a video nor a channel
    }

    /**
     * Reads rel and href from the start tag. Each matching relation overwrites the previous value,
     * so the last such link wins.
     */
    private void readLink(XmlPullParser parser, Video video, Channel channel) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, NO_NAMESPACE, "link");
        String rel = parser.getAttributeValue(NO_NAMESPACE, "rel");
        String href = parser.getAttributeValue(NO_NAMESPACE, "href");

        if ("http://gdata.youtube.com/schemas/2007#video.related".equals(rel) && href != null) {
            video.relatedFeedUrl = href;
        } else if ("http://gdata.youtube.com/schemas/2007#uploader".equals(rel) && href != null) {
            video.uploaderUrl = href;
            // the uploader's uploads feed is the uploader URL with "/uploads" appended
            String uploadsUrl = Uri.parse(href).buildUpon().appendPath("uploads").build().toString();
            // For example, an href whose path ends in users/abc gives one ending in
            // users/abc/uploads.
            video.uploadFeedUrl = uploadsUrl;
        }

        // skip consumes any children and stops on link's end tag, which require then checks.
        skip(parser);
        parser.require(XmlPullParser.END_TAG, NO_NAMESPACE, "link");
    }

    /**
     * Tries each pattern in order and returns the first successful parse. A value with
     * milliseconds and a trailing Z fails the first pattern at the dot, where it expects the
     * literal Z, and the second pattern succeeds. The result is null when nothing fits, including
     * the empty string readText gives for an empty element.
     */
    private Date readDate(XmlPullParser parser) throws IOException, XmlPullParserException {
        String dateString = readText(parser);
        for(DateFormat format : DATE_FORMATS) {
            Date date = null;
            try {
                date = format.parse(dateString);
                return date;
            } catch (ParseException e) {}
        }
        return null;
    }

    /**
     * Only a channel.content feed link that carries a countHint is used. href is stored even when
     * absent, and a non-numeric countHint leaves videoCount unchanged while contentUrl is still
     * set.
     */
    private void readFeedLink(XmlPullParser parser, Video video, Channel channel) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, GDATA_G_NS, "feedLink");
        String rel = parser.getAttributeValue(NO_NAMESPACE, "rel");
        String href = parser.getAttributeValue(NO_NAMESPACE, "href");
        String countHint = parser.getAttributeValue(NO_NAMESPACE, "countHint");

        if ("http://gdata.youtube.com/schemas/2007#channel.content".equals(rel) && countHint != null) {
            channel.contentUrl = href;
            try {
                channel.videoCount = Integer.parseInt(countHint);
            } catch(NumberFormatException e) {}
        }

        skip(parser);
        parser.require(XmlPullParser.END_TAG, GDATA_G_NS, "feedLink");
    }

    /**
     * Both counts are parsed in one try block. A missing or non-numeric subscriberCount also
     * leaves viewCount unset, because Integer.parseInt throws NumberFormatException on null as
     * well.
     */
    private void readChannelStatistics(XmlPullParser parser, Video video, Channel channel) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, YOUTUBE_NS, "channelStatistics");
        String subscriberCount = parser.getAttributeValue(NO_NAMESPACE, "subscriberCount");
        String viewCount = parser.getAttributeValue(NO_NAMESPACE, "viewCount");

        try {
            channel.subscriberCount = Integer.parseInt(subscriberCount);
            channel.viewCount = Integer.parseInt(viewCount);
        } catch(NumberFormatException e) {}

        skip(parser);
        parser.require(XmlPullParser.END_TAG, YOUTUBE_NS, "channelStatistics");
    }

    /**
     * Sets only channel.channelId; the video object is not touched.
     */
    private void readChannelId(XmlPullParser parser, Video video, Channel channel) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, YOUTUBE_NS, "channelId");
        String channelId = readText(parser);
        channel.channelId = channelId;
        parser.require(XmlPullParser.END_TAG, YOUTUBE_NS, "channelId");
    }

    /**
     * Walks author's children and reads only name, into both objects; if there are several name
     * elements, the last one wins.
     */
    private void readAuthor(XmlPullParser parser, Video video, Channel channel) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, NO_NAMESPACE, "author");

        while (parser.next() != XmlPullParser.END_TAG) {
            String name = parser.getName();

            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            if (name.equals("name")) {
                parser.require(XmlPullParser.START_TAG, NO_NAMESPACE, "name");
                String authorName = readText(parser);
                parser.require(XmlPullParser.END_TAG, NO_NAMESPACE, "name");
                video.authorName = authorName;
                channel.author = authorName;
            } else {
                skip(parser);
            }
        }
        parser.require(XmlPullParser.END_TAG, NO_NAMESPACE, "author");
    }

    /**
     * rateAllowed is written only for the rate action. It becomes false for any permission other
     * than allowed, including a missing one.
     */
    private void readAccessControl(XmlPullParser parser, Video video, Channel channel) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, YOUTUBE_NS, "accessControl");
        String action = parser.getAttributeValue(NO_NAMESPACE, "action");
        String permission = parser.getAttributeValue(NO_NAMESPACE, "permission");

        if ("rate".equals(action))  {
            video.rateAllowed = ("allowed".equals(permission));
        }

        skip(parser);
        parser.require(XmlPullParser.END_TAG, YOUTUBE_NS, "accessControl");
    }

    /**
     * Handles media:group children. Its thumbnails go through the same readThumbnail as top-level
     * ones, so whichever default thumbnail comes last sets the URL.
     */
    private void readGroup(XmlPullParser parser, Video video, Channel channel) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, MRSS_NS, "group");
        while (parser.next() != XmlPullParser.END_TAG) {
            String ns = parser.getNamespace();
            String name = parser.getName();

            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            if (MRSS_NS.equals(ns) && name.equals("thumbnail")) {
                readThumbnail(parser, video, channel);
            } else if (YOUTUBE_NS.equals(ns) && name.equals("duration")) {
                readDuration(parser, video, channel);
            } else if (YOUTUBE_NS.equals(ns) && name.equals("videoid")) {
                readVideoId(parser, video, channel);
            } else if (MRSS_NS.equals(ns) && name.equals("description")) {
                readDescription(parser, video, channel);
            } else {
                skip(parser);
            }
        }
        parser.require(XmlPullParser.END_TAG, MRSS_NS, "group");
    }

    /**
     * Only a description with type plain is read. It overwrites video.summary, so whether the Atom
     * summary or this text survives depends on which comes later in the entry; channel.summary is
     * unaffected.
     */
    private void readDescription(XmlPullParser parser, Video video, Channel channel) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, MRSS_NS, "description");

        if ("plain".equals(parser.getAttributeValue(NO_NAMESPACE, "type"))) {
            String description = readText(parser);
            video.summary = description;
        } else {
            skip(parser);
        }
        parser.require(XmlPullParser.END_TAG, MRSS_NS, "description");
    }

    private void readVideoId(XmlPullParser parser, Video video, Channel channel) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, YOUTUBE_NS, "videoid");
        String videoId = readText(parser);
        video.videoId = videoId;
        parser.require(XmlPullParser.END_TAG, YOUTUBE_NS, "videoid");
    }

    /**
     * The duration comes from the seconds attribute. nextTag expects the element to be empty or
     * whitespace only, and it or require throws if there is other content.
     */
    private void readDuration(XmlPullParser parser, Video video, Channel channel) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, YOUTUBE_NS, "duration");
        String durationText = parser.getAttributeValue(NO_NAMESPACE, "seconds");
        try {
            video.duration = Integer.parseInt(durationText);
        } catch(NumberFormatException e) {}
        parser.nextTag(); // advance
        parser.require(XmlPullParser.END_TAG, YOUTUBE_NS, "duration");
    }

    /**
     * A thumbnail with no yt:name attribute, or one named default, sets the URL on both objects;
     * other named sizes are ignored. nextTag then expects an empty element.
     */
    private void readThumbnail(XmlPullParser parser, Video video, Channel channel) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, MRSS_NS, "thumbnail");
        String thumbName = parser.getAttributeValue(YOUTUBE_NS, "name");
        String url = parser.getAttributeValue(NO_NAMESPACE, "url");

        if(thumbName == null || "default".equals(thumbName)) {
            video.thumbnailUrl = url;
            channel.thumbnailUrl = url;
        }

        parser.nextTag();
        parser.require(XmlPullParser.END_TAG, MRSS_NS, "thumbnail");
    }

    /**
     * As in readChannelStatistics, a bad or missing numLikes also leaves numDislikes unset.
     */
    private void readRating(XmlPullParser parser, Video video, Channel channel) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, YOUTUBE_NS, "rating");
        String likes = parser.getAttributeValue(NO_NAMESPACE, "numLikes");
        String dislikes = parser.getAttributeValue(NO_NAMESPACE, "numDislikes");

        try {
            video.numLikes = Integer.parseInt(likes);
            video.numDislikes = Integer.parseInt(dislikes);
        } catch(NumberFormatException e) {}

        skip(parser);
        parser.require(XmlPullParser.END_TAG, YOUTUBE_NS, "rating");
    }

    /**
     * A bad or missing viewCount likewise leaves favoriteCount unset.
     */
    private void readStatistics(XmlPullParser parser, Video video, Channel channel) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, YOUTUBE_NS, "statistics");
        String views = parser.getAttributeValue(NO_NAMESPACE, "viewCount");
        String favorites = parser.getAttributeValue(NO_NAMESPACE, "favoriteCount");

        try {
            video.viewCount = Integer.parseInt(views);
            video.favoriteCount = Integer.parseInt(favorites);
        } catch(NumberFormatException e) {}

        skip(parser);
        parser.require(XmlPullParser.END_TAG, YOUTUBE_NS, "statistics");
    }

    private String readId(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, NO_NAMESPACE, "id");
        String id = readText(parser);
        parser.require(XmlPullParser.END_TAG, NO_NAMESPACE, "id");
        return id;
    }

    private String readTitle(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, NO_NAMESPACE, "title");
        String title = readText(parser);
        parser.require(XmlPullParser.END_TAG, NO_NAMESPACE, "title");
        return title;
    }

    private String readSummary(XmlPullParser parser) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, NO_NAMESPACE, "summary");
        String summary = readText(parser);
        parser.require(XmlPullParser.END_TAG, NO_NAMESPACE, "summary");
        return summary;
    }

    /**
     * Maps the term of the kind category to video or channel. Any other scheme or term gives null,
     * which lets readEntry look at the next category.
     */
    private String readCategory(XmlPullParser parser) throws IOException, XmlPullParserException {
        String kind = null;

        parser.require(XmlPullParser.START_TAG, NO_NAMESPACE, "category");

        String scheme = parser.getAttributeValue(NO_NAMESPACE, "scheme");
        if ("http://schemas.google.com/g/2005#kind".equals(scheme)) {
            String term = parser.getAttributeValue(NO_NAMESPACE, "term");
            if ("http://gdata.youtube.com/schemas/2007#video".equals(term)) {
                kind = "video";
            } else if ("http://gdata.youtube.com/schemas/2007#channel".equals(term)) {
                kind = "channel";
            }
        }
        // The category element is expected to be empty, so nextTag moves straight to its end tag.
        parser.nextTag();

        parser.require(XmlPullParser.END_TAG, NO_NAMESPACE, "category");
        return kind;
    }

    /**
     * Returns the element's text and leaves the parser on its end tag. For an empty element,
     * next() already returns the end tag and the result is the empty string. If the first child is
     * an element, the result is also empty and the parser stays on that child's start tag, so the
     * caller's END_TAG require throws.
     */
    private String readText(XmlPullParser parser) throws IOException, XmlPullParserException {
        String result = "";
        if (parser.next() == XmlPullParser.TEXT) {
            result = parser.getText();
            parser.nextTag();
        }
        return result;
    }

    /**
     * Consumes the current element and all its descendants by counting depth. For an element a
     * holding one empty child b, starting on a: the start of b gives 2, the end of b gives 1, and
     * the end of a gives 0, so the parser stops on a's end tag.
     */
    private void skip(XmlPullParser parser) throws IOException, XmlPullParserException {
        if (parser.getEventType() != XmlPullParser.START_TAG) {
            throw new IllegalStateException();
        }
        int depth = 1;
        while (depth != 0) {
            switch (parser.next()) {
            case XmlPullParser.END_TAG:
                depth--;
                break;
            case XmlPullParser.START_TAG:
                depth++;
                break;
            }
        }
    }
}
