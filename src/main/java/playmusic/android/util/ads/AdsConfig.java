/*
 * Ad enablement contract that adds isAdEnabled on top of AdEnablement.
 */
package playmusic.android.util.ads;

import com.velvanor.android.app.AdEnablement;

public interface AdsConfig extends AdEnablement {
    boolean isAdEnabled();
}
