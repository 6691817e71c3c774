/*
 * Turns a watch page URI into a direct video download URI through a chain of HTTP requests that
 * share one CookieManager and the stored session cookie. load rewrites the host to the mobile
 * site, fetches that page and scrapes hidden fields from it. It then fetches an auth key from the
 * API URL found there; if there is no API URL and guest access is allowed, it instead switches
 * user agent and loads the original page to gather cookies. requestVideoUrl posts to getflv and
 * returns the url value, with Cookie and User-Agent extras. Each step reads fields filled by the
 * previous ones, so the order in load matters.
 */
package playmusic.android.nicovideo;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.velvanor.android.video.ExtractResult;
import com.velvanor.android.loader.async.CancelCheck;
import com.velvanor.android.loader.async.LoadSource;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

class NicoVideoLoadSource implements LoadSource {

    /**
     * Only its authority is replaced later; path and query are kept.
     */
    private final Uri originalUri;
    /**
     * Created fresh in each load call. Every request reads its cookies from here and stores
     * response cookies back, so cookies set by the watch page reach later requests.
     */
    private CookieManager cookieManager;
    /**
     * Appended as-is to every Cookie header built by buildCookieHeader.
     */
    private String sessionCookie;
    /**
     * Load may swap this for the fallback agent; the final value is also handed back in the result
     * extras.
     */
    private String userAgent;

    NicoVideoLoadSource(NicoVideoResolver owner, Uri uri) {
        this.owner = owner;
        this.originalUri = uri;
    }

    final NicoVideoResolver owner;

    /**
     * Value of the jsWatchApiUrl element; when empty, no auth key request is made.
     */
    private String watchApiUrl;

    /**
     * jsWatchId
     */
    private String watchId;

    /**
     * 有料会員かどうか jsIsPremium
     */
    private boolean premium;

    /**
     * 低画質モードにすること jsForceLow
     */
    private boolean forceLow;

    /**
     * 選択可能な画質 (jsVideoQuality*)
     */
    private String[] availableQualities;

    /**
     * optString gives an empty string when the JSON lacks the key, and requestVideoUrl treats that
     * the same as no key.
     */
    private String watchAuthKey;

