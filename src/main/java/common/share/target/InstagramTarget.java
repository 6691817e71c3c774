/*
 * Checks whether Instagram is installed, builds an image share intent bound to its package, and
 * pads bitmaps onto a square black canvas of 612 to 1024 pixels per side.
 */
package common.share.target;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.net.Uri;

import java.io.File;

public class InstagramTarget implements ShareTarget {
  private static InstagramTarget INSTANCE = new InstagramTarget();
  private static final String PACKAGE_NAME = "com.instagram.android";

  public static InstagramTarget getInstance() {
    return INSTANCE;
  }

  public Bitmap padToSquare(Bitmap src) {
    int w = src.getWidth();
    int h = src.getHeight();

    // Square images at least 612 wide pass through unchanged, even those larger than 1024.
    if (w != h || w < 612) {
      int actualSize = Math.max(w, h);
      int desiredSize = Math.min(1024, actualSize);
      desiredSize = Math.max(desiredSize, 612);
      // For 800x400: desired 800, factor min(1.0, 2.0) = 1.0, so the 800x400 image is offset by
      // (0, 200) and centred with black bands above and below; a 300x300 image gets desired 612
      // and factor 2.04, scaling up to fill.
      float factor = Math.min(((float)desiredSize) / ((float)w), ((float)desiredSize) / ((float)h));
      Bitmap dst = Bitmap.createBitmap(desiredSize, desiredSize, Bitmap.Config.ARGB_8888);
      RectF dest = new RectF(0, 0, w * factor, h * factor);
      dest.offset((desiredSize - dest.width()) / 2, (desiredSize - dest.height()) / 2);
      Canvas c = new Canvas(dst);
      c.drawColor(Color.BLACK);
      c.drawBitmap(src, null, dest, null);
      return dst;
    } else {
      return src;
    }
  }
  

  @Override
  public boolean isInstalled(Context context) {
    boolean result = false;
    try {
      // A missing package throws NameNotFoundException, which leaves result false.
      context.getPackageManager().getApplicationInfo(PACKAGE_NAME, 0);
      result = true;
    } catch (PackageManager.NameNotFoundException e) {
    }
    return result;
  }

  public Intent createShareIntent(Context context, File imageFile) {
    Intent shareIntent = new Intent(Intent.ACTION_SEND);
    shareIntent.setType("image/*");
    shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(imageFile));
    shareIntent.setPackage(PACKAGE_NAME);
    return shareIntent;
  }
}
