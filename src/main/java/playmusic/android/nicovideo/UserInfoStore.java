/*
 * Credentials and user agents read by NicoVideoLoadSource on each load; the fallback agent is used
 * for guest access.
 */
package playmusic.android.nicovideo;

public interface UserInfoStore {
	String getUserId();
	String getNickname();
	String getSessionCookie();
	String getUserAgent();
	String getFallbackUserAgent();
}
