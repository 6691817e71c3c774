/*
 * Decides, on each maybeShow call, whether to offer the user a rate prompt dialog or an
 * interstitial ad, and keeps that choice in pendingAd as an HourlyGate. maybeShow prepares the
 * item, showIfReady runs its action once the gate is active, and dismissAd runs the gate's later
 * action and drops it. Ad listeners clear pendingAd when a load fails and call host.dismissDialog
 * when an ad screen closes or the user leaves the app. The never-show choice is stored in the
 * private appevaluation preferences, so it persists across restarts.
 */
package com.velvanor.android.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.InterstitialAd;
import com.velvanor.android.interstitial.AdError;
import com.velvanor.android.interstitial.AdListener2;
import com.velvanor.android.interstitial.InterstitialAd2;
import com.velvanor.android.j.a.AdLoader;
import com.velvanor.android.j.a.AdRegistry;
import com.velvanor.android.j.a.AdType;

public class AdPromptManager {
  private static final String KEY_DISABLED = "disabled";
  protected ActivityHost host;
  private UnitIdSource unitIdSource;
  private EvalTexts prompts;
  /**
   * Current prompt or ad, null when nothing is prepared; cleared when shown, when dismissed, or
   * when its own ad load fails.
   */
  protected HourlyGate pendingAd;

  private AdPromptManager() {}

  public AdPromptManager(ActivityHost host) {
    setup(null, host);
  }

  public AdPromptManager(final String unitId, ActivityHost host) {
    setup(new UnitIdSource() {
      @Override
      public String getUnitId() {
        return unitId;
      }
    }, host);
  }

  /**
   * With no source given, the unit id is read from the admob_interstitial_unit_id_midl string
   * resource of the current activity on every request; a missing resource yields null, which
   * maybeShow treats as empty.
   */
  private void setup(UnitIdSource unitIdSource, ActivityHost host) {
    this.unitIdSource =
      unitIdSource != null ? unitIdSource : new UnitIdSource() {
        @Override
        public String getUnitId() {
          return StringResources.getStringResource(getActivity(),
                  "admob_interstitial_unit_id_midl", null);
        }
      };
      this.host = host;
  }

  protected final Activity getActivity() {
    return host.getActivity();
  }

  public EvalTexts getPrompts() {
    // Created lazily from the host activity on first use, unless setPrompts supplied texts first.
    if (prompts == null) {
      prompts = EvalTexts.create(getActivity());
    }
    return prompts;
  }

  public void setPrompts(EvalTexts obj) {
    prompts = obj;
  }

  public SharedPreferences getPrefs() {
    return getActivity().getSharedPreferences("appevaluation",
        Activity.MODE_PRIVATE);
  }

  public boolean isDisabled() {
    return getPrefs().getBoolean(KEY_DISABLED, false);
  }

  public boolean setDisabled(boolean disabled) {
    return getPrefs().edit().putBoolean(KEY_DISABLED, disabled).commit();
  }

  private String getUnitId() {
    return unitIdSource.getUnitId();
  }

  // kick off the prompt process:
  public void maybeShow() {
    // A new item is prepared only when none is pending, or when the pending gate has an action and
    // has expired; otherwise the call keeps the existing item.
    if (pendingAd == null || (pendingAd.hasAction() && pendingAd.isExpired())) {
      pendingAd = null;
      // When not disabled, about half the calls (Math.random() at or above 0.5) prepare the rate
      // prompt. The rest, and every call once disabled, prepare an ad: from the Middleflip loader
      // if no unit id is configured, otherwise from the interstitial unit.
      if (!isDisabled() && !(Math.random()<0.5)) {
        pendingAd = showPromptDialog();
      }
      else {
        String unitId = getUnitId();
        if (TextUtils.isEmpty(unitId)) {
          pendingAd = requestMiddleflipAd();
        }
        else {
          pendingAd = createAdForUnit(unitId);
        }
      }
    }
  }

  public void dismissAd() {
    if (pendingAd != null) {
      // The later action stops or cancels an ad load that was never shown.
      pendingAd.runLaterAction();
    }
    pendingAd = null;
  }

