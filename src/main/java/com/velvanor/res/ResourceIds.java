/*
 * Fixed int constants, grouped by name prefix, for pull-notification buttons and for
 * update-checker messages and buttons. Each value is a compile-time literal, so it is not looked
 * up at run time.
 */
package com.velvanor.res;

public final class ResourceIds {

	public static final int PullNotification_cancel = 0x7f050001;
	public static final int PullNotification_ok = 0x7f050000;

	public static final int UpdateChecker_available = 0x7f050003;
	public static final int UpdateChecker_button_detail = 0x7f050008;
	public static final int UpdateChecker_button_later = 0x7f050009;
	public static final int UpdateChecker_button_ok = 0x7f050006;
	public static final int UpdateChecker_button_update = 0x7f050007;
	public static final int UpdateChecker_checking = 0x7f050002;
	public static final int UpdateChecker_error = 0x7f050005;
	public static final int UpdateChecker_not_available = 0x7f050004;

}
