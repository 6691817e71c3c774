/*
 * Holds an error code and message set at construction and returns them unchanged through the
 * AdError getters.
 */
package com.velvanor.android.interstitial;

public class AdErrorImpl implements AdError {
	
	private AdErrorImpl() {
		super();
	}
	
	public AdErrorImpl(ErrorCode code, String message) {
		this.code = code;
		this.message = message;
	}

	@Override
	public ErrorCode getCode() {
		return code;
	}

	@Override
	public String getMessage() {
		return message;
	}

	private ErrorCode code;
	private String message;
}
