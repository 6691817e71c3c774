/*
 * Parses the nicovideo search API's line-delimited JSON into a ChannelResponse. parseResponse
 * splits the text into lines and maps each one to a NicovideoApiEntry with a plain Gson. buildPage
 * then routes "stats" entries to the total and "hits" entries to NicovideoVideo objects, ignoring
 * other types. The offset and page size given at construction are copied into the page, since the
 * entries are not read for them.
 */
package playmusic.android.feed;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import playmusic.android.entity.ChannelResponse;
import playmusic.android.entity.NicovideoVideo;
import playmusic.android.entity.Video;
import playmusic.android.nicovideo.VideoSource;
import playmusic.android.nicovideo.VideoSourceRegistry;

public class NicovideoSearchParser {

    private static final String TAG         = NicovideoSearchParser.class.getSimpleName();

    private DateFormat          dateFormat  = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
    private VideoSource         provider    = VideoSourceRegistry.getInstance().findSourceByName("nicovideo");
    private int                 pageSize;
    private int                 offset;

    public NicovideoSearchParser() {
        // Defaults to the first page with 20 items.
        this(0, 20);
    }

    public NicovideoSearchParser(int offset, int pageSize) {
        this.offset = offset;
        this.pageSize = pageSize;
    }

    public ChannelResponse parseResponse(String jsonString) {
        ChannelResponse result;

        // Each line is a separate JSON object; CRLF, CR and LF all count as line breaks.
        String[] entries = jsonString.split("\\r\\n|\\r|\\n");
        com.google.gson.Gson gson = new com.google.gson.GsonBuilder().create();
        NicovideoApiEntry[] parsedEntries = new NicovideoApiEntry[entries.length];

        for (int i = 0; i < entries.length; i++) {
            parsedEntries[i] = gson.fromJson(entries[i], NicovideoApiEntry.class);
        }

        result = buildPage(parsedEntries);

        return result;
    }

    private ChannelResponse buildPage(NicovideoApiEntry[] entries) {
        ChannelResponse response = new ChannelResponse();
        response.limit = pageSize;
        // Stored 1-based: an offset of 0 reports 1, and an offset of 40 reports 41.
        response.offset = offset + 1;
        response.list = new ArrayList<Video>();

        for (NicovideoApiEntry entry : entries) {
            if ("stats".equals(entry.type)) {
                addStats(response, entry);
            } else if ("hits".equals(entry.type)) {
                addHits(response, entry);
            }
        }

        return response;
    }

    private void addStats(ChannelResponse response, NicovideoApiEntry entry) {
        // Entries flagged endOfStream contribute nothing, even if they carry values.
        if (!entry.endOfStream && entry.values != null) {
            for (Map<String, ?> value : entry.values) {
                // Only a stats value whose service is "video" sets the total; if several match,
                // the last one wins.
                if ("video".equals(value.get("service")) && value.containsKey("total")) {
                    response.total = getInt(value, "total");
                }
            }
        }
    }

    private void addHits(ChannelResponse response, NicovideoApiEntry entry) {
        if (!entry.endOfStream && entry.values != null) {
            for (Map<String, ?> value : entry.values) {
                Video video = toVideo(value);
                if (video != null) {
                    response.list.add(video);
                }
            }
        }
    }

    private Video toVideo(Map<String, ?> value) {
        NicovideoVideo video = new NicovideoVideo();
        // cmsid is the watch id; it is prefixed with the registry source name and a colon,
        // matching the RSS parser's id form.
        video.videoId = provider.getName() + ':' + getString(value, "cmsid");
        video.url = video.videoId;
        video.duration = getInt(value, "length_seconds");
        video.mylistCount = getInt(value, "mylist_counter");
        video.createdDate = getDate(value, "start_time");
        video.summary = getString(value, "description");
        video.thumbnailUrl = getString(value, "thumbnail_url");
        video.title = getString(value, "title");
        video.viewCount = getInt(value, "view_counter");

        return video;
    }

    /**
     * A plain cast: a value of another type throws ClassCastException, and a missing key yields
     * null.
     */
    private String getString(Map<String, ?> value, String key) {
        return (String) value.get(key);
    }

    private int getInt(Map<String, ?> value, String key) {
        // Numbers in Gson-built maps arrive as Double, so intValue truncates any fraction; the key
        // must be present.
        return ((Number) value.get(key)).intValue();
    }

    private Date getDate(Map<String, ?> value, String key) {
        Date date = null;
        try {
            // Expects "yyyy-MM-dd HH:mm:ss" text; an unparsable value leaves the date null.
            date = dateFormat.parse((String) value.get(key));
        } catch (ParseException e) {
            // Do nothing
        }
        return date;
    }
}
