package playmusic.android.activity;

import com.android.volley.n;
import com.android.volley.r;

class VideoPlayActivityClosure6
  implements r
{
  final VideoPlayActivity activity;

  VideoPlayActivityClosure6(VideoPlayActivity paramVideoPlayActivity)
  {
    this.activity = paramVideoPlayActivity;
  }

  @Override
  public boolean a(n<?> paramRequest)
  {
    return true;
  }
}
