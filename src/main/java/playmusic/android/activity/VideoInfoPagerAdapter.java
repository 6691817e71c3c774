/*
 * Supplies the pages for a video's details. Page 0 shows the video info. Further pages come from
 * the VideoSource registered for the video's id, when that source supports search or related
 * videos. The source is looked up once in the constructor, and getCount, getItem and getPageTitle
 * all depend on it.
 */
package playmusic.android.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.app.resource.ResourceIds;

import playmusic.android.entity.Video;
import playmusic.android.fragment.VideoInfoFragment;
import playmusic.android.nicovideo.VideoSource;
import playmusic.android.nicovideo.VideoSourceRegistry;

class VideoInfoPagerAdapter extends FragmentStatePagerAdapter
{
  final VideoPlayActivity activity;
  private Video video;
  private VideoSource videoProvider;

  public VideoInfoPagerAdapter(VideoPlayActivity activity, FragmentManager fm, Video video)
  {
    super(fm);
    this.activity = activity;
    this.video = video;
    this.videoProvider = VideoSourceRegistry.getInstance().findSource(this.video.videoId);
  }

  @Override
  public int getCount()
  {
    // The count is the info page plus one page per supported feature. A source supporting both
    // features gives 3, and a null source gives 1.
    int count = 1;
    if (this.videoProvider != null)
    {
      if (this.videoProvider.supportsSearch())
        count++;
      if (this.videoProvider.supportsRelated())
        count++;
    }
    return count;
  }

  @Override
  public Fragment getItem(int position)
  {
    Fragment fragment = null;
    switch (position)
    {
    case 0:
      fragment = VideoInfoFragment.newInstance(this.video);
      break;
    case 1:
    case 2:
      // Position 1 is the source's main fragment, titled as the author's videos. Position 2 is its
      // related list, created with a false flag. Without a source, these positions return null.
      if (this.videoProvider != null)
      {
        if (position == 1)
        {
          fragment = this.videoProvider.createFragment(this.video);
          break;
        }
        if (position == 2)
          fragment = this.videoProvider.createRelatedFragment(this.video, false);
      }
      break;
    default:
      break;
    }
    return fragment;
  }

  @Override
  public CharSequence getPageTitle(int position)
  {
    String title = null;
    switch (position)
    {
    case 0:
      title = this.activity.getString(ResourceIds.item_video_info);
      break;
    case 1:
      title = this.activity.getString(ResourceIds.item_authors_videos);
      break;
    case 2:
      title = this.activity.getString(ResourceIds.item_related_videos);
      break;
    default:
      break;
    }
    return title;
  }
}
