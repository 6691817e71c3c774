package common.share.target;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;

import com.velvanor.android.ActivityFilter;
import com.velvanor.android.LauncherIntentBuilder;

import java.io.File;

public class LineTarget implements ShareTarget {
  private static LineTarget INSTANCE = new LineTarget();
  private static Uri BASE_URI = Uri.parse("line://msg");

  public static LineTarget getInstance() {
    return INSTANCE;
  }

  public Uri buildUri(String type, String part) {
    return buildEncodedUri(type, part, false);
  }

  /**
   * appendPath encodes the part, so text "a b" becomes a%20b, while appendEncodedPath adds it as
   * given, keeping the slashes of an absolute file path.
   */
  public Uri buildEncodedUri(String type, String part, boolean isEncoded) {
    Uri.Builder b = BASE_URI.buildUpon()
         .appendPath(type);
    if (isEncoded) {
      b = b.appendEncodedPath(part);
    } else {
      b = b.appendPath(part);
    }
    return b.build();
  }

  public Uri buildTextUri(String text) {
    return buildUri("text", text);
  }

  public Uri buildImageUri(File file) {
    return buildEncodedUri("image", file.getAbsolutePath(), true);
  }

  private Intent createViewIntent(Context context, Uri uri) {
    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
    intent.setData(uri);
    return intent;
    
  }

  public Intent createTextIntent(Context context, String text) {
    return createViewIntent(context, buildTextUri(text));
  }

  public Intent createImageIntent(Context context, File file) {
    return createViewIntent(context, buildImageUri(file));
  }

  @Override
  public boolean isInstalled(Context context) {
    ActivityFilter filter = new ActivityFilter() {
      @Override
      public boolean accept(ActivityInfo info) {
        return true;
      }
    };
    
    // The "dummy" text only makes a resolvable intent, and the filter accepts every activity, so
    // any match counts as installed.
    LauncherIntentBuilder builder = new LauncherIntentBuilder (context, createTextIntent(context, "dummy"), filter);
    return builder.findFirstActivity() != null;
  }
  
}
