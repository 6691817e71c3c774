// Stand-in for the i-mobile SDK (jp.co.imobile.android), which no registry serves.
// The ad service is a plain stand-in: start() ends in the listener's onFailed.
package jp.co.imobile.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdViewRequestListener listener;

    private AdView(Context context) {
        super(context);
    }

    public static AdView createForAdWhirl(Context context, int mediaId, int spotId) {
        return new AdView(context);
    }

    public static AdView createForAdWhirl(Context context, int publisherId, int mediaId, int spotId) {
        return new AdView(context);
    }

    public void setOnRequestListener(AdViewRequestListener listener) {
        this.listener = listener;
    }

    public void start() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onFailed(new AdRequestResult(), AdView.this);
                }
            }
        });
    }
}
