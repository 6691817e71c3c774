package com.velvanor.android.app;

import android.content.Context;
import android.net.Uri;

public class UrlBuilder {
  private Context context;
  private SiteInfo site;
  
  @SuppressWarnings("unused")
  private UrlBuilder() {}
  
  public UrlBuilder(Context context, SiteInfo config) {
    this.context = context;
    this.site = config;
  }

  private SiteInfo getSite() {
    return site;
  }

  public String getHost() {
    return getSite().host;
  }

  public String getAppCode() {
    return getSite().appCode;
  }

  public String getSiteCode() {
    return getSite().siteCode;
  }
  
  public Uri getBaseUri() {
    // The scheme is always http and the host is used as given.
    return Uri.parse("http://"+getHost());
  }
  
  public Uri buildAppPath(String path) {
    // Every "@appcode@" is replaced. encodedPath takes the result as already encoded, so it is not
    // escaped.
    path = path.replace("@appcode@", getAppCode());
    return getBaseUri().buildUpon().encodedPath(path).build();
  }

  /**
   * Builds /page/<page>/<appCode>, with each segment encoded by appendPath.
   */
  private Uri buildPageUri(String page) {
    return getBaseUri().buildUpon()
      .appendPath("page")
      .appendPath(page)
      .appendPath(getAppCode())
      .build();
  }

  public Uri getHelpUri() {
    return buildPageUri("help").buildUpon().build();
  }

  public Uri getAboutUri() {
    return buildPageUri("about");
  }

  /**
   * Builds /page/<siteCode>/morelink. The site code comes first here, unlike buildPageUri.
   */
  public Uri getMoreLinkUri() {
    return getBaseUri().buildUpon()
      .appendPath("page")
      .appendPath(getSiteCode())
      .appendPath("morelink")
      .build();
  }
}
