/*
 * Runs one access-log fetch on an AsyncTask background thread and turns its outcome into a
 * Runnable, which onPostExecute runs on the main thread. The Callback therefore hears either
 * onSuccess with the body or onResult with an error. The task itself is passed back as the LogTask
 * handle.
 */
package com.velvanor.backflip.accesslog;

import android.os.AsyncTask;
import android.text.TextUtils;

import java.io.IOException;

final class RequestTask extends AsyncTask<Void, Runnable, Runnable> implements LogTask {
    final CookieRequester owner;
    Callback listener;
    RequestTask(CookieRequester owner, Callback listener) {
        super();
        this.owner = owner;
        this.listener = listener;
    }
    
    private LogTask asTask() {
        return this;
    }
    
    /* (non-Javadoc)
     * @see android.os.AsyncTask#doInBackground(Params[])
     */
    @Override
    protected Runnable doInBackground(Void... params) {
        return compute(params);
    }

    /**
     * Wraps any exception that fetchResult lets through, so the task yields an error Runnable
     * instead of failing in the background.
     */
    protected Runnable compute(Void... params) {
        Runnable post;
        try {
            post = fetchResult();
        } catch (Exception e) {
            post = errorRunnable(new SimpleResult(e));
        }
        return post;
    }
    
    private Runnable fetchResult() {
        String content;
        try {
            content = owner.fetch(owner.url.toString());
        } catch (IOException e) {
            return errorRunnable(new SimpleResult(e));
        }
        // Null covers non-200 responses from fetch; an empty body is also treated as a failure.
        if (TextUtils.isEmpty(content)) {
            return errorRunnable(new SimpleResult("unexpected response"));
        } else {
            return successRunnable(content);
        }
    }
    
    protected void deliver(Runnable task) {
        task.run();
    }

    /* (non-Javadoc)
     * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
     */
    @Override
    protected void onPostExecute(Runnable task) {
        // AsyncTask skips onPostExecute once the task is cancelled, so a cancelled request never
        // reaches the listener.
        deliver(task);
    }

    /* (non-Javadoc)
     * @see android.os.AsyncTask#onCancelled()
     */
    @Override
    protected void onCancelled() {
    }

    
    private Runnable successRunnable(final String content) {
        return new Runnable() {
            @Override
            public void run() {
                listener.onSuccess(asTask(), content);
            }
        };
    }
    
    private Runnable errorRunnable(final Result errorResult) {
        return new Runnable() {
            @Override
            public void run() {
                listener.onResult(asTask(), errorResult);
            }
        };
    }
}
