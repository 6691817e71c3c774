/*
 * Sends a GET to a boot URL built from host, bundle id and version, reads the whole body as UTF-8
 * JSON and returns its boolean "data1". Stream and connection are released in finally, while I/O
 * and JSON errors propagate to the caller.
 */
package common.bootcheck;

import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class BootClient {
    public BootClient() {}

    public Boolean fetchBootData(String bootHost, String bundleId, String version)
        throws IOException, JSONException {
        boolean result;
        HttpURLConnection connection = null;
        URL url = this.buildBootUrl(bootHost, bundleId, version);

        InputStream input = null;
        try {
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            connection.connect();

            input = connection.getInputStream();
            ByteArrayOutputStream output = new ByteArrayOutputStream(1024);
            byte[] buffer = new byte[1024];
            // read returns -1 at end of stream; any other count, including zero, is appended and
            // the loop continues.
            while (true) {
                int n = input.read(buffer, 0, buffer.length);
                if (n < 0) {
                    break;
                } else {
                    output.write(buffer, 0, n);
                }
            }

            String s = new String(output.toByteArray(), "UTF-8");
            JSONObject json = new JSONObject(s);
            // getBoolean throws JSONException when "data1" is missing or cannot be read as a
            // boolean.
            result = json.getBoolean("data1");
        } finally {
            if (input != null) {
                input.close();
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
        return result;
    }

    private URL buildBootUrl(String bootHost, String bundleId, String version)
        throws MalformedURLException {
        Uri uri = Uri.parse("http://acclog." + bootHost + "/boot")
                                  .buildUpon()
                                  .appendQueryParameter("bundleId", bundleId)
                                  .appendQueryParameter("version", version)
                                  .build();
        return new URL(uri.toString());
    }
}
