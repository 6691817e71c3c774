package playmusic.android.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.app.resource.ResourceIds;

import playmusic.android.entity.Video;

class VideoPlayActivityClosure
  implements Response.Listener<Video>
{
  final VideoPlayActivity activity;

  VideoPlayActivityClosure(VideoPlayActivity paramVideoPlayActivity)
  {
    this.activity = paramVideoPlayActivity;
  }

  @Override
  public void onResponse(Video paramVideo)
  {
    if (paramVideo != null)
    {
      this.activity.currentVideo = paramVideo;
      VideoPlayActivity.access$1200(this.activity, paramVideo);
      this.activity.showRelatedVideos();
      this.activity.supportInvalidateOptionsMenu();
      return;
    }
    Toast.makeText(this.activity.getApplicationContext(), ResourceIds.error_request_video_info, 0).show();
  }
}
