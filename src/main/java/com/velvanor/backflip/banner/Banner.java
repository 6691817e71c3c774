/*
 * A loaded advertisement: the image to show and its link.
 */
package com.velvanor.backflip.banner;

import android.graphics.drawable.Drawable;

public interface Banner {
    Drawable getDrawable();
    String getLink();
}
