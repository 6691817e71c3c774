package playmusic.android.nicovideo;

import android.net.Uri;
import android.support.v4.app.Fragment;

import com.android.volley.Request;
import com.android.volley.Response;
import com.velvanor.android.video.StreamHandler;

import playmusic.android.entity.Video;

/**
* Interface responsible for handling different video sources.
*/
public interface VideoSource extends StreamHandler {

  /**
   * Returns true if the source supports search.
   */
  boolean supportsSearch();

  /**
   * Returns true if the source supports recommended videos
   * (i.e., "similar videos")
   */
  boolean supportsRelated();

  /**
   * Returns a fragment for the given video. Can be
   * null.
   */
  Fragment createFragment(Video video);

  /**
   * Returns a fragment that displays similar videos.
   */
  Fragment createRelatedFragment(Video video, boolean mini);

  /**
   * Creates a request that retrieves information about the
   * video identified by "uid".
   */
  Request<?> createVideoRequest(String uid, Response.Listener<Video> listener,
      Response.ErrorListener errorListener);

  /**
   * Returns true if "uid" belongs to this source.
   */
  boolean canHandle(String uid);

  /**
   * Returns the page URI of the video identified by "uid".
   */
  Uri toUri(String uid);

  /**
   * Builds a uid from the given video page URI, or returns null.
   */
  String uriToId(Uri target);

  /**
   * Extracts the source's own video id from "uid", or returns null.
   */
  String parseId(String uid);

  /**
   * Returns true if the authenticated session is enabled.
   */
  boolean isAuthenticated();
}
