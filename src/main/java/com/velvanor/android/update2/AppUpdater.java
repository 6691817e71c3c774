/*
 * Builds and runs update checks. A factory method picks an UpdatePolicyFactory, and each
 * startUpdate asks it for a fresh UpdateCallback, which goes with the shared CheckOptions to a new
 * UpdateChecker. The listener-based factories set the caller's listener on the updater only when
 * that strategy is created, so the listener stays null until the first startUpdate. launchUpdate
 * shows the update dialog and routes its buttons either to the listener or to an ACTION_VIEW
 * intent, asking the listener first when one is set.
 */
package com.velvanor.android.update2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.velvanor.android.update.CheckOptions;
import com.velvanor.android.update.UpdateCallback;
import com.velvanor.android.update.UpdateChecker;
import com.velvanor.android.update.UpdateInfo;

/**
 * 既定のダイアログでアプリケーションをアップデートするクラスです。
 */
public class AppUpdater {

	/**
	 * 指定したポリシーで動作するインスタンスを生成します。
	 */
	public static AppUpdater create(
			Context context, String pkgname, String company,
			UpdatePolicyFactory policy) {
		return new AppUpdater(context, pkgname, company, policy);
	}

	public static AppUpdater create(Context context) {
		// The cast picks the UpdateListener overload; a bare null would pick the more specific
		// UpdateCallbacks overload and get the progress-dialog strategy instead.
		return create(context, (UpdateListener) null);
	}

	public static AppUpdater create(Context context, UpdateListener listener) {
		return create(context, null, null, listener);
	}

	public static AppUpdater create(
			Context context, String pkgname, String company) {
		return create(context, pkgname, company, (UpdateListener) null);
	}
	
	public static AppUpdater create(
			Context context, String pkgname, String company,
			final UpdateListener listener) {
		return create(context, pkgname, company, new UpdatePolicyFactory() {
			@Override
			public UpdateCallback createStrategy(AppUpdater updater) {
				// The listener is assigned on every createStrategy call, that is at each
				// startUpdate, so a plain listener gets an UpdateDelegate with no progress
				// dialogs.
				updater.listener = listener;
				return new UpdateDelegate(updater);
			}
		});
	}
	
	public static AppUpdater create(Context context, UpdateCallbacks listener) {
		return create(context, null, null, listener);
	}

	public static AppUpdater create(
			Context context, String pkgname, String company,
			final UpdateCallbacks listener) {
		return create(context, pkgname, company, new UpdatePolicyFactory() {
			@Override
			public UpdateCallback createStrategy(AppUpdater updater) {
				updater.listener = listener;
				// Callers passing UpdateCallbacks, including createSilent with null, get the
				// progress and alert dialogs of UpdateCheckDialog.
				return new UpdateCheckDialog(updater);
			}
		});
	}
	
	/**
	 * 進捗ダイアログを表示してチェックするインスタンスを生成します。
	 */
	public static AppUpdater createSilent(Context context) {
		return create(context, (UpdateCallbacks) null);
	}

	/**
	 * 進捗ダイアログを表示してチェックするインスタンスを生成します。
	 */
	public static AppUpdater createSilent(
			Context context, String pkgname, String company) {
		return create(context, pkgname, company, (UpdateCallbacks) null);
	}
	
	private AppUpdater() {
	}
	
	private AppUpdater(Context context,
			String pkgname, String company,
			UpdatePolicyFactory policy) {
		_context = context;
		_availability = new CheckSchedule(context);
		_config = new CheckOptions();
		// A null package name or company leaves that CheckOptions value at its default.
		if (company != null) {
			_config.setCompany(company);
		}
		if (pkgname != null) {
			_config.setPackageName(pkgname);
		}
		_policy = policy;
	}

	public Context getContext() {
		return _context;
	}

	public CheckSchedule getAvailability() {
		return _availability;
	}
	
	UpdateListener getListener() {
		return listener;
	}

	public boolean checkAndUpdate() {
		boolean checked = false;
		// Returns true only when the schedule reports that a check is due and one has been
		// started.
		if (_availability.isCheckDue()) {
			startUpdate();
			checked = true;
		}
		return checked;
	}

	/**
	 * アップデート処理の開始
	 */
	public void startUpdate() {
		// Each call makes a new strategy and a new checker, while _config is shared by all checks.
		UpdateCallback callback = _policy.createStrategy(this);
		UpdateChecker checker = new UpdateChecker(_context, callback);
		checker.startCheck(_config);
	}
	
	public void launchUpdate(UpdateInfo info) {
		launchUpdate(_context, info);
	}
	
	public void launchUpdate(Context context, UpdateInfo info) {
		launchUpdate(context, DialogStyle.MarketApp, info);
	}
	
	public void launchUpdate(
			final Context context, DialogStyle style, UpdateInfo info) {
		UpdateDialog dialog = new UpdateDialog(context);
		dialog.createDialogForStyle(style, info, new DialogListener() {
			@Override
			public void onLater() {
				if (listener != null) {
					listener.onUpdateCheck(AppUpdater.this);
				}
			}
			
			@Override
			public void onUpdate(Uri uri) {
				openUri(context,
						uri, UpdateAction.DirectDownload);
			}
			
			@Override
			public void onDetail(Uri uri) {
				openUri(context,
						uri, UpdateAction.Detail);
			}
		}).show();
	}
	
	private void openUri(Context context, Uri uri, UpdateAction action) {
		// With no listener set, for example before the first startUpdate, the URL is always
		// opened; otherwise the listener may veto it.
		if (listener == null || listener.shouldOpenUrl(this, uri, action)) {
			context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
		}
	}

	private Context _context;
	private CheckOptions _config;
	private CheckSchedule _availability;
	private UpdatePolicyFactory _policy;
	UpdateListener listener;
}
