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

  CacheSizeTask(SettingsFragment paramSettingsFragment)
  {
    this.fragment = paramSettingsFragment;
  }
  
  @Override
  protected Long doInBackground(Void... paramVarArgs)
  {
    Context context = this.fragment.getActivity();
    if (context == null) { return Long.valueOf(0L); }
    VideoCacheManager.trimCache(context);
    return Long.valueOf(VideoCacheManager.getCacheSize(context));
  }
  
  @Override
  protected void onPostExecute(Long paramLong)
  {
    if (this.fragment.deleteCacheButton != null)
    {
      float f = (float)paramLong.longValue() / 1048576.0F;
      String str1 = String.format(Locale.ENGLISH, "%.1fMB", new Object[] { Float.valueOf(f) });
      String str2 = this.fragment.getString(ResourceIds.cache_usage, new Object[] { str1 });
      this.fragment.deleteCacheButton.setText(this.fragment.getString(ResourceIds.delete_cache, new Object[] { str2 }));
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
