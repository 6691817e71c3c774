package playmusic.android.activity;

import android.widget.Toast;

import com.android.volley.t;
import com.android.volley.z;
import com.app.resource.ResourceIds;

class VideoPlayActivityClosure2
  implements t
{
  final VideoPlayActivity activity;

  VideoPlayActivityClosure2(VideoPlayActivity paramVideoPlayActivity)
  {
    this.activity = paramVideoPlayActivity;
  }

  @Override
  public void a(z paramError)
  {
    Toast.makeText(this.activity.getApplicationContext(), ResourceIds.error_request_video_info, 0).show();
  }
}
