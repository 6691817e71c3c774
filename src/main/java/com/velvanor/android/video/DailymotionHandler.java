/*
 * Recognises Dailymotion video URIs, turns preference bundles into FormatOptions, and runs a
 * DailymotionExtractor either on the caller's thread or through AsyncLoaderFactory. The static
 * patterns, the stream field table and the default quality list are read directly by the
 * extractor. A new extractor is made for each call, so the per-call fields it stores are never
 * shared between calls.
 */
package com.velvanor.android.video;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.velvanor.android.loader.async.AsyncLoaderFactory;
import com.velvanor.android.loader.async.CancelCheck;
import com.velvanor.android.loader.async.LoadSource;

public class DailymotionHandler implements StreamHandler, LegacyStreamHandler, IdExtractor {

	public static String TAG = "DailymotionHandler";

	/**
	 * FORMATS_KEY stores a stream URL and FORMAT_KEY its quality name in the bundles StreamEntry
	 * builds.
	 */
	public static final String FORMATS_KEY = "formats";
	public static final String FORMAT_KEY = "format";

	public static final String AVAILABLE_FORMATS_EXTRA_KEY = "dailymotion.availableFormats"; 
	public static final String FORMAT_EXTRA_KEY = "dailymotion.format";
	public static final String PREF_FORMATS_KEY = "dailymotion_pref_fmts";
	public static final String QUALITY_LD = "ld";
	public static final String QUALITY_STANDARD = "standard";
	public static final String QUALITY_HQ = "hq";
	public static final String QUALITY_HD = "hd";
	public static final String QUALITY_HD1080 = "hd1080";
	
	/**
	 * Everything after /video/ is taken as the id, so /video/x7abc gives x7abc.
	 */
	private static final Pattern URL_PATTERN = Pattern.compile("^/video/(.+)");

	static final Pattern INFO_PATTERN = Pattern.compile("var info = (\\{.*?\\}),$", Pattern.MULTILINE);

	/**
	 * Maps info-object fields to quality names; the order here sets no preference, because the
	 * results go into a HashMap.
	 */
	static List<StreamSpec> STREAM_FIELDS = Arrays.asList(
		new StreamSpec("stream_h264_ld_url", QUALITY_LD),
		new StreamSpec("stream_h264_url", QUALITY_STANDARD),
		new StreamSpec("stream_h264_hq_url", QUALITY_HQ),
		new StreamSpec("stream_h264_hd_url", QUALITY_HD),
		new StreamSpec("stream_h264_hd1080_url", QUALITY_HD1080)
	);

	static String[] DEFAULT_QUALITIES = {QUALITY_STANDARD, QUALITY_LD, QUALITY_HQ};
	
	
	public String getName() {
		return "dailymotion";
	}

	public boolean canHandle(Uri uri) {
		String scheme = uri.getScheme();
		if (scheme == null || !(scheme.equals("http") || scheme.equals("https"))) {
			return false;
		}
		
		String host = uri.getHost();
		if (host != null && host.endsWith(".dailymotion.com")) {
			String id = uriToId(uri);
			if (id != null) {
				return true;
			}
		}
		
		return false;
	}

	public String extractId(Uri uri) {
		return uriToId(uri);
	}

	
	String uriToId(Uri uri) {
		String path = uri.getPath();
		if (path != null) {
			Matcher m = URL_PATTERN.matcher(path);
			if (m.find()) {
				return m.group(1);
			}
		}
		return null;
	}

	/**
	 * A string array under PREF_FORMATS_KEY wins over a comma-separated string, so hd,standard
	 * becomes [hd, standard]. An empty or missing list leaves formats null, and the extractor then
	 * uses DEFAULT_QUALITIES.
	 */
	public HandlerOptions parseOptions(Bundle args) {
		if (args == null) {
			args = new Bundle();
		}

		FormatOptions opts = new FormatOptions();
		String[] formats = args.getStringArray(PREF_FORMATS_KEY);
		if (formats == null) {
			String value = args.getString(PREF_FORMATS_KEY);
			if (value != null) {
				formats = TextUtils.split(value, ",");
			}
		}
		if (formats != null && formats.length > 0) {
			opts.formats = formats;
		}
		return opts;
	}

	/**
	 * The cast requires options to be a FormatOptions or null.
	 */
	public ExtractResult extract(Uri uri, HandlerOptions options) {
		DailymotionExtractor extractor = new DailymotionExtractor(this, this);
		return extractor.extract(uri, (FormatOptions)options);
	}

	
	/**
	 * The extractor receives the loader's CancelCheck only when load runs.
	 */
	public Cancellable startExtraction(final Uri uri, final HandlerOptions options,
			ExtractCallback callback) {
		final DailymotionExtractor extractor = new DailymotionExtractor(this, this);
		return AsyncLoaderFactory.create(new LoadSource() {
			
			@Override
			public ExtractResult load(CancelCheck cancelCheck) {
				extractor.setListener(cancelCheck);
				return extractor.extract(uri, (FormatOptions)options);
			}
		}, callback);
	}

}
