// Stand-in for the nend SDK (net.nend.android), which no registry serves.
package net.nend.android;

public interface NendAdListener {
    void onReceiveAd(NendAdView adView);

    void onFailedToReceiveAd(NendAdView adView);
}
