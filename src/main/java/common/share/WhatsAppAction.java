package common.share;

import android.content.Context;

import common.share.target.WhatsAppTarget;

class WhatsAppAction implements Runnable {
  private final ShareHelper helper;
  private final Context context;

  WhatsAppAction(ShareHelper helper, Context context) {
    this.helper = helper;
    this.context = context;
  }

  @Override
  public void run() {
    helper.startShare(WhatsAppTarget.getInstance().createTextIntent(context, helper.getMessage(ShareChannel.WhatsApp)));
  }
}
