// Stand-in for the AdTicker SDK (adticker.library), which no registry serves.
// The ad service is a plain stand-in: the ticker never loads anything. The private fields are the
// ones the app reads and writes by reflection (playmusic.android.util.ads.AdTickerAccessor).
package adticker.library;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.webkit.WebView;

import java.util.Timer;

public class AdTickerView extends WebView {
    private Activity activity;
    private Timer mtimer;
    private boolean read;
    private BroadcastReceiver connectivityActionReceiver;

    public AdTickerView(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public void AdTickerId(String adTickerId) {
    }

    public void onLoad() {
    }

    public void onRestart() {
    }

    public void end() {
        activity = null;
    }
}
