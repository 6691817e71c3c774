/*
 * Maps a video page URL to a media id. VideoSourceRegistry gets the first chance, and only when no
 * registered source matches does the code fall back to host-suffix rules. Most of those rules read
 * the first two path segments and prefix the result with a source name. Unrecognised hosts and
 * URLs that fit no rule give null.
 */
package playmusic.android.feed;

import android.net.Uri;

import playmusic.android.nicovideo.VideoSource;
import playmusic.android.nicovideo.VideoSourceRegistry;

public class VideoUrlResolver {

    public static String resolveMediaId(String videoUrl) {
        String mediaId = null;

        Uri url = Uri.parse(videoUrl);

        if (url != null) {
            VideoSourceRegistry registry = VideoSourceRegistry.getInstance();
            VideoSource source = registry.findSource(url);
            if (source != null) {
                mediaId = source.uriToId(url);
            } else {
                String host = url.getHost();

                // Apart from the youtube host, every rule reads two path segments, so shorter
                // paths return null here.
                if (!host.endsWith(".youtube.com") && url.getPathSegments().size() < 2) {
                    return null;
                }

                if (host.endsWith(".youtube.com")) {
                    // The v query value is returned as is, without a source prefix.
                    mediaId = url.getQueryParameter("v");
                } else if (host.endsWith(".dailymotion.com")) {
                    String key1 = url.getPathSegments().get(0);
                    String key2 = url.getPathSegments().get(1);

                    if ("video".equals(key1) && key2 != null) {
                        // The title slug after the first underscore is dropped, so
                        // "x1ab_some-title" gives "dailymotion:x1ab".
                        int videoId = key2.indexOf("_");
                        if (videoId >= 0) {
                            key2 = key2.substring(0, videoId);
                        }
                        mediaId = "dailymotion:" + key2;
                    }
                } else if (host.endsWith(".nicovideo.jp")) {
                    String key1 = url.getPathSegments().get(0);
                    String key2 = url.getPathSegments().get(1);
                    // Only ids starting with "sm" are accepted.
                    if ("watch".equals(key1) && key2 != null && key2.startsWith("sm")) {
                        mediaId = "nicovideo:" + key2;
                    }
                } else if (host.endsWith(".veoh.com")) {
                    String key1 = url.getPathSegments().get(0);
                    String key2 = url.getPathSegments().get(1);
                    if ("watch".equals(key1) && key2 != null) {
                        mediaId = "veoh:" + key2;
                    }
                } else if (host.endsWith(".youku.com")) {
                    String key1 = url.getPathSegments().get(0);
                    String key2 = url.getPathSegments().get(1);
                    if ("v_show".equals(key1) && key2 != null && key2.startsWith("id_")) {
                        int htmlMark = key2.indexOf(".html");
                        if (htmlMark >= 0) {
                            // Strips the "id_" prefix and any ".html" tail, so "id_XABC.html"
                            // gives "youku:XABC".
                            key2 = key2.substring(3, htmlMark);
                        } else {
                            key2 = key2.substring(3);
                        }
                        mediaId = "youku:" + key2;
                    }
                } else if (host.endsWith(".56.com")) {
                    // Only the second segment is read, so "v_ABC.html" gives "56:ABC".
                    String key2 = url.getPathSegments().get(1);
                    if (key2 != null && key2.startsWith("v_") && key2.endsWith(".html")) {
                        key2 = key2.substring(2, key2.indexOf(".html"));
                        mediaId = "56:" + key2;
                    }
                } else if (host.endsWith(".metacafe.com")) {
                    String key1 = url.getPathSegments().get(0);
                    String key2 = url.getPathSegments().get(1);
                    if ("watch".equals(key1) && key2 != null) {
                        mediaId = "metacafe:" + key2;
                    }
                }
            }
        }

        return mediaId;
    }
}
