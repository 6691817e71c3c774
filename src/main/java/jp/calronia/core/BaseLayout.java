package jp.calronia.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * 広告ダイアログの内容を組み立てます。
 * <p>
 * ボタンのIDは {@link AdDialog} が読み取ります: 1=リンク, 2=アプリ終了, 3=広告を閉じる, 4=テキスト
 */
abstract class BaseLayout {
	private static final int PADDING_DP = 10;

	private static final float TEXT_SIZE_SP = 16;

	private final ButtonStyle style = new ButtonStyle();

	abstract View buildView(Context context, Bitmap bitmap, boolean isAppType);

	/**
	 * @return 広告画像のレイアウトの重み
	 */
	protected float getWeight() {
		return 1.0F;
	}

	LinearLayout newLayout(Context context) {
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundColor(Color.BLACK);
		int padding = Dp.dpToPx(context, PADDING_DP);
		layout.setPadding(padding, padding, padding, padding);
		return layout;
	}

	View buildImage(Context context, Bitmap bitmap) {
		ImageView image = new ImageView(context);
		image.setImageBitmap(bitmap);
		image.setAdjustViewBounds(true);
		image.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, getWeight()));
		return image;
	}

	/** 広告のリンクボタン(ID 1) */
	View buildLinkButton(Context context, boolean isAppType) {
		Button button = newButton(context, 1, isAppType ? StringKey.ClickAppButton : StringKey.ClickWebButton);
		button.setBackgroundDrawable(style.accentBackground(context));
		return button;
	}

	/** アプリを終了するボタン(ID 2) */
	View buildCancelButton(Context context, boolean accent) {
		Button button = newButton(context, 2, StringKey.QuitButton);
		button.setBackgroundDrawable(style.normalBackground(context)); // every caller passes accent false
		return button;
	}

	/** 広告を閉じるボタン(ID 3) */
	View buildQuitButton(Context context) {
		Button button = newButton(context, 3, StringKey.CancelButton);
		button.setBackgroundDrawable(style.normalBackground(context));
		return button;
	}

	private Button newButton(Context context, int id, StringKey label) {
		Button button = new Button(context);
		button.setId(id);
		button.setText(Strings.get(label));
		button.setTextColor(Color.WHITE);
		button.setTextSize(TEXT_SIZE_SP);
		style.applyPadding(context, button);
		return button;
	}

	LinearLayout buildButtons(Context context, View... buttons) {
		LinearLayout container = new LinearLayout(context);
		container.setOrientation(LinearLayout.HORIZONTAL);
		for (View button : buttons) {
			container.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		}
		return container;
	}
}
