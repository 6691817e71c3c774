/*
 * Holds one process-wide map from adapter class names to their ViewPool. Adapters register their
 * pool on first use, and GoogleAdBanner walks all pools to clear them.
 */
package com.velvanor.android.adwhirl.banner.adapter;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class ViewPoolRegistry {

    private static ViewPoolRegistry INSTANCE = new ViewPoolRegistry();

    public static ViewPoolRegistry getInstance(){
        return INSTANCE;
    }

    private Map<String, ViewPool> poolsByName = new HashMap<String, ViewPool>();

    public ViewPool getPool(Class<? extends BannerAdapterBase> c) {
        // Keys on the canonical name, so the class-based and name-based methods reach the same
        // entries.
        return getPoolByName(c.getCanonicalName());
    }

    public ViewPool getPoolByName(String name) {
        return poolsByName.get(name);
    }

    public ViewPool setPool(Class<? extends BannerAdapterBase> c, ViewPool pool) {
        return setPoolByName(c.getCanonicalName(), pool);
    }

    public ViewPool setPoolByName(String name, ViewPool pool) {
        return poolsByName.put(name, pool);
    }

    public Collection<ViewPool> getPools() {
        return poolsByName.values();
    }
}
