package com.velvanor.android.messages;

/**
 * Receives the message delivered to an activity registered with {@link HandlerRegistry}.
 */
public interface MessageCallback {
	void onMessage(String data);
}
