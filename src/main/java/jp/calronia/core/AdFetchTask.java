/*
 * Background job that fetches one ad for an AdLoader. It builds the request URL from the loader's
 * spot, screen orientation and success count, plus the pipe-joined ids in aid. It then downloads
 * the JSON and image and stores both under the loader's file names. The outcome is written into
 * loader.state: Connecting while it works, then Received or Failed.
 */
package jp.calronia.core;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;

class AdFetchTask extends AsyncTask<String, Integer, Boolean> {
	final AdLoader loader;

	private String aid = "";

	public AdFetchTask(AdLoader loader, String aid) {
		super();
		this.loader = loader;
		this.aid = aid;
	}

	@Override
	protected Boolean doInBackground(String... params) {
		Log.i(AdManager.TAG, "start");
		boolean loaded = false;
		loader.state = LoadState.Connecting;
		String orientationName = loader.orientationName(loader.context);
		String url = loader.buildUrl(loader.spotId, orientationName, loader.shownCount, this.aid);
		AdData info = loader.fetchAd(loader.context, url);
		if (info != null) {
			Bitmap bitmap = loader.loadBitmap(info.getImageUrl());
			if (bitmap != null) {
				// Reached only when both the data and its image arrived, so a result of true means
				// both were handed to AdStorage.
				AdStorage.saveData(loader.context, info, loader.dataFileName());
				AdStorage.saveImage(loader.context, bitmap, loader.imageFileName(), Bitmap.CompressFormat.PNG);
				loader.addAdId(info.getAdId());
				loaded = true;
				Log.i(AdManager.TAG, "receive ad");
			}
		}
		return loaded;
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
		Log.i(AdManager.TAG, "cancel request");
		loader.deleteCache();
		loader.state = LoadState.Failed;
	}

	@Override
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);
		if (result) {
			loader.state = LoadState.Received;
			// Raises the count sent with the next request.
			loader.incrementShown();
		} else {
			loader.state = LoadState.Failed;
		}
	}
}
