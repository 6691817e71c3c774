/*
 * Contract for a per-source search tab: arrange controls, then build results.
 */
package playmusic.android.fragment;

import android.support.v4.app.Fragment;

interface SearchTab {

    void updateControls();

    Fragment createResultFragment();

}
