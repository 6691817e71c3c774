/*
 * Starts an AsyncTask on the given executor when the API level is 11 or higher and an executor is
 * given; otherwise it uses plain execute.
 */
package com.velvanor.android;

import android.os.AsyncTask;
import android.os.Build;

import java.util.concurrent.Executor;

public class AsyncTaskExecutor {
    
    public static <A> AsyncTask<A, ?, ?> executeTask(
            Executor executor, AsyncTask<A, ?, ?> task,
            A... values) {
        
        if (Build.VERSION.SDK_INT >= 11 && executor != null) {
            return task.executeOnExecutor(executor, values);
        } else {
            return task.execute(values);
        }
    }
}
