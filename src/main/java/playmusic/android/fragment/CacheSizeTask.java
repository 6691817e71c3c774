/*
 * Trims the video cache in the background, measures its size and shows the result on the settings
 * fragment's delete-cache button. onPreExecute shows a calculating label. doInBackground trims and
 * then measures off the main thread. onPostExecute writes the size in megabytes. Both UI steps are
 * skipped while the button is null.
 */
package playmusic.android.fragment;

import android.content.Context;
import android.os.AsyncTask;

import com.app.resource.ResourceIds;

import java.util.Locale;

import playmusic.android.util.VideoCacheManager;

class CacheSizeTask
  extends AsyncTask<Void, Void, Long>
{
  final SettingsFragment fragment;

  CacheSizeTask(SettingsFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  protected Long doInBackground(Void... params)
  {
    Context context = this.fragment.getActivity();
    // With no attached activity there is no context, so the task reports zero bytes without
    // trimming.
    if (context == null) { return Long.valueOf(0L); }
    VideoCacheManager.trimCache(context);
    return Long.valueOf(VideoCacheManager.getCacheSize(context));
  }
  
  @Override
  protected void onPostExecute(Long cacheSize)
  {
    if (this.fragment.deleteCacheButton != null)
    {
      // Divides by 1024 × 1024, so 5242880 bytes gives 5.0, shown as "5.0MB". The English locale
      // keeps the decimal separator a dot.
      float megabytes = (float)cacheSize.longValue() / 1048576.0F;
      String size = String.format(Locale.ENGLISH, "%.1fMB", new Object[] { Float.valueOf(megabytes) });
      String usage = this.fragment.getString(ResourceIds.cache_usage, new Object[] { size });
      this.fragment.deleteCacheButton.setText(this.fragment.getString(ResourceIds.delete_cache, new Object[] { usage }));
    }
  }
  
  @Override
  protected void onPreExecute()
  {
    if (this.fragment.deleteCacheButton != null) {
      this.fragment.deleteCacheButton.setText(this.fragment.getString(ResourceIds.delete_cache, new Object[] { this.fragment.getString(ResourceIds.calculating) }));
    }
  }
}
