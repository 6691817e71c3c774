/*
 * Implements ViewPool as a shared singleton that keeps nothing: obtain always returns null and the
 * other methods do nothing, so callers always create fresh views.
 */
package com.velvanor.android.adwhirl.banner.adapter;

import android.view.View;

public class NoOpViewPool implements ViewPool {

    private static NoOpViewPool INSTANCE = new NoOpViewPool();

    public static NoOpViewPool getInstance(){
        return INSTANCE;
    }

    @Override
    public View obtain(Object v) {
        return null;
    }

    @Override
    public void recycle(View v) {
    }

    @Override
    public void associate(View v, Object keyObject) {
    }

    @Override
    public void clear(Object keyObject) {
    }
}
