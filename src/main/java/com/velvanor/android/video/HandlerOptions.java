/*
 * Marker type for per-handler options; each handler casts it to its own class.
 */
package com.velvanor.android.video;

public interface HandlerOptions {
}
