package playmusic.android.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.app.resource.ResourceIds;

class VideoPlayActivityClosure2
  implements Response.ErrorListener
{
  final VideoPlayActivity activity;

  VideoPlayActivityClosure2(VideoPlayActivity paramVideoPlayActivity)
  {
    this.activity = paramVideoPlayActivity;
  }

  @Override
  public void onErrorResponse(VolleyError paramError)
  {
    Toast.makeText(this.activity.getApplicationContext(), ResourceIds.error_request_video_info, 0).show();
  }
}
