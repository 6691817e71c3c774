/*
 * Builds a share dialog whose items are Runnable actions kept in a ChoiceList, with subclasses
 * supplying message, title, URL and the ways to start an intent or open a URI. LINE and WhatsApp
 * are offered only when installed, followed by Twitter, Facebook and Other. ChoiceClickListener
 * maps a tapped index back to its action. createChooser wraps a share intent so the system chooser
 * leaves out this app's own activities.
 */
package common.share;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Parcelable;

import com.app.resource.ResourceIds;

import common.share.target.LineTarget;
import common.share.target.WhatsAppTarget;

import java.util.ArrayList;
import java.util.List;

public abstract class ShareHelper {
  protected abstract String getMessage(ShareChannel c);
  protected abstract String getTitle();
  protected abstract String getUrl();
  protected abstract void startShare(Intent intent);
  protected abstract void openUri(Uri uri);

  

  public AlertDialog createShareDialog(Context context) {
    // The order of add calls fixes the dialog order, and indexes line up with toLabelArray; with
    // neither LINE nor WhatsApp installed, Twitter is index 0.
    ChoiceList<Runnable> choices = new ChoiceList<Runnable>();

    // LINE
    if (LineTarget.getInstance().isInstalled(context)) {
      choices.add(new LineAction(this, context), context.getString(ResourceIds.share_action_line));
    }

    // WhatsApp
    if (WhatsAppTarget.getInstance().isInstalled(context)) {
      choices.add(new WhatsAppAction(this, context), context.getString(ResourceIds.share_action_whatsapp));
    }

    // Twitter
    choices.add(new TwitterAction(this), context.getString(ResourceIds.share_action_twitter));

    // Facebook
    choices.add(new FacebookAction(this), context.getString(ResourceIds.share_action_facebook));

    // Other
    choices.add(new OtherAppAction(this, context), context.getString(ResourceIds.share_action_other_app));

    final DialogInterface.OnClickListener listener = new ChoiceClickListener(this, choices);

    AlertDialog dialog = new AlertDialog.Builder(context)
        .setCancelable(true)
        .setTitle(ResourceIds.share_with)
        .setItems(choices.toLabelArray(), listener)
        .create();
    // Touching outside dismisses the dialog as well as the back key.
    dialog.setCanceledOnTouchOutside(true);
    return dialog;
  }

  /*
   * Builds a chooser for the given intent that leaves out this app's own activities.
   */
  final Intent createChooser(Context context, Intent shareIntent,
      String title) {
    String ownPackageName = context.getApplicationContext().getPackageName();
    List<Intent> targetedShareIntents = new ArrayList<Intent>();
    List<ResolveInfo> infos = context.getPackageManager()
        .queryIntentActivities(shareIntent, 0);

    // With no matching activity, the original intent is returned unchanged rather than a chooser.
    if (infos.isEmpty()) {
      return shareIntent;
    }

    for (ResolveInfo resInfo : infos) {
      String packageName = resInfo.activityInfo.packageName;
      // The package comparison ignores case.
      if (!packageName.equalsIgnoreCase(ownPackageName)) {
        Intent targetedShare = new Intent(shareIntent);
        targetedShare.setPackage(packageName);
        targetedShareIntents.add(targetedShare);
      }
    }

    // The first targeted intent becomes the chooser's base and the rest go in as initial intents;
    // three other apps give one base plus two extras.
    shareIntent = targetedShareIntents.remove(0);

    Intent result = Intent.createChooser(shareIntent, title);
    result.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents
        .toArray(new Parcelable[] {}));
    return result;
  }
}
