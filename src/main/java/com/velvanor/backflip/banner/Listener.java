/*
 * Receives one ad-load outcome: an error result or a loaded banner.
 */
package com.velvanor.backflip.banner;

public interface Listener {
    void onAdError(AdTask task, AdResult previousResult);
    void onBanner(AdTask task, Banner banner);
}
