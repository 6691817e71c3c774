/*
 * Singleton that shows exit and optional evals, routing each request through a replaceable
 * handler. When the handler says to skip, the handler's UI shows a fallback screen. Otherwise an
 * ad is taken from the single cache for exit requests or from the keyed cache for optional ones.
 * On the cached path, listener variants report onNo when no ad is available or it fails to show,
 * onYes when it shows, and onResult when its exit or cancel button is clicked. As an AdPresenter,
 * its show reports whether the exit ad appeared immediately.
 */
package com.velvanor.android.appkit.eval;

import android.app.Activity;
import android.view.View;

import com.velvanor.android.ads.cache.ActivityAdCache;
import com.velvanor.android.ads.cache.AdManager;
import com.velvanor.android.ads.exit.AdPresenter;
import com.velvanor.android.ads.exit.BooleanCallback;

import java.util.Locale;

public class EvalManager implements AdPresenter {

    private static EvalManager instance = new EvalManager();

    /**
     * The default never skips, so cached ads are used and its null UI is never requested.
     */
    private EvalHandler handler = new NoOpEvalHandler();

    public static EvalManager getInstance() {
        return instance;
    }

    public EvalHandler createHandler(final EvalUi ui) {
        return new EvalHandler() {
            @Override
            public boolean shouldSkip(EvalKind kind, String cacheName) {
                // Skips to the fallback UI whenever the default locale's language is anything
                // other than "ja"; kind and cacheName are ignored.
                return !Locale.getDefault().getLanguage().equals("ja");
            }

            @Override
            public EvalUi getUi() {
                return ui;
            }
        };
    }

    public EvalHandler getHandler() {
        return handler;
    }

    public void setHandler(EvalHandler handler) {
        // Passing null restores the no-op handler, so handler is never null.
        this.handler = handler != null ? handler : new NoOpEvalHandler();
    }

    private boolean shouldSkip(EvalKind kind, String cacheName) {
        return handler.shouldSkip(kind, cacheName);
    }

    private EvalUi getUi() {
        return handler.getUi();
    }

    public void showEval(Activity context, String src) {
        if (shouldSkip(EvalKind.Exit, null)) {
            getUi().showEvalUi(context);
            return;
        }

        AdManager.getSingleCache().showAd(context);
    }

    public void showEvalListener(Activity context, EvalListener listener) {
        if (shouldSkip(EvalKind.Exit, null)) {
            getUi().showEvalUiListener(context, listener);
            return;
        }

        showFromCache(AdManager.getSingleCache(), context, listener);
    }

    public void showOptional(Activity context, String src) {
        if (shouldSkip(EvalKind.Optional, null)) {
            getUi().showOptionalUi(context);
            return;
        }

        AdManager.getKeyedCache().showAd(context);
    }

    public void showOptionalFor(String key, Activity context, String src) {
        // The key is passed as the cache name so a handler can decide per keyed ad.
        if (shouldSkip(EvalKind.Optional, key)) {
            getUi().showOptionalUi(context);
            return;
        }

        AdManager.getKeyedCache().showKeyedAd(key, context);
    }

    public void showOptionalListener(Activity context, EvalListener listener) {
        if (shouldSkip(EvalKind.Optional, null)) {
            getUi().showOptionalUiListener(context, listener);
            return;
        }

        showFromCache(AdManager.getKeyedCache(), context, listener);
    }

    public void showOptionalForListener(String key, Activity context, EvalListener listener) {
        if (shouldSkip(EvalKind.Optional, key)) {
            getUi().showOptionalUiListener(context, listener);
            return;
        }

        // The keyed ad is looked up directly by key rather than through showFromCache.
        showFromDialog(AdManager.getKeyedCache().getKeyedAd(key), context, listener);
    }

    private void showFromCache(ActivityAdCache cache, Activity context, EvalListener listener) {
        showFromDialog(cache.getAd(context), context, listener);
    }

    /**
     * Listeners are attached before tryShow so that clicks on a shown ad reach the listener.
     * Cancel reports onResult(false) and exit reports onResult(true).
     */
    private void showFromDialog(jp.calronia.core.AdManager ad, Activity context,
            final EvalListener listener) {
        if (ad == null) {
            listener.onNo();
            return;
        }

        ad.setCancelListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                listener.onResult(false);
            }
        });
        ad.setExitListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                listener.onResult(true);
            }
        });

        // Exactly one of onYes or onNo is called on this path.
        if (!ad.tryShow(context)) {
            listener.onNo();
        } else {
            listener.onYes();
        }
    }

    /**
     * No preparation is done; show reads straight from the single cache.
     */
    @Override
    public void prepare(Activity context) {
    }

    /**
     * Shows the exit ad of the single cache for {@link com.velvanor.android.ads.exit.InterstitialAdManager}.
     */
    @Override
    public boolean show(Activity context, final BooleanCallback callback) {
        // A one-element array lets the anonymous listener set a flag the method reads. It is true
        // only if onYes ran before showEvalListener returned.
        final boolean[] shown = new boolean[1];
        showEvalListener(context, new NoOpEvalListener() {
            @Override
            public void onYes() {
                shown[0] = true;
            }

            @Override
            public void onResult(boolean eval) {
                callback.onResult(eval);
            }
        });
        return shown[0];
    }
}
