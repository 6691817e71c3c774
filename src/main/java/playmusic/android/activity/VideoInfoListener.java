package playmusic.android.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.app.resource.ResourceIds;

import playmusic.android.entity.Video;

class VideoInfoListener
  implements Response.Listener<Video>
{
  final VideoPlayActivity activity;

  VideoInfoListener(VideoPlayActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onResponse(Video video)
  {
    if (video != null)
    {
      this.activity.currentVideo = video;
      VideoPlayActivity.setupPager(this.activity, video);
      this.activity.showRelatedVideos();
      this.activity.supportInvalidateOptionsMenu();
      return;
    }
    Toast.makeText(this.activity.getApplicationContext(), ResourceIds.error_request_video_info, Toast.LENGTH_SHORT).show();
  }
}
