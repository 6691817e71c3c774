/*
 * Adapts NicoVideoResolver to VideoSource. Uids of the form "name:id" are parsed by a PrefixParser
 * keyed on getName(), turned into watch page URIs, and rebuilt from URIs through extractId. The
 * source offers no fragments, requests, search or related videos; only the uid and URI mapping and
 * the session check do any work.
 */
package playmusic.android.nicovideo;

import android.net.Uri;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;

import playmusic.android.entity.Video;

public class NicoNicoSource extends NicoVideoResolver implements VideoSource {

  private static final String WATCH_URL = "http://www.nicovideo.jp/watch";

  /**
   * Field initializers run after the superclass constructor, so getName() is read once per
   * instance, after the resolver is set up.
   */
  private PrefixParser idParser = new PrefixParser(getName());

  public NicoNicoSource(UserInfoStore store) {
    super(store);
  }

  public NicoNicoSource(UserInfoStore store, boolean isEnabled) {
    super(store, isEnabled);
  }

  @Override
  public boolean canHandle(String uid) {
    return parseId(uid) != null;
  }

  @Override
  public Uri toUri(String uid) {
    String parsed = parseId(uid);
    return parsed == null ? null : Uri.parse(WATCH_URL).buildUpon().appendPath(parsed).build();
  }

  @Override
  public String parseId(String uid) {
    return idParser.parseId(uid);
  }

  @Override
  public String uriToId(Uri target) {
    String id = extractId(target);
    if (id == null) {
      return null;
    } else {
      // Unlike the Dailymotion source, the extracted id is kept whole, with no truncation at an
      // underscore.
      return getName() + ":" + id;
    }
  }

  @Override
  public Fragment createFragment(Video video) {
    // Always returns null, which the interface contract for createFragment allows.
    return null;
  }

  @Override
  public Fragment createRelatedFragment(Video video, boolean showActions) {
    return null;
  }

  @Override
  public Request<?> createVideoRequest(String uid, Response.Listener<Video> listener,
          Response.ErrorListener errorListener) {
    // No request is ever built, so callers get null for every uid.
    return null;
  }

  @Override
  public boolean supportsSearch() {
    return false;
  }

  @Override
  public boolean supportsRelated() {
    return false;
  }

  @Override
  public boolean isAuthenticated() {
    // The source counts as authenticated only when a store exists and its session cookie is
    // non-empty; a null or empty cookie counts as signed out.
    return store != null && !TextUtils.isEmpty(store.getSessionCookie());
  }
}
