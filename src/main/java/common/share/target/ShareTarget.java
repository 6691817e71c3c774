/*
 * Lets each app target report whether it is installed on the device.
 */
package common.share.target;

import android.content.Context;

public interface ShareTarget {
    public boolean isInstalled(Context context);
}
