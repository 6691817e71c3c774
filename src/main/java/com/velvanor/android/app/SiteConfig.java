/*
 * Site settings that an AbstractApplication subclass supplies for building its URLs.
 */
package com.velvanor.android.app;

public class SiteConfig extends SiteInfo {
}
