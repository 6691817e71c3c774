/*
 * Draws a source bitmap into a destination bitmap, sized or cropped according to a ScaleMode.
 * Config and Paint are set through chained setters before render. render takes the output size and
 * the drawing rectangle from the mode, creates a bitmap only when none is passed, and draws the
 * whole source into that rectangle.
 */
package com.velvanor.android.bitmap;

import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * 指定したサイズに収まった画像生成器
 * 
 *
 */
class FitScaler implements BitmapScaler {
	private Bitmap source;
	private Config config = Bitmap.Config.ARGB_8888;
	private int targetWidth;
	private int targetHeight;
	private ScaleMode mode;
	private Paint paint;

	private FitScaler() {
	}

	public FitScaler(Bitmap src, int targetWidth, int targetHeight,
			ScaleMode scaleMode) {
		this.source = src;
		this.targetWidth = targetWidth;
		this.targetHeight = targetHeight;
		this.mode = scaleMode;
	}

	@Override
	public BitmapScaler setConfig(Config config) {
		this.config = config;
		return this;
	}

	@Override
	public BitmapScaler setPaint(Paint paint) {
		this.paint = paint;
		return this;
	}

	@Override
	public Bitmap render() {
		return render(null);
	}

	@Override
	public Bitmap render(Bitmap dest) {
		RectF rect = null;
		int width;
		int height;
		switch (mode) {
		case Fill:
			width = targetWidth;
			height = targetHeight;
			break;
		case AspectFill: {
			int srcWidth = source.getWidth();
			int srcHeight = source.getHeight();
			width = targetWidth;
			height = targetHeight;
			// Uses the larger ratio so the image covers the target, then centers it. For example,
			// 200x100 into 100x100 gives scale 1.0 and a 200x100 rect offset by -50 horizontally,
			// so both sides are cropped.
			float scale = Math.max(targetWidth / (float) srcWidth, targetHeight
					/ (float) srcHeight);
			rect = new RectF(0, 0, srcWidth * scale, srcHeight * scale);
			rect.offset((targetWidth - rect.width()) / 2f,
					(targetHeight - rect.height()) / 2f);
		}
			break;
		case AspectFit: {
			int srcWidth = source.getWidth();
			int srcHeight = source.getHeight();
			// Uses the smaller ratio and truncates, so the output keeps the source's aspect. For
			// example, 200x100 into 100x100 gives scale 0.5 and a 100x50 bitmap.
			float scale = Math.min(targetWidth / (float) srcWidth, targetHeight
					/ (float) srcHeight);
			width = (int) (srcWidth * scale);
			height = (int) (srcHeight * scale);
		}
			break;
		default:
			return null;
		}
		dest = dest == null ? Bitmap.createBitmap(width, height,
				config) : dest;
		Canvas canvas = new Canvas(dest);
		// Without a rect (Fill and AspectFit), the source stretches over the whole canvas, which
		// for a passed-in dest is that bitmap's own size.
		rect = rect != null ? rect : new RectF(0, 0, canvas.getWidth(),
				canvas.getHeight());
		canvas.drawBitmap(source, null, rect, paint);
		return dest;
	}
}
