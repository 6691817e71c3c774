/*
 * Lets a parent fragment or activity lend a shared ad view.
 */
package playmusic.android.fragment.dialog;

import android.view.View;

public interface AdProvider {
    View getAdView();
}
