// Stands in for the vendor's Bead ad server d.promo-server.example: /ad/json/?sid=<spot>&orientation=&app=1&count=<n>
// [&aid=<id>|<id>...] answers one ad of the spot from stubs/data/ads.tsv as {"adId","imageUrl","linkUrl","type"},
// one the app has not had yet (aid) where the spot has one, else the n-th in turn; a spot with no ads gets an
// empty answer. /img/<adId>.png is the ad's image in its colour.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import stubserver.StubServers.Call;
import stubserver.StubServers.Fail;

public class PromoAds implements StubServers.Service {

    @Override
    public void serve(Call call) throws IOException {
        if (!call.path.equals("/ad/json/")) {
            FlipAds.image(call, FlipAds.IMAGE.matcher(call.path));
            return;
        }
        String spot = call.param("sid", null);
        if (spot == null) {
            throw new Fail(400, "sid missing");
        }
        int count = call.intParam("count", 0, 0, Integer.MAX_VALUE);
        List<String> had = List.of(call.param("aid", "").split("\\|"));
        List<Map<String, String>> ads = Data.table("ads.tsv").stream()
                .filter(ad -> ad.get("host").equals(call.host) && ad.get("spot").equals(spot))
                .collect(Collectors.toList());
        if (ads.isEmpty()) {
            call.reply(200, "application/json", "");
            return;
        }
        Map<String, String> ad = ads.stream().filter(a -> !had.contains(a.get("adId"))).findFirst()
                .orElse(ads.get(count % ads.size()));
        JsonObject json = new JsonObject();
        json.addProperty("adId", Data.num(ad, "adId"));
        json.addProperty("imageUrl", call.base() + "/img/" + ad.get("adId") + ".png");
        json.addProperty("linkUrl", ad.get("link"));
        json.addProperty("type", "image");
        call.reply(200, "application/json", new Gson().toJson(json));
    }
}
