// Stands in for the video hosts the stream URLs point at (YouTube's videoplayback, Dailymotion's CDN, NicoNico's
// smile servers), all on media.example: /<site>/<id>/<format>.mp4 answers a few KB of MP4 bytes generated from the
// id and format, for the youtube, dailymotion and nicovideo rows of stubs/data/videos.tsv and the formats each offers
// (its "hd" tag adds the high ones); a YouTube stream needs the signature its watch page gave.
package stubserver;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubserver.StubServers.Call;
import stubserver.StubServers.Fail;

public class Media implements StubServers.Service {
    static final Pattern STREAM = Pattern.compile("/(youtube|dailymotion|nicovideo)/([\\w-]+)/(\\w+)\\.mp4");
    /** Stream size in KB of each format: YouTube itags, Dailymotion qualities, NicoNico economy levels. */
    static final Map<String, Integer> KB = Map.of("22", 6, "18", 4, "17", 2, "hd", 6, "hq", 5, "standard", 4,
            "ld", 2, "high", 6, "low", 2);

    @Override
    public void serve(Call call) throws IOException {
        Matcher m = STREAM.matcher(call.path);
        Map<String, String> video = m.matches() ? Data.find(Data.videos(m.group(1)), "id", m.group(2)) : null;
        if (video == null || !formats(video).contains(m.group(3))) {
            throw new Fail(404, "Not found: " + call.path);
        } else if (m.group(1).equals("youtube") && !sign(m.group(2), m.group(3)).equals(call.param("signature", ""))) {
            throw new Fail(403, "Forbidden: bad signature");
        }
        call.reply("video/mp4", bytes(m.group(2), m.group(3)));
    }

    /** The formats a video offers, best first. */
    static List<String> formats(Map<String, String> video) {
        boolean hd = Data.list(video.get("tags")).contains("hd");
        switch (video.get("site")) {
            case "youtube":
                return hd ? List.of("22", "18", "17") : List.of("18", "17");
            case "dailymotion":
                return hd ? List.of("hd", "hq", "standard", "ld") : List.of("standard", "ld");
            default:
                return hd ? List.of("high", "low") : List.of("low");
        }
    }

    static String url(Map<String, String> video, String format) {
        return "http://media.example/" + video.get("site") + "/" + video.get("id") + "/" + format + ".mp4";
    }

    /** The signature of a YouTube stream. */
    static String sign(String id, String itag) {
        return sha1("youtube:" + id + ":" + itag);
    }

    static String sha1(String text) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** An MP4 file type box followed by the id and format repeated, KB[format] KB in all. */
    static byte[] bytes(String id, String format) {
        byte[] bytes = new byte[KB.get(format) * 1024];
        byte[] head = {0, 0, 0, 16, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0};
        byte[] fill = (id + "/" + format + " ").getBytes(StandardCharsets.US_ASCII);
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = i < head.length ? head[i] : fill[i % fill.length];
        }
        return bytes;
    }
}
