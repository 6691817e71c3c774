package playmusic.android.nicovideo;

import android.net.Uri;
import android.os.Bundle;

import com.velvanor.android.video.Cancellable;
import com.velvanor.android.video.ExtractCallback;
import com.velvanor.android.video.HandlerOptions;
import com.velvanor.android.video.IdExtractor;
import com.velvanor.android.video.StreamHandler;
import com.velvanor.android.loader.async.AsyncLoaderFactory;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NicoVideoResolver implements StreamHandler, IdExtractor {
    private static final String TAG =  NicoVideoResolver.class.getSimpleName();

    /**
     * Group 1 is everything after "/watch/", so "/watch/sm9" gives "sm9"; a bare "/watch/" does
     * not match, because .+ needs a character.
     */
    private static final Pattern WATCH_PATH_PATTERN = Pattern.compile("^/watch/(.+)");

    /**
     * Package-private so the load source can read it; false unless the two-argument constructor
     * sets it.
     */
    boolean allowGuest;
    /**
     * May be null, in which case load returns a 403 error.
     */
    protected UserInfoStore store;

    public NicoVideoResolver(UserInfoStore store) {
        this.store = store;
    }

    public NicoVideoResolver(UserInfoStore store, boolean allowGuest) {
        this.store = store;
        this.allowGuest = allowGuest;
    }

    @Override
    public String getName() {
        return "nicovideo";
    }

	@Override
	public boolean canHandle(Uri uri) {
		// https and any other host, including sp.nicovideo.jp, are rejected, as are paths without
		// a /watch/ id.
		return "http".equals(uri.getScheme()) && "www.nicovideo.jp".equals(uri.getHost()) && extractId(uri) != null;
	}

	@Override
	public HandlerOptions parseOptions(Bundle opt) {
		return new EmptySessionInfo();
	}

	@Override
	public Cancellable startExtraction(Uri uri, HandlerOptions options, ExtractCallback callback) {
		// Each call builds a new load source, so extractions share no cookies or scraped state.
		return AsyncLoaderFactory.create(new NicoVideoLoadSource(this, uri), callback);
	}

	@Override
	public String extractId(Uri uri) {
		String path = uri.getPath();
		if (path != null) {
			Matcher m = WATCH_PATH_PATTERN.matcher(path);
			if (m.find()) {
				return m.group(1);
			}
		}
		return null;
	}
}
