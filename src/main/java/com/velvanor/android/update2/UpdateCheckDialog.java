/*
 * Shows a spinner while an update check runs, then reports the outcome in alerts and forwards
 * found and dismissed events to the callbacks taken from the parent's policy. Cancelling the
 * spinner sets the shared cancelled flag, stops the checker and reports a dismissal. Finish and
 * failure close the spinner before the parent handles the result. Once cancelled is set, found
 * events and the no-update and error alerts are suppressed.
 */
package com.velvanor.android.update2;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.velvanor.android.update.UpdateChecker;
import com.velvanor.android.update.UpdateInfo;

/**
 * UpdateCheckerの動作をモニターして進捗ダイアログを表示・制御するクラスです。
 */
class UpdateCheckDialog extends UpdateDelegate {

	public UpdateCheckDialog(AppUpdater controller) {
		super(controller);
		strings = new StringResources(controller.getContext());
	}

	public UpdateCallbacks getCallbacks() {
		// A policy that is not an UpdateCallbacks makes this cast throw ClassCastException.
		return (UpdateCallbacks) super.getPolicy();
	}
	
	@Override
	public void onCheckStart(final UpdateChecker checker) {
		progressDialog = ProgressDialog.show(
				getContext(),
				null,
				strings.getStringOrDefault(
						"checking",
						"Checking for update..."),
				true, true, new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface di) {
						// Set before cancelling the checker, so any result that still arrives
						// stays silent.
						cancelled = true;
						checker.cancel();
						// アップデートのキャンセルイベントを発行する
						UpdateCallbacks callbacks = getCallbacks();
						if (callbacks != null) {
							callbacks.onUpdateDismissed(getHost());
						}
					}
		});
		progressDialog.show();
	}
	
	@Override
	public void onCheckFinished(UpdateChecker checker, UpdateInfo info) {
		// Closed first, so the spinner is gone whatever the parent does with the result.
		dismissProgress();
		super.onCheckFinished(checker, info);
	}
	
	@Override
	protected void handleUpdate(UpdateInfo info) {
		if (!cancelled) {
			// アップデートの発見イベントを発行する
			UpdateCallbacks callbacks = getCallbacks();
			if (callbacks != null) {
				callbacks.onUpdateFound(getHost());
			}
			super.handleUpdate(info);
		}
	}
	
	@Override
	protected void notifyNoUpdate() {
		// The parent always runs; only the alert depends on cancellation.
		super.notifyNoUpdate();
		if (!cancelled) {
			buildAlert()
				.setMessage(
						strings.getStringOrDefault(
								"not_available",
								"No new update found."))
				.show();
		}
	}

	@Override
	public void onCheckFailed(UpdateChecker checker, int subms) {
		dismissProgress();
		super.onCheckFailed(checker, subms);
		// エラーを表示する
		showError(subms);
	}
	
	/**
	 * エラーを表示します。
	 * コードが 2 の場合とキャンセル済みの場合は何もしません。
	 */
	protected void showError(int subms) {
		// Code 2 shows nothing; any other code, such as 1, shows the alert unless the user
		// cancelled.
		if (subms != 2 && !cancelled) {
			buildAlert()
				.setMessage(
						strings.getStringOrDefault(
								"error",
								"Failed to check for update."))
				.show();
		}
	}
	
	protected ProgressDialog getProgressDialog() {
		return progressDialog;
	}
	
	protected void dismissProgress() {
		ProgressDialog dialog = getProgressDialog();
		// Null if onCheckStart never ran.
		if (dialog != null) {
			dialog.dismiss();
		}
	}
	
	protected AlertDialog.Builder buildAlert() {
		// Not cancelable, so OK is the only way out and always reports a dismissal.
		return new AlertDialog.Builder(getContext())
			.setCancelable(false)
			.setPositiveButton(
					strings.getStringOrDefault(
							"button_ok",
							"OK"),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// アップデートのキャンセルイベントを発行する
							UpdateCallbacks callbacks = getCallbacks();
							if (callbacks != null) {
								callbacks.onUpdateDismissed(getHost());
							}
						}
					});
	}

	private ProgressDialog progressDialog;
	private StringResources strings;
	/**
	 * Never reset, so once cancelled this instance stays silent for all later results.
	 */
	boolean cancelled;
}
