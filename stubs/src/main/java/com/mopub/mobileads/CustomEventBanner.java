// Stand-in for the MoPub SDK (com.mopub.mobileads) custom-event API.
package com.mopub.mobileads;

public abstract class CustomEventBanner {
    public interface CustomEventBannerListener {
        void onBannerFailed(MoPubErrorCode errorCode);
    }
}
