package playmusic.android.util;

/** NicoNico account: login e-mail, password and the session cookie of the last login */
public class Credentials {
    public String email;
    public String password;
    public String sessionCookie;
}
