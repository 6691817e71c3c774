/*
 * An ordered list of preferred quality names; null leaves the choice to the handler's defaults.
 */
package com.velvanor.android.video;

class FormatOptions implements HandlerOptions {
	public String[] formats;
}
