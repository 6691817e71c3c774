/*
 * Pauses the service's media player when a call moves the phone out of the idle state during
 * playback, and restarts it back at idle only if the pause came from here.
 */
package playmusic.android.service;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

class CallStateListener extends PhoneStateListener {
	final MediaPlayerService service;
	private final String tag = MediaPlayerService.class.getSimpleName() + ":"
			+ CallStateListener.class.getSimpleName();

	/**
	 * Set only when this listener paused the player; cleared on each idle state, so a player that
	 * was paused beforehand is not restarted.
	 */
	private boolean pausedByCall;

	CallStateListener(MediaPlayerService service) {
		this.service = service;
	}

	@Override
	public void onCallStateChanged(int state, String incomingNumber) {
		super.onCallStateChanged(state, incomingNumber);
		if (service.mediaPlayer != null) {
			if (state == TelephonyManager.CALL_STATE_IDLE) {
				if (!service.mediaPlayer.isPlaying() && pausedByCall) {
					service.mediaPlayer.start();
				}
				pausedByCall = false;
			} else if (service.mediaPlayer.isPlaying()) {
				service.mediaPlayer.pause();
				pausedByCall = true;
			}
		}
	}
}
