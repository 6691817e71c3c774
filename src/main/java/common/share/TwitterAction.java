package common.share;

import android.net.Uri;

class TwitterAction implements Runnable {
  private static final Uri TWEET_URI = Uri.parse("https://twitter.com/intent/tweet");

  private final ShareHelper helper;

  TwitterAction(ShareHelper helper) {
    this.helper = helper;
  }

  @Override
  public void run() {
    helper.openUri(TWEET_URI.buildUpon()
        .appendQueryParameter("text", helper.getMessage(ShareChannel.Twitter))
        .appendQueryParameter("url", helper.getUrl())
        .build());
  }
}
