/*
 * Turns a StreamHandler's callback-based extraction into a blocking call for a worker thread. It
 * starts the extraction, posts execute to the main looper, and waits on a one-count latch until
 * the callback stores the result.
 */
package com.velvanor.android.loader.task;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.velvanor.android.video.Cancellable;
import com.velvanor.android.video.ExtractCallback;
import com.velvanor.android.video.ExtractResult;
import com.velvanor.android.video.HandlerOptions;
import com.velvanor.android.video.StreamHandler;

import java.util.concurrent.CountDownLatch;

/**
 * 同期ローダ
 * 
 *
 */
public class BlockingLoader {
	public static ExtractResult load(StreamHandler handler, Uri uri,
			HandlerOptions options) {
		// Waiting on the main thread would deadlock, because execute is posted to that same
		// thread.
		if(Looper.getMainLooper() == Looper.myLooper()){
			throw new RuntimeException("this blocking method should not be invoked in the UI thread");
		}
		final CountDownLatch latch = new CountDownLatch(1);
		final ResultHolder holder = new ResultHolder();
		final Cancellable cancellable = handler.startExtraction(uri, options, new ExtractCallback(){
			@Override
			public void onResult(ExtractResult result) {
				holder.result = result;
				latch.countDown();
			}
		});
		new Handler(Looper.getMainLooper()).post(new Runnable(){
			@Override
			public void run() {
				cancellable.execute();
			}
		});
		try {
			// If the thread is interrupted, the wait ends early and the returned result may still
			// be null.
			latch.await();
		} catch (InterruptedException e) {
		}
		return holder.result;
	}
}
