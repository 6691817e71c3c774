/*
 * Recognises Vimeo video URIs by their numeric id and parses quality preferences into
 * VimeoOptions. It delegates extraction: the asynchronous path goes to a VimeoHandler2 worker, and
 * the blocking path goes to BlockingLoader with this handler.
 */
package com.velvanor.android.video;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.velvanor.android.loader.task.BlockingLoader;

public class VimeoHandler implements StreamHandler, LegacyStreamHandler, IdExtractor {

	public static final String PREFERRED_QUALITY_KEY = "vimeo.preferredQuality";
	public static final String QUALITY_KEY = "vimeo.videoQuality";

	private static final String PLAYER_CONFIG_URL_FORMAT = "http://player.vimeo.com/v2/video/%s/config";

	/**
	 * Accepts only a path of digits, optionally after /m/; /m/123 gives 123, while /123/ is
	 * rejected.
	 */
	private static final Pattern ID_PATTERN = Pattern.compile("\\A/(?:m/)?(\\d+)\\z");
	
	public String getName() {
		return "vimeo";
	}

	/**
	 * The host must be vimeo.com itself or one of its subdomains, over http or https.
	 */
	public boolean canHandle(Uri uri) {
		String scheme = uri.getScheme();
		if (scheme == null || !(scheme.equals("http") || scheme.equals("https"))) {
			return false;
		}
		String host = uri.getHost();
		if (host == null 
				|| !(host.equals("vimeo.com") || host.endsWith(".vimeo.com"))) {
			return false;
		}
		String id = extractId(uri);
		if (id != null) {
			return true;
		}
		
		return false;
	}
	
	public String extractId(Uri uri) {
		String path = uri.getPath();
		if (path != null) {
			Matcher m = ID_PATTERN.matcher(path);
			if (m.find()) {
				return m.group(1);
			}
		}
		return null;
	}

	/**
	 * An array under PREFERRED_QUALITY_KEY wins over a comma-separated string, and an empty list
	 * leaves formats unset; args must not be null here.
	 */
	public HandlerOptions parseOptions(Bundle args) {
		VimeoOptions options = new VimeoOptions();
		String[] formats = args.getStringArray(PREFERRED_QUALITY_KEY);
		if (formats == null) {
			String value = args.getString(PREFERRED_QUALITY_KEY);
			if (value != null) {
				formats = TextUtils.split(value, ",");
			}
		}
		if (formats != null && formats.length > 0) {
			options.formats = formats;
		}
		return options;
	}
	
	
	public ExtractResult extract(Uri uri, HandlerOptions options) {
		return BlockingLoader.load(this, uri, options);
	}
	
	public Cancellable startExtraction(Uri uri, HandlerOptions options,
			ExtractCallback callback) {
		
		// The cast requires options to be a VimeoOptions or null.
		VimeoHandler2 worker = new VimeoHandler2(this, uri, (VimeoOptions)options);
		return worker.loadAsync(callback);
	}
}
