/*
 * A splash screen that shows a background, waits for a result message and possibly an interstitial
 * ad, then starts the next activity and finishes. startFlow schedules requestFinish after the
 * initial delay and registers the pending task TASK_BACKFLIP. The next activity launches only once
 * finish is requested and no task is pending, so whichever comes later, the delay or the task's
 * removal, triggers it. The task is removed when the main ad is not attempted, when an ad fails,
 * times out or is dismissed, or when no loader can be built.
 */
package com.velvanor.android.callback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.velvanor.android.interstitial.AdError;
import com.velvanor.android.interstitial.AdListenerAdapter;
import com.velvanor.android.interstitial.DrawableProvider;
import com.velvanor.android.interstitial.InterstitialAd2;
import com.velvanor.android.j.a.AdLoader;
import com.velvanor.android.j.a.AdRegistry;
import com.velvanor.android.j.a.AdType;
import com.velvanor.android.messages.HandlerRegistry;
import com.velvanor.android.messages.MessageCallback;
import com.velvanor.backflip.accesslog.CookieRequester;
import com.velvanor.backflip.accesslog.LogTask;
import com.velvanor.backflip.accesslog.Requester;
import com.velvanor.backflip.accesslog.Result;
import com.velvanor.backflip.banner.AdManager;
import com.velvanor.backflip.banner.AdRequest2;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class SplashActivity extends Activity {

	public static final String TASK_BACKFLIP = "task.backflip";

	/**
	 * The callback is static, so every instance shares it; finishIfReady invokes it.
	 */
	public static void setFinishCallback(Callback callback) {
		SplashActivity.finishCallback = callback;
	}

	// --------------------------------------------------
	// ライフサイクル

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		splashView = createRootLayout();
		setContentView(splashView);
		// init runs after setContentView because applyBackground in the flow needs splashView.
		init();
	}

	protected void init() {
		startFlow();
	}

	protected long getInitialDelay() {
		return 2000L;
	}

	protected long getSecondaryDelay() {
		return 1000L;
	}
	
	final protected void startFlow() {
		// The order is close image, background, finish timer, task registration, optional ad
		// timer, optional access log request and then the result listener.
		registerCloseImage();
		applyBackground();
		postDelayed2(getInitialDelay(), new Runnable() {
			@Override
			public void run() {
				requestFinish();
			}
		});
		// The pending task holds back launchNextAndFinish until something removes it, even after
		// the initial delay has passed.
		addTask(TASK_BACKFLIP);
		// With the default delays this timer fires at 1000 ms, before the finish request at 2000
		// ms.
		if (getSplashConfig().adEnabled) {
			postDelayed2(getSecondaryDelay(), new Runnable() {
				@Override
				public void run() {
					onDelayElapsed();
				}
			});
		}
		if (getSplashConfig().accessLogEnabled) {
			startAdLoad();
		}
		registerResultListener();
	}

	protected View createRootLayout() {
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT, 0f);
		layout.setLayoutParams(layoutParams);
		return layout;
	}

	protected Handler getHandler() {
		// Created lazily; a Handler built this way binds to the calling thread's looper.
		if (handler == null) {
			handler = new Handler();
		}
		return handler;
	}

	protected void postDelayed2(long delayMillis, Runnable runnable) {
		getHandler().postDelayed(runnable, delayMillis);
	}

	private Handler handler = null;

	// --------------------------------------------------
	// 背景イメージ設定

	final protected void applyBackground() {
		Drawable drawable = getBackgroundDrawable();
		// A resource id of 0 yields no drawable, so the layout keeps its default background.
		if (drawable != null) {
			splashView.setBackgroundDrawable(drawable);
		}
	}

	protected int getBackgroundResId() {
		return getSplashConfig().backgroundResId;
	}

	protected Drawable getBackgroundDrawable() {
		int resId = getBackgroundResId();
		if (resId == 0) {
			return null;
		}
		Resources resources = getResources();
		Drawable bg = resources.getDrawable(resId);
		return bg;
	}

	private View splashView;

	// --------------------------------------------------
	// バックフリップ処理

	protected void registerResultListener() {
		HandlerRegistry.getProvider().register(this, new MessageCallback() {
			@Override
			public void onMessage(String data) {
				onResultReceived(data);
			}
		});
	}

	protected int getCloseImageResId() {
		return getSplashConfig().closeImageResId;
	}

	protected void registerCloseImage() {
		// The id is read once here, while the drawable is loaded from the application context each
		// time the provider is asked.
		final int closeImageResId = getCloseImageResId();
		final Context applicationContext = getApplicationContext();
		InterstitialAd2.setImageProvider(new DrawableProvider() {
			@Override
			public Drawable provideDrawable() {
				return applicationContext.getResources().getDrawable(closeImageResId);
			}
		});
	}

	protected void onBeforeAd() {
	}
	
	protected void onResultReceived(String data) {
		// The fallback ad is requested first. If the main ad then starts showing or loading, the
		// task stays pending until ad callbacks or timeouts remove it; otherwise it is removed at
		// once.
		if (getSplashConfig().adEnabled || getSplashConfig().fallbackEnabled) {
			onBeforeAd();
		}
		if (getSplashConfig().fallbackEnabled) {
			requestFallbackAd();
		}
		if (getSplashConfig().adEnabled) {
			if (showAdOrLoad()) {
				return;
			}
		}
		removeTask(TASK_BACKFLIP);
	}

	protected AdRequest2 createBaseRequest() {
		AdRequest2 params = new AdRequest2();
		params.clientId = HandlerRegistry.getProvider().getClientId();
		params.platform = "android";
		return params;
	}

	// --------------------------------------------------
	// 広告関連

	private boolean adCompleted;
	private boolean delayElapsed;

	/**
	 * Handing off needs both this delay and onAdFinished, and whichever arrives second passes
	 * finishIfReady's check.
	 */
	final protected void onDelayElapsed() {
		delayElapsed = true;
		finishIfReady();
	}

	final protected void onAdFinished() {
		adCompleted = true;
		finishIfReady();
	}

	private void finishIfReady() {
		if (checkReadyToFinish()) {
			// Clearing adCompleted means the callback fires once for each ad completion.
			adCompleted = false;
			getFinishCallback().onResult();
		}
	}

	protected boolean checkReadyToFinish() {
		// isAdReady is evaluated last, and with an InterstitialAd2 it also delivers that ad's
		// config to AdRegistry.
		return delayElapsed && adCompleted && isAdReady();
	}

	protected AdRequest2 createRequestParams() {
		// Copies the base request and sets the main package id; createFallbackRequest does the
		// same with fallbackPkgId.
		AdRequest2 params = new AdRequest2(createBaseRequest());
		params.pkgId = getSplashConfig().adPkgId;
		return params;
	}
	
	protected void loadAd() {
		AdRequest2 param = createRequestParams();
		requestAdWithParams(param);
	}

	protected long getAdTimeout() {
		return 5000;
	}

	/**
	 * Set once any ad loads, on either path, and checked by both timeout runnables; nothing shown
	 * here sets it back to false.
	 */
	boolean adReady;
	/**
	 * The interstitial that is loading or was received; isAdReady and cancelPendingAd read it.
	 */
	InterstitialAd2 adView;

	protected AdLoader buildAdRequest(AdRequest2 params) {
		AdManager manager = new AdManager(this);
		AdLoader ad = AdLoader.create(AdType.Backflip, manager, params);
		return ad;
	}

	protected void requestAdWithParams(AdRequest2 params) {
		AdLoader aAdLoader = buildAdRequest(params);
		handleAdLoader(aAdLoader);
	}

	protected void loadAdRequest(AdRequest2 adRequest) {
		handleAdLoader(buildAdRequest(adRequest));
	}

	protected void handleAdLoader(AdLoader loader) {
		// A null loader means no request can be made, so the task is dropped and the flow can
		// finish.
		if (loader == null) {
			Log.w(TAG, "cannot request an advertisement");
			removeTask(TASK_BACKFLIP);
		} else {
			final InterstitialAd2 interstitial = new InterstitialAd2(this);
			interstitial.setListener(new AdListenerAdapter() {
				@Override
				public void onDismissScreen(InterstitialAd2 ad) {
					// adView is cleared before dismissAd, so the cancelPendingAd in
					// launchNextAndFinish has nothing left to cancel.
					adView = null;
					dismissAd();
				}

				@Override
				public void onFailedToReceiveAd(InterstitialAd2 ad, AdError error) {
					removeTask(TASK_BACKFLIP);
				}

				@Override
				public void onReceiveAd(InterstitialAd2 ad) {
					adView = ad;
					adReady = true;
					onAdReceived(ad);
				}
			});
			// If no ad has arrived after getAdTimeout, 5000 ms by default, the request is
			// cancelled and the task is removed.
			postDelayed2(getAdTimeout(), new Runnable() {
				@Override
				public void run() {
					if (!adReady) {
						interstitial.cancelRequest();
						removeTask(TASK_BACKFLIP);
					}
				}
			});
			// adView is set before loading so that cancelPendingAd can cancel a request still in
			// flight.
			adView = interstitial;
			interstitial.loadAd2(loader);
		}
	}

	@Deprecated
	protected void onAdReceived(InterstitialAd2 aInterstitialAd2) {
		// Through requestBackflip and the default handleAdRequest, this leads straight to
		// onAdFinished.
		requestBackflip();
	}

	protected Requester createAdProvider() {
		return new CookieRequester(getApplicationContext());
	}

	protected void startAdLoad() {
		Requester provider = createAdProvider();
		// The outcome of the access log request is ignored and never touches the pending tasks.
		provider.request(new com.velvanor.backflip.accesslog.Callback() {
			@Override
			public void onSuccess(LogTask task, String result) {
				// Do nothing
			}

			@Override
			public void onResult(LogTask task, Result status) {
				// Do nothing
			}
		});
	}

	// ---- Ad Handler Begin ---

	protected final SplashConfig getConfig() {
		// Lazily creates a default SplashConfig; subclasses override getSplashConfig, not this
		// final method.
		if (config == null) {
			config = new SplashConfig();
		}
		return config;
	}

	protected SplashConfig getSplashConfig() {
		return getConfig();
	}

	protected AdHandler getAdHandler() {
		return this.adHandler;
	}

	private AdHandler adHandler;
	private SplashConfig config;
	
	protected void cancelPendingAd() {
		AdHandler current = getAdHandler();
		// With an AdHandler the cancel is delegated to it; otherwise any interstitial request is
		// cancelled and the reference dropped.
		if (current != null) {
			current.cancelAd();
		} else {
			if (adView != null) {
				adView.cancelRequest();
			}
			adView = null;
		}
	}

	protected AdRequest2 createFallbackRequest() {
		AdRequest2 params = new AdRequest2(createBaseRequest());
		params.pkgId = getSplashConfig().fallbackPkgId;
		return params;
	}
	
	protected void requestFallbackAd() {
		AdRequest2 params = createFallbackRequest();
		loadAdRequest(params);
	}

	private void requestBackflip() {
		handleAdRequest(new SplashListener() {
			@Override
			public void onReady() {
				onAdFinished();
			}

			@Override
			public void onDismiss() {
				dismissAd();
			}
		});
	}

	protected void handleAdRequest(SplashListener listener) {
		// By default this calls onReady at once, and a subclass may delay that or call onDismiss
		// instead.
		listener.onReady();
	}

	private void dismissAd() {
		// requestFinish marks finishing as wanted and removeTask releases the task, so the launch
		// follows if no other task is pending.
		splashView.setBackgroundDrawable(null);
		requestFinish();
		removeTask(TASK_BACKFLIP);
	}

	private boolean showAdOrLoad() {
		boolean success = true;
		final AdHandler current = getAdHandler();
		// With an AdHandler the result is whether showAd accepted the request. Without one,
		// loading starts and true is returned, because the outcome arrives later through the
		// InterstitialAd2 callbacks.
		if (current != null) {
			success = showAdHandler(current);

		} else {
			loadAd();
		}
		return success;
	}

	private boolean showAdHandler(final AdHandler current) {
		boolean success;
		// The assignment sits inside the condition, so the timeout is scheduled only when showAd
		// returned true. It cancels the handler if onAdLoaded has not set adReady by then.
		if (success = current.showAd(adCallback, this)) {
			postDelayed2(getAdTimeout(), new Runnable() {
				@Override
				public void run() {
					if (!adReady) {
						current.cancelAd();
						removeTask(TASK_BACKFLIP);
					}
				}
			});
		}
		return success;
	}

	private boolean isAdReady() {
		AdHandler current = getAdHandler();
		// This local shadows the adReady field. Without a handler, an existing adView counts as
		// ready.
		boolean adReady = false;
		if (current != null) {
			adReady = current.isAdReady();
		} else if (adView == null) {
			// Do nothing
		} else {
			AdRegistry.deliverConfig(AdType.Backflip, adView);
			adReady = true;
		}
		return adReady;
	}

	protected void setAdHandler(AdHandler adHandler) {
		this.adHandler = adHandler;
	}

	// --------------------------------------------------
	// 広告コールバック

	private AdLifecycleListener adCallback = new AdLifecycleListener() {
		@Override
		public void onAdLoaded() {
			// Setting adReady disarms the showAdHandler timeout, and the same requestBackflip path
			// then runs as for an interstitial.
			adReady = true;
			requestBackflip();
		}

		@Override
		public void onAdFailed() {
			removeTask(TASK_BACKFLIP);
		}

		@Override
		public void onAdDismissed() {
			dismissAd();
		}

	};

	// --------------------------------------------------
	// 後処理シーケンス

	protected Callback getFinishCallback() {
		// Falls back to a no-op so that callers need no null check.
		return finishCallback == null ? NO_OP_CALLBACK : finishCallback;
	}

	protected Intent createNextIntent() {
		Intent intent = new Intent();
		intent.setClassName(this, getSplashConfig().className);
		return intent;
	}

	private boolean finishRequested, finished;

	/**
	 * 後処理をすべて実行しアクティビティを終了します。
	 */
	protected void launchNextAndFinish() {
		// The pending ad is cancelled before the next activity starts. finished is set before
		// finish so a later tryFinish cannot launch twice, and overridePendingTransition(0, 0)
		// right after finish suppresses the exit animation.
		cancelPendingAd();

		Intent intent = createNextIntent();
		startActivity(intent);

		finished = true;
		finish();
		overridePendingTransition(0, 0);

		onFinishing();
	}

	protected void onFinishing() {
		// Noop for default.
	}

	final protected void requestFinish() {
		// Called by the initial-delay timer and by dismissAd; the launch happens only if no task
		// is pending.
		finishRequested = true;
		tryFinish();
	}

	private static Callback finishCallback;
	private static final Callback NO_OP_CALLBACK = new Callback() {
		@Override
		public void onResult() {
		}
	};

	// --------------------------------------------------

	/**
	 * ログ出力用のタグです.
	 */
	protected static String TAG = "SplashActivity";

	// --------------------------------------------------

	private Set<String> pendingTasks = new HashSet<String>();

	final protected Set<String> getPendingTasks() {
		// A read-only view; changes go through addTask and removeTask.
		return Collections.unmodifiableSet(pendingTasks);
	}

	public final void removeTask(String name) {
		// Removing a name that is not pending does nothing to the set but still rechecks whether
		// to finish.
		pendingTasks.remove(name);
		tryFinish();
	}

	final protected void addTask(String name) {
		pendingTasks.add(name);
	}

	private void tryFinish() {
		// No pending task, finish requested and not yet finished must all hold.
		if (pendingTasks.size() == 0 && finishRequested && !finished) {
			launchNextAndFinish();
		}
	}

}