  // show the pending prompt or ad if it is ready:
  public boolean showIfReady() {
    boolean result;
    // An inactive gate is left in place and false is returned, so a later call can still show it.
    if (pendingAd != null && pendingAd.isActive()) {
      pendingAd.runAction();
      pendingAd = null;
      result = true;
    }
    else {
      result = false;
    }
    return result;
  }
  
  
  protected HourlyGate createAdForUnit(String unitId) {
    final AdRequest adRequest = new AdRequest();
    final InterstitialAd ad = new InterstitialAd(getActivity(), unitId);
    final HourlyGate gate = HourlyGate.create();
    ad.setAdListener(new AdListener() {
      @Override
      public void onReceiveAd(final Ad loadedAd) {
        // The show action is attached only after the ad arrives, so the gate holds no action while
        // the ad is loading.
        gate.setAction(new Runnable() {
          @Override
          public void run() {
            InterstitialAd instl = (InterstitialAd) loadedAd;
            instl.show();
          }
        });
      }
      @Override
      public void onFailedToReceiveAd(Ad failedAd, AdRequest.ErrorCode error) {
        // Clears pendingAd only if it still holds this gate, so the failure of an older request
        // cannot drop a newer one prepared since.
        if (pendingAd == gate) {
          pendingAd = null;
          Log.d("Middleflip", "unable to retrieve GADMI:" + error);
        }
      }
      @Override
      public void onPresentScreen(Ad presentedAd) { /* nothing */ }
      @Override
      public void onDismissScreen(Ad dismissedAd) {
        host.dismissDialog();
      }
      @Override
      public void onLeaveApplication(Ad leaveAd) {
        host.dismissDialog();
      }
    });
    ad.loadAd(adRequest);
    // if the ad is never shown, stop loading it when dismissed:
    gate.setLaterAction(new Runnable() {
      @Override
      public void run() {
        ad.stopLoading();
      }
    });
    return gate;
  }

  private HourlyGate requestMiddleflipAd() {
    AdLoader ad = AdLoader.load(getActivity(), AdType.Middleflip);
    HourlyGate gate;
    // A null loader means no Middleflip request was made, so nothing is pending and the next
    // maybeShow call prepares a new item.
    if (ad == null) {
      Log.d("Middleflip", "newAdRequest() returned null");
      gate = null;
    }
    else {
      final HourlyGate outerGate = gate = HourlyGate.create();
      final InterstitialAd2 ad2 = new InterstitialAd2(getActivity());
      ad2.setListener(new AdListener2() {

        @Override
        public void onPresentScreen(InterstitialAd2 ad) {
        }

        @Override
        public void onReceiveAd(final InterstitialAd2 args) {
          outerGate.setAction(new Runnable() {
            @Override
            public void run() {
              AdRegistry.deliverConfig(AdType.Middleflip, args);
            }
          });
        }

        @Override
        public void onFailedToReceiveAd(InterstitialAd2 ad, AdError error) {
          if (pendingAd == outerGate) {
            pendingAd = null;
          }
          Log.d("Middleflip", "unable to retrieve: " + error.getMessage());
        }

        @Override
        public void onDismissScreen(InterstitialAd2 ad) {
          host.dismissDialog();
        }

        @Override
        public void onLeaveApplication(InterstitialAd2 ad) {
          host.dismissDialog();
        }
      });
      ad2.loadAd2(ad);
      // if the ad is never shown, cancel the request when dismissed:
      outerGate.setLaterAction(new Runnable() {
        @Override
        public void run() {
          ad2.cancelRequest();
        }
      });
    }
    return gate;
  }

  private HourlyGate showPromptDialog() {
    EvalTexts texts = getPrompts();
    // Create the dialog:
    final AlertDialog dialog = new AlertDialog.Builder(getActivity())
      .setCancelable(false)
      .setMessage(texts.message)
      .setPositiveButton(texts.evalLabel,
          new DialogInterface.OnClickListener(){
            public void onClick(DialogInterface dialog, int whichButton)
            {
              // The evaluate button calls showDialog and then dismissDialog on the host, in that
              // order.
              host.showDialog();
              host.dismissDialog();
            }
          })
      .setNegativeButton(texts.neverLabel,
          new DialogInterface.OnClickListener(){
            public void onClick(DialogInterface dialog, int whichButton)
            {
              // Persists the opt-out, so later maybeShow calls only prepare ads.
              setDisabled(true);
              host.dismissDialog();
            }
          })
      .setNeutralButton(texts.laterLabel,
          new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              host.dismissDialog();
            }
      })
      .create();

    return HourlyGate.withAction(new Runnable() {
      @Override
      public void run() {
        // Checked again at show time because the user may have opted out after this dialog was
        // prepared.
        if (!isDisabled()) {
          dialog.show();
        }
      }
    });
  }

}
