/*
 * Pauses an AdTickerAccessor's ticker on the UI thread: it cancels and clears the timer, stops
 * loading, resets the read flag and unregisters the connectivity receiver, all only while the
 * ticker still has an activity.
 */
package playmusic.android.util.ads;

import android.app.Activity;
import android.content.BroadcastReceiver;

import java.util.Timer;

class AdTickerPauseTask implements Runnable {
   final AdTickerAccessor accessor;

   AdTickerPauseTask(AdTickerAccessor accessor) {
      this.accessor = accessor;
   }

   @Override public void run() {
      Activity activity = accessor.getActivity();
      if (activity != null) {

         Timer timer = accessor.getTimer();
         if (timer != null) {
             timer.cancel();
             accessor.setTimer(null);
         }

         accessor.stopLoading();

         if (accessor.isRead()) {
             accessor.setRead(false);
         }

         // Only IllegalArgumentException is caught here; a RuntimeException from the reflective
         // getters still propagates.
         try {
             BroadcastReceiver receiver = accessor.getConnectivityReceiver();
             if (receiver != null) {
                 activity.unregisterReceiver(receiver);
             }
         } catch (IllegalArgumentException ex) {
             // the receiver may not be registered
         }
      }
   }
}
