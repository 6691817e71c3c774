/*
 * Public entry point that loads ads for one spot and shows them in an AdDialog. The create
 * overloads choose the mode. Without an interval the manager runs in Exit mode, where tryShow
 * shows a dialog whenever a loader exists: the cached ad if present, otherwise a plain quit
 * prompt. With an interval it runs in Optional mode, where only every Nth counted call shows a
 * cached ad. load must be called before tryShow. destroy drops the loader, the cached files and
 * the dialog.
 */
package jp.calronia.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

/**
 * 広告を表示する為のAPIです。
 */
public final class AdManager {
	/** ログタグ */
	static final String TAG = AdManager.class.getSimpleName();

	/**
	 * Interval used when a non-positive one is given.
	 */
	static final int DEFAULT_COUNT = 1;

	/** 広告表示ダイアログ */
	private Dialog dialog = null;

	/** 広告表示モード */
	private CloseMode mode = CloseMode.Optional;

	/** 広告スポットID */
	private String spotId = "";

	private Orientation orientation = Orientation.Auto;

	/** 初期化済みフラグ */
	private boolean initialized = false;

	AdLoader adLoader = null;

	/** 広告表示回数カウンタ */
	private int shownCount = 0;

	/**
	 * Number of counted tryShow calls needed per shown ad in Optional mode.
	 */
	private int showEvery = DEFAULT_COUNT;

	View.OnClickListener exitListener = null;

	private View.OnClickListener cancelListener = null;

	private AdManager(String spotId, CloseMode mode) {
		this.mode = mode;
		this.spotId = spotId;
	}

	Orientation getOrientation() {
		return this.orientation;
	}

	/**
	 * 終了ボタンのクリックリスナを登録します
	 * <p>
	 * 終了ボタンが押下されたときの動作を変更する場合は、このメソッドでリスナを登録してください。
	 *
     * @param listener クリックリスナ
	 */
	public void setExitListener(View.OnClickListener listener) {
		this.exitListener = listener;
	}

	/**
	 * キャンセルボタンのクリックリスナを登録します
	 * <p>
	 * キャンセルボタンが押下されたときに処理を追加する場合は、このメソッドでリスナを登録してください。
	 *
     * @param listener クリックリスナ
	 */
	public void setCancelListener(View.OnClickListener listener) {
		this.cancelListener = listener;
	}

	/**
	 * 必ず表示する広告の管理を作成します
	 * <p>
	 * 終了ボタン押下で広告を閉じるモードです。 尚、縦横画面の制御はAndroid OSの自動回転に従います。
	 *
	 * @param spotId 広告スポットID
	 * @return 広告管理
	 */
	public static AdManager create(String spotId) {
		return create(spotId, Orientation.Auto);
	}

	/**
	 * 必ず表示する広告の管理を作成します
	 * <p>
	 * 終了ボタン押下で広告を閉じるモードです。
	 *
	 * @param spotId 広告スポットID
	 * @param orientation 縦横画面の向き
	 * @return 広告管理
	 */
	public static AdManager create(String spotId, Orientation orientation) {
		AdManager manager = new AdManager(spotId, CloseMode.Exit);
		manager.orientation = orientation;
		return manager;
	}

	/**
	 * 任意表示の広告の管理を作成します
	 * <p>
	 * 任意表示の広告を表示する為の管理を作成。 尚、縦横画面の制御はAndroid OSの自動回転に従います。
	 *
	 * @param spotId 広告スポットID
     * @param every 表示間隔
	 * @return 広告管理
	 */
	public static AdManager create(String spotId, int every) {
		return create(spotId, every, Orientation.Auto);
	}

	/**
	 * 任意表示の広告の管理を作成します
	 * <p>
	 * 任意表示の広告を表示する為の管理を作成。
	 *
	 * @param spotId 広告スポットID
     * @param every 表示間隔
	 * @param orientation 縦横画面の向き
	 * @return 広告管理
	 */
	public static AdManager create(String spotId, int every, Orientation orientation) {
		AdManager manager = new AdManager(spotId, CloseMode.Optional);
		manager.showEvery = every;
		manager.orientation = orientation;
		return manager;
	}

	/**
	 * 広告をロードします
	 * <p>
	 * 広告の取得を開始します。このメソッドを呼び出すと広告の読み込みを開始します。
	 * <p>
	 * このメソッドでは広告データの取得が完了するまで待ちません。
	 *
     * @param context コンテキスト
	 */
	public void load(Context context) {
		// Each call builds a fresh loader, so its fetch count and seen ad ids start over.
		this.adLoader = new AdLoader(context, this.spotId, this.orientation);
		// Cookies are set up before the first fetch so that the request carries them; this runs
		// once per manager.
		syncCookies(context);
		this.adLoader.load();
	}

	/**
	 * 広告を表示を試みます
	 * <p>
	 * 広告を表示します。 広告のデータを取得していればすぐにダイアログ表示に移行します。
	 *
	 * @param activity アクティビティ
	 * @return ダイアログを表示できた場合true, 表示できなかった場合はfalseを返します。
	 */
	public boolean tryShow(Activity activity) {
		return this.mode == CloseMode.Exit ? showQuitDialog(activity) : showOptionalDialog(activity);
	}

	/**
	 * 広告用ダイアログの表示閉じます
	 * <p>
	 * 広告ダイアログを閉じる為のAPI。別アクティビティへ移行するタイミングなどで呼び出して下さい。
	 */
	public void destroy() {
		if (this.adLoader != null) {
			this.adLoader.deleteCache();
		}
		if (this.dialog != null) {
			this.dialog.dismiss();
			this.dialog = null;
		}
		this.adLoader = null;
		CookieHelper.stopCookieSync();
		Log.i(TAG, "end");
	}

