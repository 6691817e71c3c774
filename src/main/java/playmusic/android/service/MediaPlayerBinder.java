package playmusic.android.service;

import android.media.audiofx.Equalizer;
import android.os.Binder;

/**
 * What a bound screen gets of the {@link MediaPlayerService}.
 */
public class MediaPlayerBinder extends Binder {
	private final MediaPlayerService service;

	MediaPlayerBinder(MediaPlayerService service) {
		this.service = service;
	}

	/** The equalizer of the player's audio session, or null when the device has none. */
	public Equalizer getEqualizer() {
		return service.equalizer;
	}

	public PlayerControl getPlayerControl() {
		return service.controller;
	}
}
