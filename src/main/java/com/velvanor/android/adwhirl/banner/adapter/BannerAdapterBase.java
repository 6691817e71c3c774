/*
 * Base for custom event banner adapters. It checks once per instance whether the ad library's
 * classes load, converts dp to pixels, and gives each adapter class one shared ViewPool from
 * ViewPoolRegistry, created on first use.
 */
package com.velvanor.android.adwhirl.banner.adapter;

import android.content.Context;

import com.google.ads.mediation.customevent.CustomEventBanner;

/**
 * カスタムイベントバナーのアダプタの基底クラス。
 */
abstract class BannerAdapterBase implements CustomEventBanner {

    private Boolean cachedAvailability;

    /**
     * @return true when the required classes are available on the device
     */
    public boolean isAvailable() {
        // The Boolean stays null until the first call, which runs the class check; later calls
        // reuse that result. A null list from requiredClasses counts as available.
        if(cachedAvailability == null) {
            cachedAvailability = checkRequiredClasses();
        }
        return cachedAvailability.booleanValue();
    }

    private boolean checkRequiredClasses() {
        String[] classNames = requiredClasses();
        if (classNames == null) {
            return true;
        }

        try {
            for (String clazz : classNames) {
                Class.forName(clazz);
            }
        } catch (ClassNotFoundException e) {
            return false;
        }
        return true;
    }

    /**
     * @return 該当する広告の実装に必要なクラス名の一覧
     */
    protected abstract String[] requiredClasses();

    /**
     * 画面の密度に応じて dp のサイズを Pixel サイズにスケールする．
     */
    protected int[] scaleSize(Context context, int width, int height) {

        float density = context.getResources()
                               .getDisplayMetrics()
                               .density;

        return new int[]{
                (int)((width * density) + 0.5f),
                (int)((height * density) + 0.5f) };
    }

    /**
     * @return 当該広告タイプの ViewPool
     */
    protected ViewPool getPool() {
        // Keyed by the runtime subclass, so all instances of one adapter type share a pool;
        // createPool runs only when none is registered yet.
        ViewPool pool =
                ViewPoolRegistry.getInstance().getPool(getClass());

        if(pool == null) {
            pool = createPool();
            ViewPoolRegistry.getInstance().setPool(getClass(), pool);
        }

        return pool;
    }

    protected ViewPool createPool() {
        return NoOpViewPool.getInstance();
    }
}
