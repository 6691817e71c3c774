// Stand-in for the i-mobile SDK (jp.co.imobile.android), which no registry serves.
package jp.co.imobile.android;

public interface AdViewRequestListener {
    void onCompleted(AdRequestResult result, AdView adView);

    void onFailed(AdRequestResult result, AdView adView);
}
