/*
 * Carries device details for PushApi.register; idfa, locale, timeZone and referrer may be left
 * empty.
 */
package common.push.v3.core;

import java.util.Locale;
import java.util.TimeZone;

public class RegistrationInfo {
	public String packageId;
	public String idfa;
	public String gcmToken;
	public Locale locale;
	public TimeZone timeZone;
	public String referrer;
}
