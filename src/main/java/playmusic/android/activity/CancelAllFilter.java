/*
 * Request filter that matches every Volley request, so passing it to RequestQueue.cancelAll
 * cancels all queued requests.
 */
package playmusic.android.activity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

class CancelAllFilter
  implements RequestQueue.RequestFilter
{
  final VideoPlayActivity activity;

  CancelAllFilter(VideoPlayActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public boolean apply(Request<?> request)
  {
    return true;
  }
}
