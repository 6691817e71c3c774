/*
 * Holds one push server reply or failure; isOk compares the meta status, not the HTTP code, with
 * 200.
 */
package common.push.v3.core;

import org.json.JSONObject;

public class ApiResponse {

	public static final int STATUS_OK = 200;

	public int status;
	public String message;
	public String rawResponse;
	public String token;
	public JSONObject json;
	public Exception exception;

	public boolean isOk() {
		return status == STATUS_OK;
	}
}
