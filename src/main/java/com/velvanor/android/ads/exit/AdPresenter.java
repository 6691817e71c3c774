/*
 * Pluggable source of a custom exit ad that is prepared first and then shown.
 */
package com.velvanor.android.ads.exit;

import android.app.Activity;

public interface AdPresenter {
    public void prepare(Activity activity);
    public boolean show(Activity activity, BooleanCallback callback);
}
