/*
 * Resolves a Dailymotion video page URI to one direct stream URL. extract takes the id from the
 * source handler, fetches the embed page with a desktop user agent and family filter cookies, and
 * pulls out the JSON assigned to the page's info variable. buildResult then collects every
 * non-empty stream URL by quality and picks the first preferred quality that is present. The id
 * and formats of the current call are kept in fields, and a CancelCheck set beforehand lets the
 * call stop after the download.
 */
package com.velvanor.android.video;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;

import org.apache.http.client.methods.HttpGet;
import org.json.JSONException;
import org.json.JSONObject;

import com.velvanor.android.k.JsonObjectReader;
import com.velvanor.android.k.JsonReaderFactoryImpl;
import com.velvanor.android.loader.async.CancelCheck;

class DailymotionExtractor {

	private CancelCheck listener;
	private String videoId;
	private String[] formats;
	final DailymotionHandler owner;
	private DailymotionHandler source;
	
	DailymotionExtractor(DailymotionHandler owner, DailymotionHandler source) {
		this.owner = owner;
		this.source = source;
	}

	void setListener(CancelCheck listener) {
		this.listener = listener;
	}
	
	/**
	 * Without a listener the extraction is never treated as cancelled.
	 */
	private boolean isCancelled() {
		return listener == null ? false: listener.isCancelled();
	}
	
	/**
	 * Appends the id as an encoded path segment rather than pasting it into the string.
	 */
	private Uri embedUri(String videoId) {
		Uri.Builder builder = Uri.parse("http://www.dailymotion.com/embed/video/").buildUpon();
		builder.appendPath(videoId);
		return builder.build();
	}

	/**
	 * A null options object means the default quality order is used.
	 */
	ExtractResult extract(Uri uri, FormatOptions options) {
		if (options == null) {
			options = new FormatOptions();
		}
		
		String videoId = source.uriToId(uri);
		if (videoId == null) {
			return failure(ExtractResult.ERROR_INVALID_INPUT, "missing videoId");
		}
		this.videoId = videoId;
		this.formats = options.formats; 
		
		Uri embedUri = embedUri(videoId);
		RequestOptions requestOptions = new RequestOptions(HttpClientProvider.defaultOptions());
		requestOptions.userAgent = 
				"Mozilla/5.0 (Windows; U; Windows NT 5.1; en-US) AppleWebKit/534.16 (KHTML, like Gecko) Chrome/10.0.648.151 Safari/534.16";
		HttpGet request = HttpClientProvider.createRequest(embedUri, requestOptions);
		request.addHeader("Cookie", "family_filter=off");
		request.addHeader("Cookie", "ff=off");
		
		String content = HttpClientProvider.fetchText(request);
		// Cancellation is only checked once the page text is back, and then null is returned
		// instead of an error result.
		if (isCancelled()) {
			return null;
		}
		
		// The object must sit on one line that ends in a closing brace and a comma; the lazy match
		// stops at the first such line end.
		Matcher m = DailymotionHandler.INFO_PATTERN.matcher(content);
		if (m.find()) {
			return parseVarInfo(m.group(1));
		} else {
			return failure(ExtractResult.ERROR_NOT_FOUND, "var-info not found");
		}
	}
	
	private ExtractResult parseVarInfo(String varInfo) {
		try {
			// An empty capture becomes an empty string, which JSONObject rejects, and that is
			// reported as not found.
			JSONObject jsobj = new JSONObject(TextUtils.isEmpty(varInfo) ? "" : varInfo);
			return buildResult(jsobj);
		} catch (JSONException e) {
			return failure(ExtractResult.ERROR_NOT_FOUND, "unable to parse/traverse the var-info");
		}			
	}
	
	/**
	 * With no preference given, standard is tried first, then ld, then hq; hd and hd1080 are
	 * chosen only when asked for.
	 */
	private String[] getFormats() {
		return formats != null ? formats : 
			DailymotionHandler.DEFAULT_QUALITIES;
	}
	
	private ExtractResult buildResult(JSONObject jsobj) {
		JsonObjectReader r = new JsonReaderFactoryImpl().wrapObject(jsobj);
		
		Map<String, Bundle> infos =
			new HashMap<String, Bundle>();
		// Maps each quality to a bundle holding its name and URL, skipping fields that are absent
		// or empty in the info object.
		for(StreamSpec spec: DailymotionHandler.STREAM_FIELDS) {
			String url = r.getStringAt(spec.urlKey);
			if (TextUtils.isEmpty(url)) {
				continue;
			}
			StreamEntry info = new StreamEntry(spec.quality, url);
			infos.put(spec.quality, info.toBundle());
		}
		
		Bundle bestInfo = null;
		String[] qualities = getFormats();
		// Preference order wins: for formats hd,standard with only ld and standard present, hd
		// misses and standard is chosen.
		for(String qualityId: qualities) {
			bestInfo = infos.get(qualityId);
			if (bestInfo != null) {
				break;
			}
		}
		
		if (bestInfo == null) {
			return failure(ExtractResult.ERROR_NOT_FOUND, "unable to find the file url");
		}
		
		// FORMATS_KEY holds the URL and FORMAT_KEY the quality name, as StreamEntry.toBundle
		// writes them.
		String playerUrl = bestInfo.getString(DailymotionHandler.FORMATS_KEY);
		String formatName = bestInfo.getString(DailymotionHandler.FORMAT_KEY);
		
		assert(!TextUtils.isEmpty(playerUrl));
		assert(!TextUtils.isEmpty(formatName));
		
		String title = r.getStringAt("title");
		
		// A title becomes the suggested name and the id-based name is the fallback; for example,
		// id x7abc gives x7abc.mp4.
		String fileName = TextUtils.isEmpty(title) ? null:
			title + ".mp4";
		
		Bundle extras = new Bundle();
		extras.putString(DailymotionHandler.FORMAT_EXTRA_KEY, formatName);
		// Every quality found is attached, not just the chosen one.
		extras.putParcelableArrayList(DailymotionHandler.AVAILABLE_FORMATS_EXTRA_KEY, 
			new ArrayList<Bundle>(infos.values()));
		
		String defaultFileName = videoId + ".mp4";
		ExtractResult result = ExtractResult.createWithExtras(source, 
				Uri.parse(playerUrl), fileName, defaultFileName, extras);
		return result;
	}
	
	/**
	 * Logs the code and message at info level and wraps them in an error result tied to the source
	 * handler.
	 */
	private ExtractResult failure(int errorCode, String message) {
		Log.i(DailymotionHandler.TAG, String.format("find failed: %d %s", errorCode, message));
		return ExtractResult.createErrorWithMessage(source, errorCode, message);
	}
}
