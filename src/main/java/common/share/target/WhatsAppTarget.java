package common.share.target;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public class WhatsAppTarget implements ShareTarget {
  private static WhatsAppTarget INSTANCE = new WhatsAppTarget();
  private static final String PACKAGE_NAME = "com.whatsapp";

  public static WhatsAppTarget getInstance() {
    return INSTANCE;
  }

  @Override
  public boolean isInstalled(Context context) {
    boolean result = false;
    try {
      context.getPackageManager().getApplicationInfo(PACKAGE_NAME, 0);
      result = true;
    } catch (PackageManager.NameNotFoundException e) {
    }
    return result;
  }

  public Intent createTextIntent(Context context, String text) {
    Intent shareIntent = new Intent(Intent.ACTION_SEND);
    shareIntent.setType("text/plain");
    shareIntent.putExtra(Intent.EXTRA_TEXT, text);
    shareIntent.setPackage(PACKAGE_NAME);
    return shareIntent;
  }
}
