// Stands in for Dailymotion's embed player page on www.dailymotion.com: /embed/video/<id> carries the player's
// "var info = {...}," line with the title and a stream_h264_*_url per quality the video offers (Media.formats),
// over the dailymotion rows of stubs/data/videos.tsv; an unknown id gets the "not found" page.
package stubserver;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.Map;

import stubserver.StubServers.Call;

public class DailymotionEmbed implements StubServers.Service {
    static final Map<String, String> FIELDS = Map.of("ld", "stream_h264_ld_url", "standard", "stream_h264_url",
            "hq", "stream_h264_hq_url", "hd", "stream_h264_hd_url");

    @Override
    public void serve(Call call) throws IOException {
        String id = call.path.startsWith("/embed/video/") ? call.path.substring("/embed/video/".length()) : "";
        Map<String, String> video = Data.find(Data.videos("dailymotion"), "id", id);
        if (video == null) {
            call.reply(404, "text/html", "<html><head><title>Dailymotion</title></head><body>"
                    + "<p>This video does not exist or has been deleted.</p></body></html>\n");
            return;
        }
        JsonObject info = new JsonObject();
        info.addProperty("title", video.get("title"));
        for (String quality : Media.formats(video)) {
            info.addProperty(FIELDS.get(quality), Media.url(video, quality));
        }
        call.reply(200, "text/html", "<html><head><title>" + Data.xml(video.get("title")) + " - Dailymotion</title></head>"
                + "<body><div id=\"player\"></div><script type=\"text/javascript\">\n"
                + "    var info = " + info + ",\n"
                + "        config = {\"autoplay\":false};\n</script></body></html>\n");
    }
}
