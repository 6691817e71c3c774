/*
 * Pulls a site-specific video id out of a URI, or returns null.
 */
package com.velvanor.android.video;

import android.net.Uri;

public interface IdExtractor {
	public String extractId(Uri uri);
}
