package common.share;

import android.content.Context;
import android.content.Intent;

class OtherAppAction implements Runnable {
  private final ShareHelper helper;
  private final Context context;

  OtherAppAction(ShareHelper helper, Context context) {
    this.helper = helper;
    this.context = context;
  }

  @Override
  public void run() {
    Intent intent = new Intent(Intent.ACTION_SEND);
    intent.setType("text/plain");
    intent.putExtra(Intent.EXTRA_SUBJECT, helper.getTitle());
    intent.putExtra(Intent.EXTRA_TEXT, helper.getMessage(ShareChannel.Others));
    helper.startShare(helper.createChooser(context, intent, helper.getTitle()));
  }
}
