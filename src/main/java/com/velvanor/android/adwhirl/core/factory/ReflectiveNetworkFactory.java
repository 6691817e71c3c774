/*
 * Builds ad handlers by reflection. Each createHandler call invokes the public constructor of the
 * configured RegistryAdLoader subclass that takes an AdWhirlManager, a com.a.a_2 and an
 * AdNetworkLookup, and passes it the lookup given here.
 */
package com.velvanor.android.adwhirl.core.factory;

import android.util.Log;

import com.velvanor.android.adwhirl.core.AdHandlerFactory;
import com.velvanor.android.adwhirl.core.AdWhirlManager;

import java.lang.reflect.Constructor;

final public class ReflectiveNetworkFactory implements AdHandlerFactory {

    private ReflectiveNetworkFactory(){ }

    public ReflectiveNetworkFactory(Class<? extends RegistryAdLoader> networkClass,
                                    AdNetworkLookup lookup)
    {
        this.networkClass = networkClass;
        this.lookup = lookup;
    }

    @Override
    public com.a.b_2 createHandler(
            AdWhirlManager manager,
            com.a.a_2 adView) {
        try{
            // getConstructor finds only public constructors, so a subclass without that exact
            // public signature fails here.
            Constructor<?> ctor =
                    this.networkClass
                            .getConstructor(
                                    AdWhirlManager.class,
                                    com.a.a_2.class,
                                    AdNetworkLookup.class);
                return (com.a.b_2)ctor.newInstance(
                        manager, adView, lookup);
        } catch (Exception e){
            // Any failure, including an exception thrown inside the constructor, is logged and
            // becomes a null handler.
            Log.w("AdWhirlEasyKit", e);
            return null;
        }
    }

    private AdNetworkLookup lookup;
    private Class<? extends RegistryAdLoader> networkClass;
}
