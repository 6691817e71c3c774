/*
 * Signs in to a remote video site over HTTPS and checks whether a session cookie still works.
 * login installs a temporary process-wide CookieManager and posts the credentials through
 * postLoginForm. It then joins the cookies collected for the my-page address into one Cookie
 * header and confirms that header with isSessionValid. isSessionValid fetches that page without
 * following redirects and counts only HTTP 200 as valid. The static userAgent, when set, is sent
 * on every request.
 */
package playmusic.android.util;

import android.net.Uri;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;

public class NiconicoLogin {
    public static final String LOGIN_FORM_URL = "https://secure.nicovideo.jp/secure/login_form";
    public static final String LOGIN_URL = "https://secure.nicovideo.jp/secure/login?site=spniconico";

    public static final String MY_PAGE_URL = "https://sp.nicovideo.jp/my";

    /**
     * Used only as the read timeout; no connect timeout is set, so connecting uses the platform
     * default.
     */
    private static final int TIMEOUT_MS = 30 * 1000;

    /**
     * Shared by all calls; when it is null, no User-Agent header is sent.
     */
    private static String userAgent;

    private static final String logTag = NiconicoLogin.class.getSimpleName();

    public static void setUserAgent(String userAgent) {
        NiconicoLogin.userAgent = userAgent;
    }

    /**
     * 指定されたセッションCookieが有効であるか検証する。<br />
     * このメソッドはサーバに接続するので、UIスレッドでは実行しない方がよい。
     * 
     * @param sessionCookie 検証するセッションCookie
     * @return セッションCookieが有効であればtrue、無効であればfalse
     */
    public static boolean isSessionValid(String sessionCookie) {
        HttpURLConnection conn = null;
        boolean isValid = false;
        try {
            conn = openMyPageConnection(sessionCookie);
            conn.connect();
            // getResponseCode does not throw on error statuses, but getInputStream inside
            // readResponseBody does, so a 4xx or 5xx reply reaches the catch and yields false; a
            // 3xx reply is read normally and also yields false.
            int statusCode = conn.getResponseCode();
            // Drains the response; the returned text is not used.
            readResponseBody(conn);

            isValid = statusCode == HttpURLConnection.HTTP_OK;
        } catch (Exception e) {
            isValid = false;
        } finally {
            // Disconnect errors are ignored so they cannot change the computed result.
            try {
                if (conn != null) {
                    conn.disconnect();
                }
            } catch (Exception e) {
            }
        }
        return isValid;
    }

