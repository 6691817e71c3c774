/*
 * Handles the login-complete broadcast. Only a result extra equal to "success" shows the success
 * toast; any other value or a missing extra shows the failure toast. In both cases it re-enables
 * the login button and hides the progress bar that login() showed.
 */
package playmusic.android.fragment.nicovideo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.app.resource.ResourceIds;

class LoginResultReceiver extends BroadcastReceiver {

	final NicovideoLoginFragment fragment;

	LoginResultReceiver(NicovideoLoginFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		int msgId;
		String result = intent.getStringExtra("result");
		if ("success".equals(result)) {
			msgId = ResourceIds.nicovideo_login_succeeded;
		} else {
			msgId = ResourceIds.nicovideo_login_failed;
		}
		Toast.makeText(fragment.getActivity(), msgId, Toast.LENGTH_LONG).show();

		fragment.loginButton.setEnabled(true);
		fragment.progressBar.setVisibility(View.INVISIBLE);
	}
}
