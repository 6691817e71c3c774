package playmusic.android.service;

import android.app.Service;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;

import com.velvanor.android.http.CompletionListener;
import com.velvanor.android.http.HttpDownloader;
import com.velvanor.android.video.ExtractCallback;
import com.velvanor.android.video.ExtractResult;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import playmusic.android.entity.Video;
import playmusic.android.nicovideo.VideoSource;
import playmusic.android.nicovideo.VideoSourceRegistry;
import playmusic.android.util.VideoCacheManager;

/**
 * Saves videos for offline play: finds the stream of the video through its source and downloads
 * it to the cache directory (Caches/&lt;video id&gt;.mp4, through a ".download" file), keeping the
 * state in the video_caches row (1 waiting, 2 downloading, 4 saved, else failed).
 */
public class VideoCacheService extends Service {
	private static final String VIDEO_KEY = "video";
	private static final int STATUS_PENDING = 1;
	private static final int STATUS_RUNNING = 2;

	private final Handler handler = new Handler();
	private int running;

	public static Intent newIntent(Context context, Video video) {
		Intent intent = new Intent(context, VideoCacheService.class);
		intent.putExtra(VIDEO_KEY, video);
		return intent;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Video video = intent == null ? null : (Video) intent.getParcelableExtra(VIDEO_KEY);
		VideoSource source = video == null ? null : VideoSourceRegistry.getInstance().findSource(video.videoId);
		if (source == null) {
			stopIfIdle();
		} else {
			running++;
			final long id = VideoCacheManager.getOrCreateVideoId(this, video);
			VideoCacheManager.updateStatus(this, id, STATUS_PENDING);
			final Video target = video;
			source.startExtraction(source.toUri(video.videoId), null, new ExtractCallback() {
				@Override
				public void onResult(ExtractResult result) {
					if (result.getUri() == null) {
						onFailed(id, null, 0);
					} else {
						download(target, id, result.getUri(), result.getExtras());
					}
				}
			}).execute();
		}
		return START_NOT_STICKY;
	}

	final void download(Video video, final long id, Uri streamUri, Bundle extras) {
		final long downloadId = System.currentTimeMillis();
		final File file = new File(VideoCacheManager.getDownloadTempUri(this, video).getPath());
		ContentValues values = new ContentValues();
		values.put("source_uri", streamUri.toString());
		values.put("request_id", downloadId);
		VideoCacheManager.updateStatusAndValues(this, id, STATUS_RUNNING, values);

		HttpGet request = new HttpGet(streamUri.toString());
		if (extras != null) {
			for (String header : new String[] { "Cookie", "User-Agent" }) {
				if (extras.containsKey(header)) {
					request.addHeader(header, extras.getString(header));
				}
			}
		}
		final OutputStream output;
		try {
			output = new FileOutputStream(file);
		} catch (IOException e) {
			onFailed(id, file, downloadId);
			return;
		}
		new HttpDownloader(request, -1, output, new CompletionListener() {
			@Override
			public void onFinished(HttpDownloader downloader, boolean success) {
				try {
					output.close();
				} catch (IOException e) {
					success = false;
				}
				HttpResponse response = downloader.getResponse();
				if (success && response != null && response.getStatusLine().getStatusCode() == 200) {
					VideoCacheManager.onDownloadComplete(VideoCacheService.this, handler,
							Uri.fromFile(file).toString(), id, downloadId);
					running--;
					stopIfIdle();
				} else {
					onFailed(id, file, downloadId);
				}
			}
		}).start();
	}

	final void onFailed(long id, File file, long downloadId) {
		if (file != null) {
			file.delete();
		}
		VideoCacheManager.onDownloadFailed(this, handler, file == null ? null : file.getPath(), id, downloadId);
		running--;
		stopIfIdle();
	}

	private void stopIfIdle() {
		if (running <= 0) {
			stopSelf();
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
