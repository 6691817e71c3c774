package common.share;

import android.content.Context;

import common.share.target.LineTarget;

class LineAction implements Runnable {
  private final ShareHelper helper;
  private final Context context;

  LineAction(ShareHelper helper, Context context) {
    this.helper = helper;
    this.context = context;
  }

  @Override
  public void run() {
    helper.startShare(LineTarget.getInstance().createTextIntent(context, helper.getMessage(ShareChannel.Line)));
  }
}
