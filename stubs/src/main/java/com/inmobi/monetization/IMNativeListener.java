// Stand-in for the InMobi 4.x SDK (com.inmobi.monetization); the served InMobi artifacts have another API.
package com.inmobi.monetization;

public interface IMNativeListener {
    void onNativeRequestSucceeded(IMNative nativeAd);

    void onNativeRequestFailed(IMErrorCode errorCode);
}
