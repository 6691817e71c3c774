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

  public VideoInfoPagerAdapter(VideoPlayActivity paramVideoPlayActivity, FragmentManager paramFragmentManager, Video paramVideo)
  {
    super(paramFragmentManager);
    this.activity = paramVideoPlayActivity;
    this.video = paramVideo;
    this.videoProvider = VideoSourceRegistry.getInstance().findSource(this.video.videoId);
  }

  @Override
  public int getCount()
  {
    int i = 1;
    if (this.videoProvider != null)
    {
      if (this.videoProvider.supportsSearch())
        i++;
      if (this.videoProvider.supportsRelated())
        i++;
    }
    return i;
  }

  @Override
  public Fragment getItem(int paramInt)
  {
    Fragment localFragment = null;
    switch (paramInt)
    {
    case 0:
      localFragment = VideoInfoFragment.newInstance(this.video);
      break;
    case 1:
    case 2:
      if (this.videoProvider != null)
      {
        if (paramInt == 1)
        {
          localFragment = this.videoProvider.createFragment(this.video);
          break;
        }
        if (paramInt == 2)
          localFragment = this.videoProvider.createRelatedFragment(this.video, false);
      }
      break;
    default:
      break;
    }
    return localFragment;
  }

  @Override
  public CharSequence getPageTitle(int paramInt)
  {
    String str = null;
    switch (paramInt)
    {
    case 0:
      str = this.activity.getString(ResourceIds.item_video_info);
      break;
    case 1:
      str = this.activity.getString(ResourceIds.item_authors_videos);
      break;
    case 2:
      str = this.activity.getString(ResourceIds.item_related_videos);
      break;
    default:
      break;
    }
    return str;
  }
}
