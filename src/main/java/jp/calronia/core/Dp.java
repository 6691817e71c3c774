/*
 * Rounds dp times density to the nearest pixel, so 5 dp at density 1.5 gives 8; a null context
 * gives 0.
 */
package jp.calronia.core;

import android.content.Context;

final class Dp {
	private static final float HALF = 0.5F;

	private Dp() {}

	public static int dpToPx(Context context, int dp) {
		return context != null ? (int) (context.getResources().getDisplayMetrics().density * dp + HALF) : 0;
	}
}
