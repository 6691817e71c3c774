/*
 * Runs an exit prompt for one configured activity and tries three sources in order: a loaded
 * interstitial, then the custom presenter, then a plain confirm dialog. configure must come before
 * prepare or showCalroNia, because the activity, ad unit id and presenter are read from shared
 * fields. Showing an interstitial uses it up and parks the callback until the ad closes or the
 * user leaves the app. After that, the confirm dialog asks the user again.
 */
package com.velvanor.android.ads.exit;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.InterstitialAd;
import com.velvanor.android.ads.cache.SingleAdCache;
import com.velvanor.resources.StringResources;

public class InterstitialAdManager {

    /**
     * Single shared instance. The stored activity stays in place until configure is called again.
     */
    private static InterstitialAdManager instance = new InterstitialAdManager();

    private Activity activity;
    private String adUnitId;

    private AdPresenter presenter;

    private InterstitialAdManager() {
    }

    public static InterstitialAdManager getInstance() {
        return instance;
    }

    public void configureWithCache(Activity activity, String adUnitId, SingleAdCache cache) {
        this.configure(activity, adUnitId, new CacheAdPresenter(cache));
    }

    public void configure(Activity activity, String adUnitId, AdPresenter presenter) {
        this.activity = activity;
        this.adUnitId = adUnitId;
        this.presenter = presenter;
    }

    public void prepare() {
        if (interstitial == null) {
            loadAd();
        }

        if (presenter != null) {
            presenter.prepare(getActivity());
        }
    }

    final Activity getActivity() { return activity; }

    InterstitialAd interstitial;
    ExitCallback pendingCallback;

    final String tag = getClass().getSimpleName();

    private void loadAd() {
        // Without an ad unit id no request is made and interstitial stays null, so each later
        // prepare tries again.
        if (TextUtils.isEmpty(adUnitId)) {
            Log.d(tag, "adUnitId is empty");
            return;
        }

        AdRequest request = new AdRequest();
        final InterstitialAd ad = new InterstitialAd(getActivity(), adUnitId);
        ad.setAdListener(new AdListener() {

            @Override
            public void onReceiveAd(Ad ad) {
                Log.d(tag, "onReceiveAd");
            }

            @Override
            public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode error) {
                Log.d(tag, "onFailedToReceiveAd " + error);

                // Here ad is the listener's parameter. Only a failing ad that is still current is
                // dropped, so a later prepare can request a new one.
                if (ad == interstitial) {
                    interstitial = null;
                }
            }

            @Override
            public void onPresentScreen(Ad ad) {
            }

            @Override
            public void onDismissScreen(Ad ad) {
                // Closing the ad or leaving the app for it both move on to the confirm dialog.
                confirmPendingExit();
            }

            @Override
            public void onLeaveApplication(Ad ad) {
                confirmPendingExit();
            }
        });
        // Stored before loadAd, so a failure reported during the request can already match it.
        this.interstitial = ad;

        ad.loadAd(request);
    }

    public void showCalroNia(ExitCallback callback) {
        if (callback == null) {
            // A null callback becomes a default that finishes the activity on confirm and does
            // nothing on cancel.
            showCalroNia(new ExitCallback() {
                @Override
                public void onConfirm() {
                    getActivity().finish();
                }

                @Override
                public void onCancel() { }
            });
            return;
        }

        if (tryShowInterstitial(callback))
            return;

        if (tryShowCustomAd(callback))
            return;

        confirmExit(callback);
    }

    private boolean tryShowInterstitial(ExitCallback callback) {
        if (interstitial == null || !interstitial.isReady()) {
            return false;
        }

        InterstitialAd ad = interstitial;
        // The shown interstitial is used up, so the next prepare requests another one.
        interstitial = null;
        this.pendingCallback = callback;

        ad.show();
        return true;
    }

    private boolean tryShowCustomAd(final ExitCallback callback) {
        if (presenter == null)
            return false;

        return presenter.show(getActivity(), new BooleanCallback() {
            @Override
            public void onResult(boolean result) {
                if (result) callback.onConfirm();
                else callback.onCancel();
            }
        });
    }

    final void confirmExit(ExitCallback callback) {
        showConfirmDialog(callback);
    }

    private void confirmPendingExit() {
        ExitCallback callback = pendingCallback;
        // Cleared first, so a dismiss that follows a leave-application event does not show the
        // dialog twice.
        pendingCallback = null;
        if (callback != null) {
            confirmExit(callback);
        }
    }

    /**
     * The dialog cannot be cancelled by back or an outside tap, so the user has to pick exit or
     * cancel.
     */
    private void showConfirmDialog(final ExitCallback callback) {
        new AlertDialog.Builder(getActivity())
            .setMessage(StringResources.calronia_confirm_message)
            .setCancelable(false)
            .setPositiveButton(StringResources.calronia_button_exit, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    callback.onConfirm();
                }
            })
            .setNegativeButton(StringResources.calronia_button_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The interstitial is reloaded before cancel is reported, so the next exit
                    // attempt can show one.
                    prepare();
                    callback.onCancel();
                }
            })
            .show();
    }

}
