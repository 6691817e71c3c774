package jp.calronia.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 終了時の広告: 広告画像、リンクボタン、アプリ終了ボタンと閉じるボタン
 */
class ImageLayout extends BaseLayout {
	@Override
	View buildView(Context context, Bitmap bitmap, boolean isAppType) {
		LinearLayout dialog = newLayout(context);
		dialog.addView(buildImage(context, bitmap));
		dialog.addView(buildButtons(context, buildLinkButton(context, isAppType), buildCancelButton(context, false),
				buildQuitButton(context)));
		return dialog;
	}
}
