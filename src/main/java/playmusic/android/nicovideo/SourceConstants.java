/*
 * Shared integer codes for the video and playlist item types, and 403 as the forbidden error, the
 * same number as the HTTP status.
 */
package playmusic.android.nicovideo;

public interface SourceConstants {
  public static final int TYPE_VIDEO = 1;

  public static final int TYPE_PLAYLIST = 2;

  public static final int ERROR_FORBIDDEN = 403;
}
