package com.velvanor.backflip.banner;

/**
 * Request information for Backflip.
 */
public class AdRequest2 {
    /**
     * All fields start null. DefaultLoader substitutes the package name, device locale and
     * "android" for missing ones.
     */
    public AdRequest2() {
    }

    /**
     * Create an instance which copies the properties of {@code other}.
     */
    public AdRequest2(AdRequest2 other) {
        // Field-by-field copy. Strings are immutable, so the copy stays independent.
        this.pkgId = other.pkgId;
        this.clientId = other.clientId;
        this.locale = other.locale;
        this.platform = other.platform;
    }

    /**
     * Package identifier.
     */
    public String pkgId;

    /**
     * Client identifier, sent as the {@code clientid} query parameter.
     */
    public String clientId;

    /**
     * String representation of locale. Locale will be included in the query string.
     * <p>
     * By default {@code null} is used. If {@code null}, it will be attempted to resolve
     * using information of device.
     * </p>
     */
    public String locale;

    /**
     * Platform identifier.
     * <p>
     * By default {@code null} is used.
     * </p>
     */
    public String platform;
}
