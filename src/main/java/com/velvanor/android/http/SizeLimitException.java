/*
 * Unchecked error HttpDownloader throws when received bytes exceed its byte cap.
 */
package com.velvanor.android.http;

public class SizeLimitException extends RuntimeException {

	private static final long serialVersionUID = 1L;

}
