// Stand-in for the nend SDK (net.nend.android), which no registry serves.
// The ad service is a plain stand-in: the load that starts with the view ends in onFailedToReceiveAd.
package net.nend.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.LinearLayout;

public class NendAdView extends LinearLayout {
    private NendAdListener listener;

    public NendAdView(Context context, int spotId, String apiKey) {
        super(context);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onFailedToReceiveAd(NendAdView.this);
                }
            }
        });
    }

    public void setListener(NendAdListener listener) {
        this.listener = listener;
    }
}
