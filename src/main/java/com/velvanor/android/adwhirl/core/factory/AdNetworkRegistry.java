/*
 * Keeps a map from arbitrary keys to event dispatchers and serves it as the lookup for managers it
 * builds, whose reflective factories receive this registry.
 */
package com.velvanor.android.adwhirl.core.factory;

import com.velvanor.android.adwhirl.core.AdEventDispatcher;
import com.velvanor.android.adwhirl.core.AdWhirlManager;

import java.util.HashMap;
import java.util.Map;

public class AdNetworkRegistry implements AdNetworkLookup {

    private Map<Object, AdEventDispatcher> networks =
            new HashMap<Object, AdEventDispatcher>();

    public AdWhirlManager createSpec(String name, int containerId,
                                     Class<? extends RegistryAdLoader> networkClass) {

        // The factory gets this registry as its lookup, so it sees later registrations too.
        ReflectiveNetworkFactory factory  =
                new ReflectiveNetworkFactory(networkClass, this);

        return new AdWhirlManager(name, containerId, factory);
    }

    public AdNetworkRegistry register(Object key, AdEventDispatcher network)
    {
        // A repeated key replaces the earlier dispatcher.
        networks.put(key, network);
        return this;
    }

    @Override
    public AdEventDispatcher find(Object name){
        // An unregistered key yields null.
        return networks.get(name);
    }
}
