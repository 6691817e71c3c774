/*
 * Maps uids to YouTube watch pages and back, and builds upload-feed fragments, related-feed
 * fragments and lookup requests. Unlike the other sources, it treats a uid without any colon as a
 * bare YouTube id, so it accepts both "name:id" and plain ids. uriToId returns the extracted id
 * with no prefix, and that id still passes canHandle through the no-colon rule.
 */
package playmusic.android.nicovideo;

import android.net.Uri;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.velvanor.android.video.YouTubeHandler;

import playmusic.android.entity.Video;
import playmusic.android.fragment.VideoListFragment;
import playmusic.android.network.VideoLookupRequest;

public class YouTubeSource extends YouTubeHandler implements VideoSource {

  private static final String SEPARATOR = ":";

  private static final String WATCH_URL = "http://www.youtube.com/watch";

  @Override
  public boolean canHandle(String uid) {
    if (uid == null) {
      return false;
    } else if (uid.startsWith(getName() + SEPARATOR)) {
      return true;
    } else {
      // A uid carrying another prefix, such as "other:abc", is rejected, while "abc" on its own is
      // accepted.
      return uid.indexOf(SEPARATOR) == -1;
    }
  }

  @Override
  public Uri toUri(String uid) {
    String parsed = parseId(uid);
    return Uri.parse(WATCH_URL).buildUpon().appendQueryParameter("v", parsed).build();
  }

  @Override
  public String parseId(String uid) {
    if (uid == null) {
      return null;
    }

    int index = uid.indexOf(SEPARATOR);
    if (index == -1) {
      /* no separator, it must be a YouTube video ID */
      return uid;
    }

    if (uid.substring(0, index).equals(getName())) {
      return uid.substring(index + 1);
    } else {
      return null;
    }
  }

  @Override
  public String uriToId(Uri target) {
    // No prefix is added, so the result is a bare id that canHandle and parseId still accept.
    return extractId(target);
  }

  @Override
  public Fragment createFragment(Video video) {
    Fragment fragment = VideoListFragment.newUploadFeed(video.uploadFeedUrl);
    fragment.getArguments().putBoolean("showAdTicker", false);
    return fragment;
  }

  @Override
  public Fragment createRelatedFragment(Video video, boolean showActions) {
    String relatedUrl = video.relatedFeedUrl;
    if (TextUtils.isEmpty(relatedUrl)) {
      // When the video has no related feed URL, one is built from its videoId using the gdata feed
      // path with v=2.
      relatedUrl = "http://gdata.youtube.com/feeds/api/videos/" + video.videoId + "/related?v=2";
    }

    Fragment fragment = VideoListFragment.newRelatedFeed(relatedUrl, showActions);
    fragment.getArguments().putBoolean("showAdTicker", false);
    return fragment;
  }

  @Override
  public Request<?> createVideoRequest(String uid, Response.Listener<Video> listener,
          Response.ErrorListener errorListener) {
    // parseId returns null only for a null uid or one with another source's prefix, and then no
    // request is built.
    String videoId = parseId(uid);
    if (videoId == null) {
      return null;
    } else {
      return new VideoLookupRequest("videos", videoId, listener, errorListener).createRequest();
    }
  }

  @Override
  public boolean supportsSearch() {
    return true;
  }

  @Override
  public boolean supportsRelated() {
    return true;
  }

  @Override
  public boolean isAuthenticated() {
    return true;
  }
}
