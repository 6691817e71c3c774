/*
 * Read-only view of a fetched notification; the getters without a locale use a default chosen by
 * the implementation.
 */
package com.velvanor.android.notification;

import android.net.Uri;

import java.util.Locale;

public interface NotificationMessage {
	long getSequence();

	Uri getUri();

	String getImage();

	String getImage(Locale locale);

	String getMessage();

	String getMessage(Locale locale);

	String getOkButton();

	String getOkButton(Locale locale);
}
