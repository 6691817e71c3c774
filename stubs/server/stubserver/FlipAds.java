// Stands in for the vendor's flip ad server ads.example: /bfad/v1/get answers the Backflip (splash) ads,
// /mfad/v1/get the Middleflip ads for the request's locale from stubs/data/ads.tsv, as [{"link","img"}] (empty
// when the locale has none); /img/<adId>.png is the ad's image of its size, filled with its colour.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import stubserver.StubServers.Call;
import stubserver.StubServers.Fail;

public class FlipAds implements StubServers.Service {
    static final Pattern IMAGE = Pattern.compile("/img/(\\d+)\\.png");

    @Override
    public void serve(Call call) throws IOException {
        String spot;
        switch (call.path) {
            case "/bfad/v1/get":
                spot = "bfad";
                break;
            case "/mfad/v1/get":
                spot = "mfad";
                break;
            default:
                image(call, IMAGE.matcher(call.path));
                return;
        }
        String locale = call.param("locale", "");
        JsonArray ads = new JsonArray();
        for (Map<String, String> ad : Data.table("ads.tsv")) {
            if (ad.get("host").equals(call.host) && ad.get("spot").equals(spot) && ad.get("locale").equals(locale)) {
                JsonObject json = new JsonObject();
                json.addProperty("link", ad.get("link"));
                json.addProperty("img", call.base() + "/img/" + ad.get("adId") + ".png");
                ads.add(json);
            }
        }
        call.reply(200, "application/json", new Gson().toJson(ads));
    }

    /** Answers /img/<adId>.png of this host's ad with a PNG of the ad's size in the ad's colour. */
    static void image(Call call, Matcher image) throws IOException {
        Map<String, String> ad = image.matches() ? Data.find(Data.table("ads.tsv"), "adId", image.group(1)) : null;
        if (ad == null || !ad.get("host").equals(call.host)) {
            throw new Fail(404, "Not found: " + call.path);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        BufferedImage img = new BufferedImage((int) Data.num(ad, "width"), (int) Data.num(ad, "height"), BufferedImage.TYPE_INT_RGB);
        Graphics2D fill = img.createGraphics();
        fill.setColor(Color.decode(ad.get("color")));
        fill.fillRect(0, 0, img.getWidth(), img.getHeight());
        ImageIO.write(img, "png", png);
        call.reply("image/png", png.toByteArray());
    }
}
