/*
 * Adapts a banner response to ImageSource by copying its drawable and parsing its link into a Uri
 * once, when the object is created.
 */
package com.velvanor.android.j.a;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.velvanor.android.interstitial.ImageSource;
import com.velvanor.backflip.banner.Banner;

class ImageResult implements ImageSource {
	private Drawable drawable;
	private Uri uri;

	public static ImageResult fromResponse(Banner resp) {
		ImageResult result = new ImageResult();
		result.drawable = resp.getDrawable();
		result.uri = Uri.parse(resp.getLink());
		return result;
	}

	@Override
	public Drawable getDrawable() {
		return drawable;
	}

	@Override
	public Uri getUri() {
		return uri;
	}
}
