/*
 * Holds the chosen advertisement's link from its JSON entry and its decoded image. AdFetchTask
 * builds it and hands it to Listener.onBanner; neither field changes after construction.
 */
package com.velvanor.backflip.banner;

import android.graphics.drawable.Drawable;

final class DrawableBanner implements Banner {

    private String link;
    private Drawable drawable;

    private DrawableBanner() {
        // unimplemented
    }

    DrawableBanner(String link, Drawable drawable) {
        this.link = link;
        this.drawable = drawable;
    }

    @Override
    public Drawable getDrawable() {
        return this.drawable;
    }

    @Override
    public String getLink() {
        return this.link;
    }

}
