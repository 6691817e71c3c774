/*
 * Pager adapter with a single page, titled with the playlist menu string, whose content is the
 * activity's playlistFragment.
 */
package playmusic.android.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.app.resource.ResourceIds;

class PlaylistPagerAdapter extends FragmentStatePagerAdapter
{
  final VideoPlayActivity activity;

  public PlaylistPagerAdapter(VideoPlayActivity activity, FragmentManager fm)
  {
    super(fm);
    this.activity = activity;
  }

  @Override
  public int getCount()
  {
    return 1;
  }

  @Override
  public Fragment getItem(int position)
  {
    // The position is ignored, and each call returns the fragment instance the activity holds, so
    // that instance must be set before the pager asks for it.
    return this.activity.playlistFragment;
  }

  @Override
  public CharSequence getPageTitle(int position)
  {
    return this.activity.getString(ResourceIds.menu_playlist);
  }
}
