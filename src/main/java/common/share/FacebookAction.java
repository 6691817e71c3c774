package common.share;

import android.net.Uri;

class FacebookAction implements Runnable {
  private static final Uri SHARER_URI = Uri.parse("https://www.facebook.com/sharer/sharer.php");

  private final ShareHelper helper;

  FacebookAction(ShareHelper helper) {
    this.helper = helper;
  }

  @Override
  public void run() {
    helper.openUri(SHARER_URI.buildUpon()
        .appendQueryParameter("u", helper.getUrl())
        .appendQueryParameter("t", helper.getMessage(ShareChannel.FacebookSharer))
        .build());
  }
}
