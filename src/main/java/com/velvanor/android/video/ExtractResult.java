/*
 * Carries either a resolved stream URI with suggested file names and extras, or an error code and
 * message, always together with the handler that produced it. Static factories choose between the
 * two private constructors. An error result has a null URI and null extras, and a success result
 * keeps errorCode 0.
 */
package com.velvanor.android.video;

import android.net.Uri;
import android.os.Bundle;

import java.io.File;

public class ExtractResult {
	/**
	 * Both codes are non-zero, while a success result leaves errorCode at 0.
	 */
	public static final int ERROR_NOT_FOUND = 1;
	public static final int ERROR_INVALID_INPUT = 2;
	
	private StreamHandler source;
	
	private Uri uri;
	private String fileName;
	private String defaultFileName;
	
	private int errorCode;
	private String errorMessage;
	private Bundle extras;
	
	
	public static ExtractResult create(StreamHandler source, Uri uri, String fileName,
			String defaultFileName) {
		return createWithExtras(source, uri, fileName, defaultFileName, null);
	}
	
	public static ExtractResult createWithExtras(StreamHandler source, Uri uri, String fileName,
			String defaultFileName, Bundle extras) {
		return new ExtractResult(source, uri, fileName, defaultFileName, extras);
	}
	
	public static ExtractResult createError(StreamHandler source, int errorCode) {
		return createErrorWithMessage(source, errorCode, null);
	}

	public static ExtractResult createErrorWithMessage(StreamHandler source, int errorCode, String errorMessage) {
		return new ExtractResult(source, errorCode, errorMessage);
	}
	
	private ExtractResult() {
	}
	
	
	private ExtractResult(StreamHandler source, Uri uri, String fileName, String defaultFileName,
			Bundle extras) {
		this.source = source; 
		this.uri = uri;
		// Both names are cleaned so that neither keeps a directory part.
		this.fileName = sanitizeFileName(fileName);
		this.defaultFileName = sanitizeFileName(defaultFileName);
		// Extras are never null on a success result.
		this.extras = extras == null ? new Bundle(): extras;
	}
	
	private ExtractResult(StreamHandler source, int errorCode, String errorMessage) {
		this.source = source;
		this.errorCode = errorCode;
		this.errorMessage = errorMessage;
	}
	
	/**
	 * Slashes become dashes before File.getName, so a/b yields a-b rather than just b; null passes
	 * through unchanged.
	 */
	private String sanitizeFileName(String fileName) {
		if (fileName != null) {
			fileName = fileName.replace('/', '-');
			fileName = new File(fileName).getName();
		}
		return fileName;
	}

	public StreamHandler getSource() {
		return source;
	}

	public Uri getUri() {
		return uri;
	}

	public String getFileName() {
		return fileName;
	}
	
	public String getDefaultFileName() {
		return defaultFileName;
	}
	

	public int getErrorCode() {
		return errorCode;
	}

	public String getErrorMessage() {
		return errorMessage;
	}
	
	public Bundle getExtras() {
		return extras;
	}

}
