package com.velvanor.android.bitmap;

import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Paint;

/**
 * 画像のスケーラ
 * 
 *
 */
public interface BitmapScaler {
	/**
	 * Bitmap生成用のconfig
	 * 
	 * @param config
	 *            生成用のconfig(default = Bitmap.Config.ARGB_8888)
	 */
	BitmapScaler setConfig(Config config);

	/**
	 * 描画用のPaint
	 * 
	 * @param paint
	 *            省略可
	 */
	BitmapScaler setPaint(Paint paint);
	
	/**
	 * 新しいBitmapを生成してattachする
	 */
	Bitmap render();

	/**
	 * 指定したBitmapにattachする。
	 * 
	 * @param dest
	 *            attach先のBitmap
	 */
	Bitmap render(Bitmap dest);
}
