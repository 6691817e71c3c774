/*
 * Extends AdViewHandler with a lookup that subclasses use to find registered networks by key. Its
 * constructor shape is the one ReflectiveNetworkFactory invokes.
 */
package com.velvanor.android.adwhirl.core.factory;

import com.velvanor.android.adwhirl.core.AdEventDispatcher;
import com.velvanor.android.adwhirl.core.AdViewHandler;
import com.velvanor.android.adwhirl.core.AdWhirlManager;

public class RegistryAdLoader
        extends AdViewHandler {

    private AdNetworkLookup lookup;

    public RegistryAdLoader(
            AdWhirlManager manager,
            com.a.a_2 adView,
            AdNetworkLookup lookup)
    {
        super(manager, adView);
        this.lookup = lookup;
    }

    protected AdEventDispatcher find(Object name){
        return lookup.find(name);
    }
}
