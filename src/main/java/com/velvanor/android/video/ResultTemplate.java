/*
 * Turns collected stream fields into a successful ExtractResult and records the format name under
 * the youtube.format extra.
 */
package com.velvanor.android.video;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

class ResultTemplate {
	public String url;
	public String baseName;
	public String prefix;
	public String extension;
	public String formatName;
	
	ExtractResult toResult(StreamHandler source) {
		// With no prefix there is no suggested name, only baseName plus extension; base abc and
		// extension .mp4 give abc.mp4.
		final String fileName = TextUtils.isEmpty(prefix) ? null : prefix + extension;
		final String defaultFileName = baseName + extension;
		Bundle extras = new Bundle();
		extras.putString("youtube.format", formatName);
		
		ExtractResult result = ExtractResult.createWithExtras(source, 
				Uri.parse(url), fileName, defaultFileName, extras);
		return result;
	}
}
