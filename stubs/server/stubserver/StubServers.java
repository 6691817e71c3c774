// Stands in for the content servers the app calls (see the services in HOSTS): one HTTP server on
// 127.0.0.1:80 and one HTTPS server on 127.0.0.1:443 (NanoHTTPD, which, unlike the JDK's HttpServer, takes
// the "//video/..." paths the Dailymotion parser builds), choosing the service by the Host header. The JVM's
// hosts file (stubs/hosts, -Djdk.net.hosts.file) points those host names here; the key store
// target/stub.p12 (made by the pom from stubs/hosts) carries them all. A JUnit rule: the first use in a
// JVM starts the servers, which then stay up.
package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import fi.iki.elonen.NanoHTTPD;
import fi.iki.elonen.NanoHTTPD.IHTTPSession;
import fi.iki.elonen.NanoHTTPD.Response;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.junit.rules.ExternalResource;

public class StubServers extends ExternalResource {

    /** One service per host name; stubs/hosts lists the same names. */
    static final Map<String, Service> HOSTS = new HashMap<>(Map.of(
            "gdata.youtube.com", new YouTubeGData(),
            "www.google.co.jp", new GoogleVideoSearch(),
            "api.dailymotion.com", new Dailymotion(),
            "api.search.nicovideo.jp", new NicoSearch(),
            "rankings.example", new Charts(),
            "music-api.service.example", new ArtistIndex(),
            "acclog.lock.example", new BootCheck()));

    static {
        // the vendor's update, notice and push servers (company android.playmusic) and its ad and access-log servers
        HOSTS.putAll(Map.of(
            "appversion.android.playmusic", new AppVersion(),
            "appln.android.playmusic", new AppNotice(),
            "android.playmusic", new PushServer(),
            "ads.example", new FlipAds(),
            "log.example", new AccessLog(),
            "d.promo-server.example", new PromoAds()));
        // the watch pages hold no state: one service for each site's hosts (www.nicovideo.jp's other paths: ranking)
        Service youTube = new YouTubeWatch();
        Service nico = new NicoWatch(new NicoRanking());
        HOSTS.putAll(Map.of("m.youtube.com", youTube, "www.youtube.com", youTube,
            "www.nicovideo.jp", nico, "sp.nicovideo.jp", nico, "flapi.nicovideo.jp", nico, "secure.nicovideo.jp", nico));
        HOSTS.put("www.dailymotion.com", new DailymotionEmbed());
        HOSTS.put("media.example", new Media());
    }

    interface Service {
        void serve(Call call) throws IOException;
    }

    /** Thrown by a service to answer with an HTTP error status and a plain-text message. */
    static class Fail extends RuntimeException {
        final int status;

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** One request: method, scheme, host, path (repeated slashes folded), query parameters, headers (lower-case names), body. */
    static class Call {
        final String method;
        final String scheme;
        final String host;
        final String path;
        final Map<String, String> params;
        final Map<String, String> headers;
        final String body;
        Response response;

        Call(IHTTPSession session, String scheme) throws IOException {
            this.method = session.getMethod().name();
            this.scheme = scheme;
            this.host = session.getHeaders().getOrDefault("host", "").replaceFirst(":\\d+$", "").toLowerCase();
            this.path = session.getUri().replaceAll("/{2,}", "/");
            this.headers = session.getHeaders();
            String query = session.getQueryParameterString();
            this.params = pairs(query == null ? "" : query, "&");
            byte[] bytes = new byte[Integer.parseInt(session.getHeaders().getOrDefault("content-length", "0"))];
            new DataInputStream(session.getInputStream()).readFully(bytes);
            this.body = new String(bytes, StandardCharsets.UTF_8);
        }

        String param(String name, String fallback) {
            String value = params.get(name);
            return value == null || value.isEmpty() ? fallback : value;
        }

        int intParam(String name, int fallback, int min, int max) {
            String value = param(name, null);
            try {
                int n = value == null ? fallback : Integer.parseInt(value.trim());
                if (n < min || n > max) {
                    throw new NumberFormatException();
                }
                return n;
            } catch (NumberFormatException e) {
                throw new Fail(400, "Invalid value for parameter " + name + ": " + value);
            }
        }

        /** scheme://host of this request, for links back to this server. */
        String base() {
            return scheme + "://" + host;
        }

        void reply(int status, String contentType, String text) {
            response = NanoHTTPD.newFixedLengthResponse(Response.Status.lookup(status), contentType + "; charset=UTF-8", text);
        }

        void reply(String contentType, byte[] bytes) {
            response = NanoHTTPD.newFixedLengthResponse(Response.Status.OK, contentType, new ByteArrayInputStream(bytes),
                    bytes.length);
        }

        /** The body as a JSON object; a 400 when it is not one. */
        JsonObject json() {
            try {
                return JsonParser.parseString(body).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new Fail(400, "Malformed JSON body");
            }
        }
    }

    /** name=value pairs separated by the separator (a query, a form body, a cookie header), decoded. */
    static Map<String, String> pairs(String text, String separator) {
        Map<String, String> pairs = new HashMap<>();
        for (String pair : text.split(separator)) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                pairs.put(URLDecoder.decode(pair.substring(0, eq).trim(), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1).trim(), StandardCharsets.UTF_8));
            }
        }
        return pairs;
    }

    static String encode(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    @Override
    protected void before() throws Exception {
        start();
    }

    /** Starts both servers unless this JVM already did (a system property survives Robolectric's class loaders). */
    public static synchronized void start() throws Exception {
        if (System.getProperty("stubserver.started") != null) {
            return;
        }
        server(80, "http").start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
        NanoHTTPD https = server(443, "https");
        https.makeSecure(sslContext().getServerSocketFactory(), null);
        https.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
        System.setProperty("stubserver.started", "true");
    }

    static NanoHTTPD server(int port, String scheme) {
        return new NanoHTTPD("127.0.0.1", port) {
            @Override
            public Response serve(IHTTPSession session) {
                return handle(session, scheme);
            }
        };
    }

    static SSLContext sslContext() throws Exception {
        char[] password = "changeit".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream("target/stub.p12")) {
            keys.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, password);
        SSLContext context = SSLContext.getInstance("TLS", "SunJSSE");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }

    static Response handle(IHTTPSession session, String scheme) {
        Call call;
        try {
            call = new Call(session, scheme);
        } catch (IOException | RuntimeException e) {
            return NanoHTTPD.newFixedLengthResponse(Response.Status.BAD_REQUEST, "text/plain", String.valueOf(e));
        }
        try {
            Service service = HOSTS.get(call.host);
            if (service == null) {
                throw new Fail(404, "No service for host " + call.host);
            }
            service.serve(call);
        } catch (Fail fail) {
            call.reply(fail.status, "text/plain", fail.getMessage());
        } catch (IOException | RuntimeException e) {
            call.reply(500, "text/plain", String.valueOf(e));
        }
        return call.response;
    }
}
