// Stand-in for the obfuscated AdWhirl SDK: com.a.g = AdWhirlLayout.ViewAdRunnable, which no registry serves.
// Shows a network's ad view in the AdWhirl layout.
package com.a;

import android.view.ViewGroup;

public class g implements Runnable {
    private final a_2 layout;
    private final ViewGroup adView;

    public g(a_2 layout, ViewGroup adView) {
        this.layout = layout;
        this.adView = adView;
    }

    @Override
    public void run() {
        layout.removeAllViews();
        layout.addView(adView);
    }
}
