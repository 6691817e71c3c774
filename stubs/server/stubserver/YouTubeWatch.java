// Stands in for YouTube's watch pages on m.youtube.com / www.youtube.com: /watch?v=<id>&ajax=1 (the mobile site's
// ")]}'" JSON: the video's title and the player data with its url_encoded_fmt_stream_map), /watch?v=<id> (the page,
// whose player config carries the stream map but no title) and /get_video_info?video_id=<id> (a query string with the
// title and the stream map), over the youtube rows of stubs/data/videos.tsv; the streams (Media.formats) point at the
// media host, each with its signature.
package stubserver;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.Map;
import java.util.stream.Collectors;

import stubserver.StubServers.Call;
import stubserver.StubServers.Fail;

public class YouTubeWatch implements StubServers.Service {

    @Override
    public void serve(Call call) throws IOException {
        boolean info = call.path.equals("/get_video_info");
        if (!info && !call.path.equals("/watch")) {
            throw new Fail(404, "Not found: " + call.path);
        }
        Map<String, String> video = Data.find(Data.videos("youtube"), "id", call.param(info ? "video_id" : "v", ""));
        if (video == null) {
            throw new Fail(404, "This video does not exist.");
        }
        String videoInfo = "title=" + StubServers.encode(video.get("title"))
                + "&url_encoded_fmt_stream_map=" + StubServers.encode(streamMap(video));
        JsonObject content = new JsonObject();
        JsonObject playerData = new JsonObject();
        playerData.addProperty("desktop_get_video_info", videoInfo);
        content.add("player_data", playerData);
        if (info) {
            call.reply(200, "application/x-www-form-urlencoded", videoInfo);
        } else if ("1".equals(call.params.get("ajax"))) {
            JsonObject about = new JsonObject();
            about.addProperty("title", video.get("title"));
            content.add("video", about);
            JsonObject page = new JsonObject();
            page.add("content", content);
            call.reply(200, "application/json", ")]}'" + page);
        } else {
            String config = "{\"content\":" + content + "}";
            call.reply(200, "text/html", "<!DOCTYPE html><html><body>\n<script>var bootstrap_data = \")]}'" + config.replace("\"", "\\\"")
                    + "\";</script>\n</body></html>\n");
        }
    }

    /** Comma-separated urlencoded entries (itag, url, sig) of the video's streams. */
    static String streamMap(Map<String, String> video) {
        return Media.formats(video).stream()
                .map(itag -> "itag=" + itag + "&url=" + StubServers.encode(Media.url(video, itag))
                        + "&sig=" + Media.sign(video.get("id"), itag))
                .collect(Collectors.joining(","));
    }
}
