package com.velvanor.android.bitmap;

import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.Bitmap.Config;

import java.io.ByteArrayOutputStream;

public class BitmapUtils {
	/**
	 * Bitmapを圧縮する。
	 */
	public static byte[] compress(Bitmap bitmap, CompressFormat format,
			int quality) {
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		// Returns null when the bitmap could not be compressed in the given format.
		return !bitmap.compress(format, quality, os) ? null : os.toByteArray();
	}

	/**
	 * 画像のスケーリングを行う(Bitmap.Config = ARGB_8888の場合)
	 * 
	 * @param src
	 *            変換元の画像
	 * @param targetWidth
	 *            変換後の幅
	 * @param targetHeight
	 *            変換後の高さ
	 * @param scaleMode
	 *            変換モード
	 */
	public static Bitmap scale(Bitmap src, int targetWidth, int targetHeight,
			ScaleMode scaleMode) {
		return scale(src, targetWidth, targetHeight, scaleMode,
				Bitmap.Config.ARGB_8888);
	}

	/**
	 * 画像のスケーリングを行う
	 * 
	 * @param src
	 *            変換元の画像
	 * @param targetWidth
	 *            変換後の幅
	 * @param targetHeight
	 *            変換後の高さ
	 * @param scaleMode
	 *            変換モード
	 * @param config
	 *            BitmapConfig
	 */
	public static Bitmap scale(Bitmap src, int targetWidth, int targetHeight,
			ScaleMode scaleMode, Config config) {
		// Renders into a new bitmap with the given config and no Paint.
		return createScaler(src, targetWidth, targetHeight, scaleMode).
				setConfig(config).
				render();
	}

	/**
	 * スケーラを生成する
	 * @param src 変換元の画像
	 * @param targetWidth 変換後の幅
	 * @param targetHeight 変換後の高さ
	 * @param scaleMode 変換モード
	 * @return {@link BitmapScaler}
	 */
	public static BitmapScaler createScaler(Bitmap src, int targetWidth,
			int targetHeight, ScaleMode scaleMode) {
		// Every scale mode is handled by FitScaler.
		return new FitScaler(src, targetWidth, targetHeight, scaleMode);
	}
}
