/*
 * Plain result of NiconicoLogin.login: success with sessionCookie, or errorMessage, possibly with
 * exception.
 */
package playmusic.android.util;

public class LoginResult {
    public boolean success;
    public String sessionCookie;
    public String errorMessage;
    public Throwable exception;
}
