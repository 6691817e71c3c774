/*
 * Supplies NicoNicoSource with account data from the credentials stored in AppSettings.
 * getSessionCookie checks the saved cookie with NiconicoLogin and, if it is no longer valid, logs
 * in with the stored email and password and saves the new cookie before returning it. Both
 * user-agent getters return fixed strings, and no nickname is ever provided.
 */
package playmusic.android.util.ads;

import android.content.Context;

import playmusic.android.nicovideo.UserInfoStore;
import playmusic.android.util.AppSettings;
import playmusic.android.util.Credentials;
import playmusic.android.util.LoginResult;
import playmusic.android.util.NiconicoLogin;

class AdRequestInfo implements UserInfoStore {
    final BaseAdsApplication application;

    AdRequestInfo(BaseAdsApplication application) {
        this.application = application;
    }

    @Override
    public String getUserId() {
        Context context = application.getApplicationContext();
        Credentials credentials = AppSettings.getNicovideoCredentials(context);
        // The stored email serves as the user ID; with no saved credentials the result is null.
        return credentials != null ? credentials.email : null;
    }

    @Override
    public String getNickname() {
        return null;
    }

    @Override
    public String getSessionCookie() {
        Context context = application.getApplicationContext();
        String cookie;
        Credentials credentials = AppSettings.getNicovideoCredentials(context);
        if (credentials == null) {
            cookie = null;
        } else {
            // Sets the same mobile user-agent string that getUserAgent returns before
            // isSessionValid and login are called.
            NiconicoLogin.setUserAgent("Mozilla/5.0 (Linux; Android 4.4.2; Nexus 5 Build/KOT49H) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/33.0.1750.170 Mobile Safari/537.36");

            // log in again when the stored session is no longer valid
            if (!NiconicoLogin.isSessionValid(credentials.sessionCookie)) {
                LoginResult lres = NiconicoLogin.login(credentials.email, credentials.password);
                // If the login fails nothing is saved, and the stored cookie is returned unchanged
                // below.
                if (lres.success) {
                    credentials.sessionCookie = lres.sessionCookie;
                    AppSettings.setNicovideoCredentials(context, credentials);
                }
            }

            cookie = credentials.sessionCookie;
        }

        return cookie;
    }

    @Override
    public String getUserAgent() {
        return "Mozilla/5.0 (Linux; Android 4.4.2; Nexus 5 Build/KOT49H) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/33.0.1750.170 Mobile Safari/537.36";
    }

    @Override
    public String getFallbackUserAgent() {
        return "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_8_5) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/33.0.1750.152 Safari/537.36";
    }
}
