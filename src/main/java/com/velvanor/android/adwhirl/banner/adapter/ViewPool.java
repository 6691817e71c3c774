/*
 * Declares a pool that hands out, takes back, ties to owners and clears views for each key object.
 */
package com.velvanor.android.adwhirl.banner.adapter;

import android.view.View;

public interface ViewPool {
    public View obtain(Object keyObject);
    public void recycle(View v);
    public void associate(View v, Object keyObject);
    public void clear(Object keyObject);
}
