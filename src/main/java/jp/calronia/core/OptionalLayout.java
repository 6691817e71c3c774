package jp.calronia.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 任意表示の広告: 広告画像、リンクボタンと閉じるボタン
 */
class OptionalLayout extends BaseLayout {
	@Override
	View buildView(Context context, Bitmap bitmap, boolean isAppType) {
		LinearLayout dialog = newLayout(context);
		dialog.addView(buildImage(context, bitmap));
		dialog.addView(buildButtons(context, buildLinkButton(context, isAppType), buildQuitButton(context)));
		return dialog;
	}
}