	private void syncCookies(Context context) {
		if (!this.initialized) {
			// Reading the user agent creates a WebView, so load should run on the UI thread.
			String userAgent = readUserAgent(context);
			this.adLoader.deleteCache();
			CookieHelper.syncCookies(context, userAgent);
			this.initialized = true;
		}
	}

	private boolean showQuitDialog(Activity activity) {
		boolean shown = false;
		// A failed fetch is restarted first, and the dialog still shows at once from whatever is
		// cached now.
		retryIfFailed();
		// In Exit mode buildDialog returns a dialog whenever the loader exists, so this returns
		// true unless load was never called or destroy has run.
		this.dialog = this.adLoader != null ? buildDialog(activity) : null;
		if (this.dialog != null) {
			this.dialog.show();
			shown = true;
		}
		return shown;
	}

	private boolean showOptionalDialog(Activity activity) {
		boolean shown = false;
		if (this.adLoader != null) {
			// While a fetch is in progress the call returns false and is not counted. After a
			// failure it only restarts loading.
			if (this.adLoader.getState() != LoadState.Connecting) {
				if (this.adLoader.getState() == LoadState.Failed) {
					this.adLoader.load();
				} else {
					// The counter is read, raised and stored per spot id before the comparison.
					// Example with interval 3: calls one and two store 1 and 2 and return false.
					// Call three reaches 3 and shows the ad if one is cached.
					this.shownCount = CounterStore.getCount(activity.getApplicationContext(), this.spotId);
					this.shownCount++;
					CounterStore.setCount(activity.getApplicationContext(), this.spotId, this.shownCount);
					if (this.showEvery <= 0) {
						this.showEvery = DEFAULT_COUNT;
					}
					if (this.shownCount >= this.showEvery) {
						this.dialog = buildDialog(activity);
						if (this.dialog != null) {
							this.dialog.show();
							shown = true;
							// Reset only when a dialog was actually shown. If no ad was cached the
							// count stays at or above the interval, so the next counted call tries
							// again.
							this.shownCount = 0;
							CounterStore.setCount(activity.getApplicationContext(), this.spotId, this.shownCount);
						}
					}
				}
			}
		}
		return shown;
	}

	private Dialog buildDialog(Activity activity) {
		AdData info = null;
		Bitmap image = null;
		boolean loaded = false;
		info = (AdData) AdStorage.loadData(activity, this.adLoader.dataFileName());
		if (info != null) {
			image = AdStorage.loadImage(activity, this.adLoader.imageFileName());
			// An ad counts as loaded only when both the data file and its image were read back.
			loaded = (image != null);
		}
		AdDialog dialog = null;
		// Optional mode needs a loaded ad. Exit mode always builds a dialog: the image layout with
		// link handling when an ad is loaded, otherwise the text quit prompt.
		if (loaded || this.mode != CloseMode.Optional) {
			if (this.mode == CloseMode.Exit) {
				if (loaded) {
					dialog = new AdDialog(activity, newOptionalListener(activity));
					dialog.setup(activity, info, image, new ImageLayout());
				} else {
					dialog = new AdDialog(activity, newQuitListener(activity));
					dialog.setup(activity, info, image, new TextLayout());
				}
			} else {
				dialog = new AdDialog(activity, newOptionalListener(activity));
				dialog.setup(activity, info, image, new OptionalLayout());
			}
		}
		return dialog;
	}

	/**
	 * Listener for the text quit prompt. Link clicks are ignored. Quit restarts a failed fetch and
	 * calls the cancel listener. Cancel runs the exit listener or, when none is set, finishes the
	 * activity.
	 */
	private AdListener2 newQuitListener(final Activity activity) {
		return new AdListener2() {
			@Override
			public void onLinkClicked(String linkUrl) { }

			@Override
			public void onQuitClicked(View view) {
				retryIfFailed();
				notifyCancel(view);
			}

			@Override
			public void onCancelClicked(View view) {
				if (AdManager.this.exitListener != null) {
					AdManager.this.exitListener.onClick(view);
				} else {
					activity.finish();
				}
			}
		};
	}

	/**
	 * Listener for ad layouts. Link clicks open the URL. Quit always starts a new fetch for the
	 * next show and calls the cancel listener. Cancel behaves as in the quit prompt.
	 */
	private AdListener2 newOptionalListener(final Activity activity) {
		return new AdListener2() {
			@Override
			public void onLinkClicked(String linkUrl) {
				openUrl(activity, linkUrl);
			}

			@Override
			public void onQuitClicked(View view) {
				if (AdManager.this.adLoader != null) {
					AdManager.this.adLoader.load();
				}
				notifyCancel(view);
			}

			@Override
			public void onCancelClicked(View view) {
				if (AdManager.this.exitListener != null) {
					AdManager.this.exitListener.onClick(view);
				} else {
					activity.finish();
				}
			}
		};
	}

	private void openUrl(Activity activity, String linkUrl) {
		try {
			// ACTION_VIEW hands the URL to whichever app handles it; when there is none, the error
			// is only logged.
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(linkUrl)));
		} catch (ActivityNotFoundException e) {
			Log.i(TAG, "error url");
		}
	}

	final void retryIfFailed() {
		if (this.adLoader != null && this.adLoader.getState() == LoadState.Failed) {
			this.adLoader.load();
		}
	}

	private void notifyCancel(View view) {
		if (this.cancelListener != null) {
			this.cancelListener.onClick(view);
		}
	}

	private String readUserAgent(Context context) {
		String userAgent = new WebView(context).getSettings().getUserAgentString();
		AdCache.saveUserAgent(userAgent);
		return userAgent;
	}
}
