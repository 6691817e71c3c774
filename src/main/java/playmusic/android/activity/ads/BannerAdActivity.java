/*
 * Base activity that loads the banner and pre-play ads, starts native-ad setup and runs an
 * analytics session from onStart to onStop. Each banner or pre-play view is treated as either an
 * AdMob AdView or a MoPubView, chosen by the inflated layout. Both views are loaded when the
 * activity is created or started and destroyed in onDestroy. An optional rating controller is
 * created for some activities and is woken once, after a delay, when the application's enabled
 * flag is set.
 */
package playmusic.android.activity.ads;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.app.resource.Booleans;
import com.app.resource.Ids;
import com.app.resource.Layouts;
import com.app.resource.ResourceIds;
import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.inmobi.commons.InMobi;
import com.mopub.mobileads.MoPubView;

import playmusic.android.app.MusicApplication;
import playmusic.android.activity.VideoPlayActivity;
import playmusic.android.fragment.dialog.AdProvider;
import playmusic.android.util.AnalyticsTracker;
import playmusic.android.util.AppEvaluator;

public class BannerAdActivity extends SherlockFragmentActivity implements
        AdProvider
{
    private static final String TAG = BannerAdActivity.class.getSimpleName();

    protected AnalyticsTracker sessionTracker = new AnalyticsTracker(this);

    protected View adView;

    protected View preplayAdView;

    protected AppEvaluator adController;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The capability flag picks which activities get the rating controller. With the flag
        // true, only VideoPlayActivity gets it. With it false, the flip gives it to every other
        // activity instead.
        boolean useRateDialog = this instanceof VideoPlayActivity;
        if (!this.getResources().getBoolean(
                Booleans.capabilities__video_play_activity_ad)) {
            useRateDialog = !useRateDialog;
        }
        if (useRateDialog) {
            adController = new AppEvaluator(this);
            adController.onResume();
        }

        loadPreplayAd();
        initNativeAd();

    }

    @Override
    protected void onStart()
    {
        super.onStart();

        sessionTracker.startSession();

        // The banner is looked up on each start, so a layout set after onCreate is still found; a
        // layout without this id leaves adView null and no banner loads.
        adView = findViewById(Ids.admob_adview);
        loadBannerAd();

    }

    @Override
    protected void onResume()
    {
        super.onResume();

        MusicApplication application = (MusicApplication) getApplication();
        // The application flag is consumed here: it is cleared at once, so only the first resume
        // after it is set schedules the controller, one second later.
        if (application.isEnabled() && adController != null) {
            adController.postDelayed(new Runnable() {

                @Override
                public void run()
                {
                    adController.onResume();
                }
            }, 1000);
            application.setEnabled(false);
        }
    }

    @Override
    protected void onStop()
    {
        super.onStop();

        sessionTracker.stopSession();
    }

    @Override
    protected void onDestroy()
    {
        // Ad views are destroyed before super.onDestroy so their resources are released while the
        // activity still exists.
        if (adController != null) {
            adController.onPause();
        }
        
        destroyAdView();
        destroyPreplayAd();
        super.onDestroy();
    }

    protected void loadBannerAd()
    {
        if (adView != null) {
            String unitId = getString(ResourceIds.mediation_id);
            // An empty mediation id hides the banner slot entirely. An AdView loads with a plain
            // request, while a MoPubView needs the id set before loading.
            if (TextUtils.isEmpty(unitId)) {
                adView.setVisibility(View.GONE);
            }
            else if (adView instanceof AdView) {
                AdView googleAdView = (AdView) adView;
                AdRequest adRequest = new AdRequest();
                googleAdView.loadAd(adRequest);
            }
            else if (adView instanceof MoPubView) {
                MoPubView mopubAdView = (MoPubView) adView;
                mopubAdView.setAdUnitId(unitId);
                mopubAdView.loadAd();
            }
        }
    }

    protected void destroyAdView()
    {

        if (adView instanceof AdView) {
            AdView googleAdView = (AdView) adView;
            googleAdView.destroy();
        }
        else if (adView instanceof MoPubView) {
            MoPubView mopubAdView = (MoPubView) adView;
            mopubAdView.destroy();
        }
    }

    @Override
    public View getAdView()
    {
        // Serves the pre-play view, not the banner, to AdProvider callers; it is null when no
        // pre-play id is configured or after destroyPreplayAd.
        return preplayAdView;
    }

    protected void loadPreplayAd()
    {
        String unitId = getString(ResourceIds.preplay_mediation_id);
        if (TextUtils.isEmpty(unitId))
            return;
        LayoutInflater inflater = getLayoutInflater();
        // Inflated with no parent so the caller can attach it to a dialog later.
        preplayAdView = inflater.inflate(Layouts.element_video_play_dialog_ad,
                null, false);
        if (preplayAdView instanceof AdView) {
            AdView googleAdView = (AdView) preplayAdView;
            AdRequest adRequest = new AdRequest();
            googleAdView.loadAd(adRequest);
        }
        else if (preplayAdView instanceof MoPubView) {
            MoPubView mopubAdView = (MoPubView) preplayAdView;
            mopubAdView.setAdUnitId(unitId);
            mopubAdView.loadAd();
        }
    }

    protected void initNativeAd()
    {
        String unitId = getString(ResourceIds.video_list_native_ad_id);
        // InMobi is initialised only when a native-ad id is configured.
        if (!TextUtils.isEmpty(unitId))
            InMobi.initialize(this, unitId);
    }

    protected void destroyPreplayAd()
    {
        if (preplayAdView instanceof AdView) {
            AdView googleAdView = (AdView) preplayAdView;
            googleAdView.destroy();
        }
        else if (preplayAdView instanceof MoPubView) {
            MoPubView mopubAdView = (MoPubView) preplayAdView;
            mopubAdView.destroy();
        }
        // Dropping the reference makes getAdView return null after teardown.
        if (preplayAdView != null)
            preplayAdView = null;
    }
}
