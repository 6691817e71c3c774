/*
 * Re-exports string resource ids from the R class as fields of this class, so other code can refer
 * to them through StringIds. Two groups are covered: update checker texts and notification button
 * labels.
 */
package com.velvanor.android.video;

public final class StringIds {
	public static final int UpdateChecker_available=R.string.UpdateChecker_available;
	public static final int UpdateChecker_button_detail=R.string.UpdateChecker_button_detail;
	public static final int UpdateChecker_button_later=R.string.UpdateChecker_button_later;
	public static final int UpdateChecker_button_ok=R.string.UpdateChecker_button_ok;
	public static final int UpdateChecker_button_update=R.string.UpdateChecker_button_update;
	public static final int UpdateChecker_checking=R.string.UpdateChecker_checking;
	public static final int UpdateChecker_error=R.string.UpdateChecker_error;
	public static final int UpdateChecker_not_available=R.string.UpdateChecker_not_available;


	public static final int PullNotification_ok=R.string.PullNotification_ok;
	public static final int PullNotification_cancel=R.string.PullNotification_cancel;
}
