/*
 * Maps between the app's prefixed video uids ("name:id", with name from getName()) and Dailymotion
 * page URIs, and builds feed fragments and metadata requests for those videos. parseId is the
 * common gate: canHandle, toUri and createVideoRequest return false or null whenever it rejects
 * the uid.
 */
package playmusic.android.nicovideo;

import android.net.Uri;
import android.support.v4.app.Fragment;

import com.android.volley.Request;
import com.android.volley.Response;
import com.velvanor.android.video.DailymotionHandler;

import playmusic.android.entity.Video;
import playmusic.android.fragment.VideoFeedFragment;
import playmusic.android.network.VideoUrlBuilder;

public class DailymotionSource extends DailymotionHandler implements VideoSource {

  private static final String SEPARATOR = ":";

  private static final String BASE_URL = "http://www.dailymotion.com/video/";

  @Override
  public boolean canHandle(String id) {
    return parseId(id) != null;
  }

  @Override
  public Uri toUri(String id) {
    String parsed = parseId(id);
    return parsed == null ? null : Uri.parse(BASE_URL).buildUpon().appendPath(parsed).build();
  }

  /**
   * The uid is split at the first colon, and the part before it must equal getName(). If getName()
   * returned "dm", then "dm:x2abc" would give "x2abc", while "yt:x2abc" and a bare "x2abc" would
   * both give null.
   */
  @Override
  public String parseId(String uid) {
    if (uid == null) {
      return null;
    }

    int index = uid.indexOf(SEPARATOR);
    if (index == -1) {
      return null;
    }

    if (uid.substring(0, index).equals(getName())) {
      return uid.substring(index + 1);
    } else {
      return null;
    }
  }

  @Override
  public String uriToId(Uri target) {
    String id = extractId(target);
    if (id == null) {
      return null;
    } else {
      // The extracted id is cut at the first underscore, so "x2abc_some-title" becomes "x2abc" and
      // the uid becomes name plus ":x2abc". An id without "_" is kept whole.
      int index = id.indexOf("_");
      String shortened = (index == -1) ? id : id.substring(0, index);
      return getName() + SEPARATOR + shortened;
    }
  }

  @Override
  public Fragment createFragment(Video video) {
    // The arguments Bundle set by the factory method is changed after creation to turn off the ad
    // ticker.
    Fragment fragment = VideoFeedFragment.newFeedInstance(video.uploadFeedUrl);
    fragment.getArguments().putBoolean("showAdTicker", false);
    return fragment;
  }

  @Override
  public Fragment createRelatedFragment(Video video, boolean showActions) {
    Fragment fragment = VideoFeedFragment.newMiniFeedInstance(video.relatedFeedUrl, showActions);
    fragment.getArguments().putBoolean("showAdTicker", false);
    return fragment;
  }

  @Override
  public Request<?> createVideoRequest(String uid, Response.Listener<Video> listener,
          Response.ErrorListener errorListener) {
    // A null uid or one with another prefix yields null instead of a request, so callers must
    // check for null.
    String videoId = parseId(uid);
    if (videoId == null) {
      return null;
    } else {
      return new VideoUrlBuilder(videoId, listener, errorListener).createRequest();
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
