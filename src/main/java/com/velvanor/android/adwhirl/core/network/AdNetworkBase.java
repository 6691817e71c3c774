/*
 * Base for ad networks: the constructor hands a config Bundle to readConfig, and isAvailable
 * reports whether every class named by requiredClasses can be loaded.
 */
package com.velvanor.android.adwhirl.core.network;

import android.os.Bundle;

import com.velvanor.android.adwhirl.core.AdEventDispatcher;

public abstract class  AdNetworkBase extends AdEventDispatcher {

    public AdNetworkBase()
    {
        // An empty bundle, so readConfig sees every key as missing: getString gives null and
        // getInt gives 0.
        this(new Bundle());
    }

    public AdNetworkBase(Bundle config)
    {
        if(config == null)
            throw new IllegalArgumentException("config cannot be null");

        // Runs before subclass field initializers, so a subclass field set in readConfig must have
        // no initializer or it would be overwritten afterwards.
        readConfig(config);
    }

    /**
     * 広告表示に必要なクラスがインストールされており
     * 広告表示が可能かどうかを調べる
     * @return 広告の取得が有用なネットワークであればtrue
     */
    public boolean isAvailable() {

        // Not cached, so every call loads the classes again; a null list counts as available.
        String[] clazzes = requiredClasses();
        if(clazzes != null) {
            try {
                for(String clazz: clazzes) {
                    Class.forName(clazz);
                }
            } catch(ClassNotFoundException e) {
                return false;
            }
        }

        return true;
    }

    /**
     * 動作に必要なクラスの名称を列挙する
     * @return 存在を調べるクラスのリスト null許容
     */
    protected abstract String[] requiredClasses();

    /**
     * プロパティを読み出す
     * @param config プロパティ設定値
     */
    protected abstract void readConfig(Bundle config);

}
