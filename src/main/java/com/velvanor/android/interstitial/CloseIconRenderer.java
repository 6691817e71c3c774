/*
 * Draws a round close button into a square ARGB bitmap: a black disc, then a white ring, then a
 * white X. All shapes are drawn on a 40-unit grid scaled up to the bitmap's pixel size, so every
 * coordinate below is in grid units. render sets up the canvas, the bounds and the base paint as
 * fields, and the draw steps share them, so those steps depend on render running first.
 */
package com.velvanor.android.interstitial;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.DisplayMetrics;
import android.util.TypedValue;

class CloseIconRenderer {

	static final int DEFAULT_SIZE = 80;
	
	CloseIconRenderer() {
		// Size of the drawing grid in units, separate from the dp size of the bitmap.
		size = 40;
	}
	
	Bitmap render(Context context, int dp) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		// Converts dp to pixels; for example, 80 dp at density 2.0 gives 160 px.
		int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);

		Bitmap bitmap = Bitmap.createBitmap(px, px, Config.ARGB_8888);
		bitmap.setDensity(metrics.densityDpi);
		canvas = new Canvas(bitmap);
		// Float division of pixels by grid size: 160 px / 40 = 4, so a 12-unit inset becomes 48
		// px.
		scale = px / size;
		canvas.scale(scale, scale);
		
		bounds = new RectF(0, 0, size, size);
		
		paint = new Paint();
		paint.setAntiAlias(true);
		
		// Order matters, because later shapes paint over earlier ones; the ring and the cross land
		// on top of the disc.
		drawBackground();
		drawShadow();
		drawRing();
		drawCross();
		
		return bitmap;
	}
	
	private RectF insetRect(RectF rect, float dxy) {
		return insetRect(rect, dxy, dxy);
	}
	
	private RectF insetRect(RectF rect, float dx, float dy) {
		RectF r = new RectF(rect);
		r.inset(dx, dy);
		return r;
	}
	
	private void drawBackground() {
		// Each step copies the base paint, so its color and style changes do not carry into later
		// steps.
		Paint p = new Paint(paint);
		p.setColor(Color.TRANSPARENT);
		p.setStyle(Style.FILL);
		canvas.drawRect(bounds, p);
	}
	
	private void drawShadow() {
		Paint p = new Paint(paint);
		p.setColor(Color.BLACK);
		p.setStyle(Style.FILL);
		// The disc is inset half a unit on each side of the grid.
		canvas.drawOval(insetRect(bounds, 0.5f), p);
	}
	
	private void drawRing() {
		Paint p = new Paint(paint);
		p.setColor(Color.WHITE);
		p.setStyle(Style.STROKE);
		p.setStrokeWidth(2.4f);
		// The stroke is centered on the oval, so the 2.4-unit ring covers 1.8 to 4.2 units in from
		// the edge.
		canvas.drawOval(insetRect(bounds, 3.0f), p);
	}
	
	private void drawCross() {
		Paint p = new Paint(paint);
		p.setColor(Color.WHITE);
		p.setStyle(Style.STROKE);
		p.setStrokeWidth(6.0f);
		
		float arm = 12.0f;
		// The X joins the corners of the square inset by 12 units: (12,12) to (28,28) and (28,12)
		// to (12,28).
		RectF c = insetRect(bounds, arm);
		Path path = new Path();
		path.moveTo(c.left, c.top);
		path.lineTo(c.right, c.bottom);
		path.moveTo(c.right, c.top);
		path.lineTo(c.left, c.bottom);
		canvas.drawPath(path, p);
	}
	
	private float size;
	private float scale;
	private Paint paint;
	private Canvas canvas;
	private RectF bounds;

}
