/*
 * Shows an email and password form prefilled from stored credentials and lets the user test them.
 * A valid click calls login, which disables the button, shows progress and starts
 * VideoCacheIntentService with a login intent. The outcome returns as a local broadcast to
 * LoginResultReceiver, which is registered from onCreate until onDestroy and restores the button
 * and progress bar.
 */
package playmusic.android.fragment.nicovideo;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.app.resource.Ids;
import com.app.resource.Layouts;
import com.app.resource.ResourceIds;

import playmusic.android.fragment.base.TrackedFragment;
import playmusic.android.service.VideoCacheIntentService;
import playmusic.android.util.AppSettings;
import playmusic.android.util.Credentials;

public class NicovideoLoginFragment extends TrackedFragment {

	/**
	 * Package-private so LoginClickListener and LoginResultReceiver can read the fields and reset
	 * the button and progress bar.
	 */
	EditText emailField;
	EditText passwordField;
	Button loginButton;
	ProgressBar progressBar;
	private TextView signUpText;

	private View.OnClickListener loginClickListener = new LoginClickListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The receiver stays registered from here until onDestroy, across any view recreation in
		// between.
		IntentFilter filter = new IntentFilter("playmusic.action.NICOVIDEO_LOGIN_COMPLETE");
		LocalBroadcastManager.getInstance(this.getActivity()).registerReceiver(loginReceiver, filter);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		LocalBroadcastManager.getInstance(this.getActivity()).unregisterReceiver(loginReceiver);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
		View layout = inflater.inflate(Layouts.fragment_nicovideo_settings, container, false);

		Credentials c = AppSettings.getNicovideoCredentials(this.getActivity());
		emailField = (EditText) layout.findViewById(Ids.edittext_login_email_address);
		// Without stored credentials both fields start empty.
		emailField.setText(c == null ? null : c.email);
		passwordField = (EditText) layout.findViewById(Ids.edittext_password);
		passwordField.setText(c == null ? null : c.password);

		loginButton = (Button) layout.findViewById(Ids.button_login_test);
		loginButton.setOnClickListener(loginClickListener);
		progressBar = (ProgressBar) layout.findViewById(Ids.progress_bar_login_test);
		// INVISIBLE rather than GONE keeps the bar's space, so the layout does not shift when
		// login shows it.
		progressBar.setVisibility(View.INVISIBLE);
		signUpText = (TextView) layout.findViewById(Ids.text_nicovideo_sign_up);
		signUpText.setText(Html.fromHtml(getString(ResourceIds.nicovideo_sign_up)));
		// LinkMovementMethod makes the links in the HTML string clickable.
		signUpText.setMovementMethod(LinkMovementMethod.getInstance());
		return layout;
	}

	/**
	 * Field initializers run at construction, so this receiver exists before onCreate registers it
	 * even though it is declared below.
	 */
	private BroadcastReceiver loginReceiver = new LoginResultReceiver(this);

	protected void login(String email, String password) {
		// The button stays disabled until LoginResultReceiver re-enables it, so a second request
		// cannot start while one is pending.
		loginButton.setEnabled(false);
		progressBar.setVisibility(View.VISIBLE);
		Intent intent = VideoCacheIntentService.createLoginIntent(getActivity(), email, password);
		this.getActivity().startService(intent);
	}
}
