/*
 * Validates the login form on click, checking the email first and the password only when an email
 * is present, so at most one field shows an error. When both fields are filled it starts the
 * fragment's login.
 */
package playmusic.android.fragment.nicovideo;

import android.text.TextUtils;
import android.view.View;

import com.app.resource.ResourceIds;

class LoginClickListener implements View.OnClickListener {

	final NicovideoLoginFragment fragment;

	LoginClickListener(NicovideoLoginFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		final String email = fragment.emailField.getText().toString();
		final String password = fragment.passwordField.getText().toString();
		if (TextUtils.isEmpty(email)) {
			fragment.emailField.setError(fragment.getString(ResourceIds.enter_email_address));
		} else if (TextUtils.isEmpty(password)) {
			fragment.passwordField.setError(fragment.getString(ResourceIds.enter_password));
		} else {
			fragment.login(email, password);
		}
	}
}