    @Override
    public ExtractResult load(CancelCheck aCancel) {
	    // Failures are returned as ExtractResult rather than thrown: 403 for missing credentials,
	    // 1 for anything else.
	    if (owner.store == null) {
		    return ExtractResult.createErrorWithMessage(owner, 403, "UserInfoStore is not set");
	    }

		sessionCookie = owner.store.getSessionCookie();

		if (TextUtils.isEmpty(sessionCookie)) {
			return ExtractResult.createErrorWithMessage(owner, 403, "session cookie is empty");
		}
	    userAgent = owner.store.getUserAgent();

	    try {
		    // Clears the process-wide default cookie handler so HttpURLConnection does not add or
		    // keep cookies itself; cookies here travel only through headers built from
		    // cookieManager. This affects every connection in the process.
		    CookieHandler.setDefault(null);

		    cookieManager = new CookieManager();
		    cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);

		    Uri normalizedUri = originalUri.buildUpon().authority("sp.nicovideo.jp").build();

		    fetchWatchPage(normalizedUri);

		    // With no API URL and guest access off, both branches are skipped, watchAuthKey stays
		    // empty, and requestVideoUrl returns an error.
		    if (!TextUtils.isEmpty(watchApiUrl)) {
			    fetchWatchAuthKey(normalizedUri);
		    } else if (owner.allowGuest) {
			    // ゲストアクセス用にユーザーエージェントを変更
			    userAgent = owner.store.getFallbackUserAgent();

			    // Loads the original, non-mobile URI only so its cookies land in cookieManager
			    // before the getflv request.
			    warmUpSession(originalUri);
		    }

		    return requestVideoUrl(normalizedUri);

	    } catch (Exception e) {
			// IO, URI and JSON errors from any step all end up here as code 1 with the exception
			// message.
			return ExtractResult.createErrorWithMessage(owner, 1, e.getMessage());
	    }
    }

    /**
     * 元の動画ページをフェッチしてクッキーを保存する
     */
    private void warmUpSession(Uri uri) throws IOException, URISyntaxException{
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection)new URL(uri.toString()).openConnection();

            applyRequestHeaders(conn, uri);

            conn.connect();

            // The body is read only to complete the response and is then discarded; cookies are
            // stored afterwards.
            readResponseBody(conn);

            storeCookies(conn, uri);

        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * 動画ページをフェッチして解析する
     */
    private void fetchWatchPage(Uri uri) throws IOException, URISyntaxException {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection)new URL(uri.toString()).openConnection();

            applyRequestHeaders(conn, uri);

            conn.connect();

            String videoHtml = readResponseBody(conn);

            storeCookies(conn, uri);

            parseWatchPage(videoHtml);

        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * watch_auth_key をフェッチ
     */
    private void fetchWatchAuthKey(Uri uri) throws IOException, URISyntaxException, JSONException {

        // Repeats the check in load, so a call without an API URL does nothing and leaves
        // watchAuthKey unchanged.
        if (!TextUtils.isEmpty(watchApiUrl)) {
            HttpURLConnection conn = null;
            try {
                conn = (HttpURLConnection)new URL(watchApiUrl).openConnection();

                conn.setRequestProperty("Accept", "application/json, text/javascript, */*; q=0.01");
                conn.setRequestProperty("Accept-Language", "ja,en-US;q=0.8,en;q=0.6");
                conn.setRequestProperty("Origin", uri.getScheme() + "://" + uri.getAuthority());
                conn.setRequestProperty("Referer", uri.toString());
                // Cookies are looked up, and later stored, under the watch page URI rather than
                // watchApiUrl.
                applyRequestHeaders(conn, uri);

                conn.connect();

                String responseBody = readResponseBody(conn);

                storeCookies(conn, uri);

                // A body that is not a JSON object throws JSONException, which load turns into an
                // error result.
                JSONObject jsonob = new JSONObject(responseBody);
                watchAuthKey = jsonob.optString("watchAuthKey");

            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }
    }

    /**
     * Each field is set only when its element exists, so a missing element leaves the field at its
     * earlier value (null or false).
     */
    private void parseWatchPage(String html) {

        Document doc = Jsoup.parse(html);

        Element watchApiUrlElem = doc.getElementById("jsWatchApiUrl");
        if (watchApiUrlElem != null) {
            watchApiUrl = watchApiUrlElem.attr("value");
        }

        Element watchIdElem = doc.getElementById("jsWatchId");
        if (watchIdElem != null) {
            watchId = watchIdElem.attr("value");
        }

        Element premiumElem = doc.getElementById("jsIsPremium");
        if (premiumElem != null) {
            premium = "1".equals(premiumElem.attr("value"));
        }

        Element forceLowElem = doc.getElementById("jsForceLow");
        if (forceLowElem != null) {
            forceLow = "1".equals(forceLowElem.attr("value"));
        }

        // Listed from high to low, so availableQualities[0] is the best quality whose element is
        // "1"; for example High=0, Middle=1, Low=1 gives ["2", "1"].
        String[][] valueNamePairs = new String[][] {
                { "jsVideoQualityHigh", "4" },
                { "jsVideoQualityMiddle", "2" },
                { "jsVideoQualityLow", "1" },
        };
        List<String> list = new ArrayList<String>();
        for (String[] vnp : valueNamePairs) {
            Element qualityElem = doc.getElementById(vnp[0]);
            if (qualityElem != null && "1".equals(qualityElem.attr("value"))) {
                list.add(vnp[1]);
            }
        }
        availableQualities = list.toArray(new String[list.size()]);

	    int found = html.indexOf("視聴制限");
	    if (found >= 0) {
		    int from = Math.max(0, found - 20);
		    Math.min(html.length() - 1, from + 4 + 20);
	    }
    }

    /**
     * video url をフェッチ
     */
    private ExtractResult requestVideoUrl(Uri uri) {
	    // originalId, from the URI path, names the output file, while videoId prefers the page's
	    // watch id.
	    String originalId = owner.extractId(uri);
	    String videoId = TextUtils.isEmpty(watchId) ? owner.extractId(uri) : watchId;

	    if (TextUtils.isEmpty(videoId)) { return ExtractResult.createErrorWithMessage(owner, 1, "failed to extract videoId"); }

	    // guestAccess becomes true, when allowGuest is set, if the auth key is empty or if no
	    // quality was found.
	    boolean guestAccess = false;
	    if (TextUtils.isEmpty(watchAuthKey)) {
		    if (!owner.allowGuest) {
			    return ExtractResult.createErrorWithMessage(owner, 1, "mWatchAuthKey is null");
		    } else {
                guestAccess = true;
            }
	    }

	    // エンコード品質: availableQualities[0] or "1"
	    String bitrate = null;
	    if (availableQualities == null || availableQualities.length == 0) {
		    if (!owner.allowGuest) {
			    return ExtractResult.createErrorWithMessage(owner, 1, "mAvailableQualities is empty");
		    } else {
                guestAccess = true;
            }

	    } else {
		    // Non-premium or forced-low accounts always get "1"; a premium account with ["4", "2",
		    // "1"] gets "4".
		    bitrate = availableQualities[0];
		    if (!premium || forceLow) {
			    bitrate = "1";
		    }
        }

        HttpURLConnection conn = null;
        try {
            // postUri is used for the default headers and cookie lookup, while Origin and Referer
            // name the watch page.
            Uri postUri = Uri.parse("http://flapi.nicovideo.jp/api/getflv");
            conn = (HttpURLConnection)new URL(postUri.toString()).openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            // Redirects are not followed, so the body read is the getflv response itself.
            conn.setInstanceFollowRedirects(false);
            conn.setRequestProperty("Connection", "close");

            if (guestAccess) {
                conn.setRequestProperty("Accept", "*/*");
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            } else {
                conn.setRequestProperty("Accept", "text/plain, */*; q=0.01");
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            }
            conn.setRequestProperty("Accept-Language", "ja,en-US;q=0.8,en;q=0.6");
            conn.setRequestProperty("Origin", uri.getScheme() + "://" + uri.getAuthority());
            conn.setRequestProperty("Referer", uri.toString());
            applyRequestHeaders(conn, postUri);

            // getOutputStream opens the connection, so the later connect call has no further
            // effect.
            OutputStream os = conn.getOutputStream();
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            // A guest request sends only v; a signed-in request also sends device, watch_auth_key
            // and eco.
            if (guestAccess) {
                params.add(new BasicNameValuePair("v", videoId));
            } else {
                params.add(new BasicNameValuePair("device", "iphone3"));
                params.add(new BasicNameValuePair("watch_auth_key", watchAuthKey));
                params.add(new BasicNameValuePair("v", videoId));
                params.add(new BasicNameValuePair("eco", bitrate));
            }
            UrlEncodedFormEntity entity = new UrlEncodedFormEntity(params);
            entity.writeTo(os);
            os.close();

            conn.connect();

            String response = readResponseBody(conn);
            storeCookies(conn, postUri);

            // url がでてくる
            String url = Uri.parse("http://example.com/?" + response).getQueryParameter("url");
            if (TextUtils.isEmpty(url)) {
                return ExtractResult.createErrorWithMessage(owner, 1, "failed to parse getflv response");
            }
            Uri downloadUri = Uri.parse(url);
            // For id "sm9" this gives "sm9.mp4".
            String fname = originalId + ".mp4";
            String extension = originalId + ".mp4";

	        Bundle extras = new Bundle();
	        // Holds the cookies matching the download host plus the session cookie, and the final
	        // user agent, so the downloader can send them again.
	        extras.putString("Cookie", buildCookieHeader(downloadUri, new HashMap<String, List<String>>()));
	        extras.putString("User-Agent", userAgent);

            return ExtractResult.createWithExtras(owner, downloadUri, fname, extension, extras);

        } catch (Exception e) {
	        return ExtractResult.createErrorWithMessage(owner, 1, e.getMessage());

        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Sets User-Agent first, then a Cookie header built for this URI from cookieManager and the
     * session cookie.
     */
    private void applyRequestHeaders(HttpURLConnection conn, Uri uri) throws IOException, URISyntaxException  {
	    if (!TextUtils.isEmpty(userAgent)) {
		    conn.setRequestProperty("User-Agent", userAgent);
	    }

        // cookie処理
        String cookie = buildCookieHeader(uri, conn.getRequestProperties());
        if (cookie != null) {
            conn.setRequestProperty("Cookie", cookie);
        }
    }

    /**
     * Appends each Cookie value followed by ";", then the session cookie; for example ["a=1"] with
     * session "s=2" gives "a=1;s=2". With an empty session cookie, the trailing ";" is cut
     * instead, giving "a=1".
     */
    private String buildCookieHeader(Uri uri, Map<String, List<String>> requestHeaders) throws IOException, URISyntaxException {
        Map<String, List<String>> cookieHeaders = cookieManager.get(new URI(uri.toString()), requestHeaders);
        List<String> cookies = cookieHeaders.get("Cookie");

        StringBuilder buf = new StringBuilder();
        if (cookies != null) {
            for (String v : cookies) {
                buf.append(v).append(";");
            }
        }
        return TextUtils.isEmpty(sessionCookie) ? buf.substring(0, buf.length()-1) : buf.substring(0, buf.length()) + sessionCookie;
    }
    
    /**
     * Reads the whole body as UTF-8 in 1024-char chunks; HttpURLConnection throws IOException from
     * getInputStream for error status codes, which ends the chain.
     */
    private String readResponseBody(HttpURLConnection conn) throws IOException {
        BufferedReader r = null;
        StringBuilder built = new StringBuilder();
        try {
            r = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));

            char buf[] = new char[1024];
            int len;
            while ((len = r.read(buf)) >= 0) {
                built.append(buf, 0, len);
            }
        } finally {
            if (r != null) {
                r.close();
            }
        }
        return built.toString();
    }
    
    /**
     * Set-Cookie headers of the response are recorded under the given URI, which decides where
     * later lookups find them.
     */
    private void storeCookies(HttpURLConnection conn, Uri uri) throws IOException, URISyntaxException {
        Map<String, List<String>> headerFields = conn.getHeaderFields();
        // Cookieが発行されたら　cookieの処理
        cookieManager.put(new URI(uri.toString()), headerFields);
    }
}
