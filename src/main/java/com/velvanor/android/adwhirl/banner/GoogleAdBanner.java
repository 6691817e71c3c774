/*
 * Places one Google Ads BANNER AdView in each container view and loads it. Activity callbacks
 * drive the flow. onResume finds the container and calls onViewGroupResume, which does nothing if
 * the optional filter rejects the banner, the container is null or it already holds a live ad.
 * onPause also asks every pool in ViewPoolRegistry to clear what it holds for the activity, and
 * onDestroy destroys the ads created with that activity. The container-to-ad map is the only state
 * these callbacks share.
 */
package com.velvanor.android.adwhirl.banner;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.velvanor.android.adwhirl.ActivityLifecycle;
import com.velvanor.android.adwhirl.EventFilter;
import com.velvanor.android.adwhirl.FilterAware;
import com.velvanor.android.adwhirl.ViewGroupLifecycle;
import com.velvanor.android.adwhirl.banner.adapter.ViewPool;
import com.velvanor.android.adwhirl.banner.adapter.ViewPoolRegistry;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The banner that shows a Google Ads AdView.
 */
public class GoogleAdBanner implements FilterAware, ActivityLifecycle, ViewGroupLifecycle{

    private String publisherId;
    private int refreshInterval;
    /**
     * Containers are weak keys and each AdView sits behind a WeakReference, so this map keeps
     * neither alive; a cleared reference counts as no ad.
     */
    private Map<Object,WeakReference<AdView>> viewsByGroup =
            new WeakHashMap<Object,WeakReference<AdView>>();
    private EventFilter eligibility;

    private GoogleAdBanner() { }

    public GoogleAdBanner(String publisherId, int interval) {
        this.publisherId = publisherId;
        this.refreshInterval = interval;
    }

    public int getRefreshInterval() { return refreshInterval; }

    public void setRefreshInterval(int refreshInterval) {
        this.refreshInterval = refreshInterval;
    }

    /**
     * With no filter set every request passes; otherwise the filter judges this banner instance.
     */
    private boolean canShow() {
        if(eligibility == null) return true;
        return eligibility.accepts(this);
    }

    /**
     * 指定コンテナに追加済みの AdView を返す
     * @param view コンテナ
     * @return 追加済みの AdView。なければ null
     */
    private AdView findAdView(ViewGroup view) {
        WeakReference<AdView> adView = viewsByGroup.get(view);
        // Null both for a container that was never recorded and for one whose AdView was
        // collected, which lets onViewGroupResume add a fresh one.
        return (adView == null) ? null : adView.get();
    }

    private ViewGroup findContainer(Activity activity) {
        View view = activity.findViewById(getRefreshInterval());
        // Null when no view is found or the view is not a ViewGroup, which makes onViewGroupResume
        // return early.
        return (view instanceof ViewGroup) ? (ViewGroup)view : null;
    }

    // -- FilterAware start --

    @Override
    public void setFilter(EventFilter eligibility) {
        this.eligibility = eligibility;
    }

    // -- FilterAware end --

    // -- ViewGroupLifecycle start --

    @Override
    public void onAttach(Activity activity, ViewGroup container) {
        // noop
    }

    @Override
    public void onDetach(Activity activity, ViewGroup container) {
        // noop
    }

    /**
     * コンテナに広告がまだなければ AdView を追加して読み込む
     * @param container コンテナ
     */
    @Override
    public void onViewGroupResume(Activity activity, ViewGroup container) {
        if(!canShow()) return;

        if(container == null) return;

        // Makes resume idempotent: repeated calls for one container never add a second banner
        // while the first is still alive.
        if(findAdView(container) != null) return;

        AdView adView = new AdView(
                activity,
                AdSize.BANNER,
                publisherId);
        container.addView(adView);
        adView.loadAd(new AdRequest());

        // Recorded only after addView and loadAd return, so a throw in either leaves no entry.
        viewsByGroup.put(container, new WeakReference<AdView>(adView));
    }

    /**
     * View の状態に関係なく広告が表示されない状態になった
     * @param container コンテナ
     */
    @Override
    public void onViewGroupPause(Activity activity, ViewGroup container) {
        ViewGroup v = container;
        AdView adView;

        adView = findAdView(v);
        if(adView == null) return;
    }

    // -- ViewGroupLifecycle end --

    // -- ActivityLifecycle start --

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onStart(Activity activity) {
    }

    @Override
    public void onPause(Activity activity) {
        onViewGroupPause(activity, findContainer(activity)); // pause ad
        // Every registered pool, whatever adapter class it serves, is asked to clear its views for
        // this activity.
        for(ViewPool pool : ViewPoolRegistry.getInstance().getPools()) {
            pool.clear(activity);
        }
    }

    @Override
    public void onResume(Activity activity) {
        onViewGroupResume(activity, findContainer(activity)); // resume ad
    }

    @Override
    public void onStop(Activity activity) {
    }

    @Override
    public void onDestroy(Activity activity) {
        // An explicit Iterator lets entries be removed during the walk without
        // ConcurrentModificationException. Entries whose ad was collected are pruned, ads whose
        // context is this activity are destroyed and dropped, and ads of other activities stay.
        Iterator<Map.Entry<Object,WeakReference<AdView>>> it = viewsByGroup.entrySet().iterator();
        while(it.hasNext()) {
            Map.Entry<Object,WeakReference<AdView>> entry = it.next();
            AdView adView = entry.getValue().get();
            if(adView == null) {
                it.remove();
            } else if(adView.getContext() == activity) {
                adView.destroy();
                it.remove();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration config){
        // noop
    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle savedInstanceState){
        // noop
    }

    // -- ActivityLifecycle end --

}
