package playmusic.android.activity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

class VideoPlayActivityClosure6
  implements RequestQueue.RequestFilter
{
  final VideoPlayActivity activity;

  VideoPlayActivityClosure6(VideoPlayActivity paramVideoPlayActivity)
  {
    this.activity = paramVideoPlayActivity;
  }

  @Override
  public boolean apply(Request<?> paramRequest)
  {
    return true;
  }
}
