package playmusic.android.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.app.resource.ResourceIds;

class VideoInfoErrorListener
  implements Response.ErrorListener
{
  final VideoPlayActivity activity;

  VideoInfoErrorListener(VideoPlayActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onErrorResponse(VolleyError error)
  {
    Toast.makeText(this.activity.getApplicationContext(), ResourceIds.error_request_video_info, Toast.LENGTH_SHORT).show();
  }
}
