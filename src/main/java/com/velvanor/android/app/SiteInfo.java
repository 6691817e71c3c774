package com.velvanor.android.app;

/**
 * A value object for the base web site.
 */
public class SiteInfo {
  /**
   * UrlBuilder reads these fields on every call, so later changes show up in the URIs it builds.
   */
  public String host;
  public String appCode;
  public String siteCode;
}