    private static HttpURLConnection openMyPageConnection(String sessionCookie) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(MY_PAGE_URL).openConnection();
        conn.setRequestMethod("GET");
        // With redirects off, a redirect reply keeps its 3xx status instead of taking the status
        // of the target page.
        conn.setInstanceFollowRedirects(false);
        conn.setRequestProperty("Cookie", sessionCookie);
        if (userAgent != null) {
            conn.setRequestProperty("User-Agent", userAgent);
        }
        conn.setReadTimeout(TIMEOUT_MS);
        return conn;
    }

    /**
     * ログインを実行する。このメソッドはサーバに接続するので、UIスレッドでは実行しない方がよい。
     * 
     * @param mailTel ログインに使用するメールアドレスまたは電話番号
     * @param password ログインに使用するパスワード
     * @return ログインの結果
     */
    public static LoginResult login(String mailTel, String password) {
        HttpURLConnection conn = null;
        LoginResult result = new LoginResult();
        try {
            // Installed as the default handler so that HttpURLConnection stores the login reply's
            // Set-Cookie headers in manager; ACCEPT_ALL keeps every cookie offered.
            CookieManager manager = new CookieManager();
            manager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
            CookieHandler.setDefault(manager);
            try {
                conn = postLoginForm(mailTel, password);
                conn.connect();
                readResponseBody(conn);
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
                // Reset in finally, so connections made afterwards, including the check in
                // isSessionValid, neither store cookies nor attach them automatically; that check
                // sends the header built below by hand.
                CookieHandler.setDefault(null);
            }

            // Joins the cookies that match the my-page URI into one header; for example, a=1 and
            // b=2 become "a=1; b=2".
            String sessionCookie = buildCookieHeader(manager, MY_PAGE_URL);
            // A login that completes without error but gives no working cookie is reported through
            // errorMessage only, with no exception.
            if (isSessionValid(sessionCookie)) {
                result.success = true;
                result.sessionCookie = sessionCookie;
            } else {
                result.errorMessage = "Wrong session cookie";
            }
        } catch (Exception e) {
            // Any exception from URL setup, the network or the cookie lookup ends up here, and the
            // cause is kept.
            result.errorMessage = "Login failed";
            result.exception = e;
        }

        return result;
    }

    private static String buildCookieHeader(CookieManager manager, String url)
            throws URISyntaxException
    {
        // The store returns only cookies whose domain and path match the URI, so cookies for other
        // hosts are left out.
        List<HttpCookie> cookieList = manager.getCookieStore().get(new URI(url));
        StringBuilder builder = new StringBuilder();
        for (HttpCookie cookie : cookieList) {
            if (builder.length() > 0) {
                builder.append("; ");
            }
            builder.append(cookie.getName()).append("=").append(cookie.getValue());
        }
        return builder.toString();
    }

    private static String readResponseBody(HttpURLConnection conn) throws IOException {
        StringBuilder builder = new StringBuilder();
        Reader reader = null;
        try {
            // Decoded as UTF-8 whatever charset the response declares, and read in 1024-char
            // chunks until read returns -1.
            reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
            final char[] buffer = new char[1024];
            int readLen;
            while ((readLen = reader.read(buffer)) >= 0) {
                builder.append(buffer, 0, readLen);
            }
        } finally {
            if (reader != null) {
                reader.close();
            }
        }
        return builder.toString();
    }

    private static HttpURLConnection postLoginForm(String mailTel, String pass) throws IOException {
        // Builds the POST to the login address and sends the form body; the caller gets the
        // connection back to read the reply.
        URL url = new URL(LOGIN_URL);
        // 接続を開くだけで使用しない
        HttpURLConnection formConn = (HttpURLConnection) url.openConnection();

        // HTTPS通信
        HttpsURLConnection conn = (HttpsURLConnection) url.openConnection();

        // POST設定
        conn.setRequestMethod("POST");
        // Enabling output is what allows getOutputStream below to write a request body.
        conn.setDoOutput(true);
        conn.setUseCaches(false);

        // リダイレクトを自動的に追わない。
        conn.setInstanceFollowRedirects(false);
        conn.setReadTimeout(TIMEOUT_MS);

        // 送信ヘッダー設定
        Uri u = Uri.parse(LOGIN_FORM_URL);

        // KeepAliveを抑止する。
        conn.setRequestProperty("Connection", "close");

        // Origin carries only the scheme and authority of the form page, without a path.
        conn.setRequestProperty("Origin", u.getScheme() + "://" + u.getAuthority());

        conn.setRequestProperty("Referer", LOGIN_FORM_URL);

        if (userAgent != null) {
            conn.setRequestProperty("User-Agent", userAgent);
        }

        // POSTパラメータ設定
        OutputStream os = null;
        try {
            // Opening the output stream connects and sends the headers, so every request property
            // has to be set before this point.
            os = conn.getOutputStream();
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("next_url", "/"));
            params.add(new BasicNameValuePair("mail_tel", mailTel));
            params.add(new BasicNameValuePair("password", pass));
            // The three fields are written as a URL-encoded form body in the order they were
            // added.
            UrlEncodedFormEntity formEntity = new UrlEncodedFormEntity(params);
            formEntity.writeTo(os);
        } finally {
            if (os != null) {
                os.close();
            }
        }

        // The request is already sent, so the caller's connect() has no further effect.
        return conn;
    }

}
