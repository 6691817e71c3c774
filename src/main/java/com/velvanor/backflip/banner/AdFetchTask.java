/*
 * Downloads a JSON array of advertisements from the loader's request URI on a background thread,
 * picks one entry at random, then downloads and decodes its image. The result reaches the Listener
 * on the main thread. Each step returns a Runnable: onBanner with a DrawableBanner, onAdError with
 * a SimpleAdResult, or null when the task was cancelled. Cancellation is checked between network
 * steps and inside the read loop, so cancel(true) from DefaultLoader stops work early. The loader
 * supplies the URI, the Random and the Context for resources.
 */
package com.velvanor.backflip.banner;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * {@code AsyncTask} for download advertisement data.
 * 
 * <p>Fetches a JSON list of advertisements and decodes the image of a random one.</p>
 */
final class AdFetchTask extends AsyncTask<Void, Runnable, Runnable> implements AdTask {
    final DefaultLoader loader;
    AdFetchTask(DefaultLoader loader, Listener listener) {
        super();
        
        this.loader = loader;
        this.listener = listener;
    }
    
    Listener listener;
    
    private AdTask asTask() {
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
     * Wraps any exception that escapes fetchBanner in an error result, so the listener still gets
     * onAdError.
     */
    protected Runnable compute(Void... params) {
        Runnable post;
        try {
            post = fetchBanner();
        } catch (Exception e) {
            post = errorRunnable(new SimpleAdResult(e));
        }
        
        return post;
    }
    
    /**
     * Order: download the list, check for cancel, parse, choose an entry, check for cancel, decode
     * its image, check for cancel. A non-200 list response comes back as an empty array, so it
     * surfaces as "unexpected response".
     */
    private Runnable fetchBanner() {
        Runnable post = null;
        String content = null;
        
        
        try {
            byte[] tmp = download(this.loader.requestUri.toString());
            content = new String(tmp, "UTF-8");
        } catch (IOException e) {
            return errorRunnable(new SimpleAdResult(e));
        }
        
        if (isCancelled()) {
            post = cancelledRunnable();
        } else {
            if (TextUtils.isEmpty(content)) {
                post = errorRunnable(new SimpleAdResult("unexpected response"));
            } else {
                try {
                    JSONArray xablist = new JSONArray(content);
                    
                    if (xablist.length() != 0) {
                        // nextInt needs a positive bound, which the length check above ensures;
                        // with three entries the index is 0, 1 or 2.
                        int index = this.loader.random.nextInt(xablist.length());
                        
                        JSONObject xab = xablist.getJSONObject(index);
                        
                        // getString throws JSONException when a key is missing, which lands in the
                        // JSON error branch below.
                        String link = xab.getString("link");
                        String imgUrl = xab.getString("img");

                        if (isCancelled()) {
                            post = cancelledRunnable();
                        } else {
                            Drawable drawable = null;
                            
                            try {
                                drawable = decodeImage(imgUrl);
                            } catch (Exception e) {
                                return errorRunnable(new SimpleAdResult(e));
                            }
                            
                            if (isCancelled()) {
                                post = cancelledRunnable();
                            } else {
                                // A null drawable also covers a non-200 image response, since
                                // download then returns no bytes and BitmapFactory decodes
                                // nothing.
                                if (drawable == null) {
                                    String errorMessage = "failed to decode image data (maybe due to a network error, or corrupted data)";
                                    post = errorRunnable(new SimpleAdResult(errorMessage));
                                } else {
                                    post = bannerRunnable(new DrawableBanner(link, drawable));
                                }
                            }                            
                        }
                    } else {
                        // no data
                        post = errorRunnable(new SimpleAdResult("no advertisements available"));
                    }
                } catch (JSONException e) {
                    // JSON decode failed
                    post = errorRunnable(new SimpleAdResult(e));
                }
            }        
        }
        
        return post;
    }
    
    private Drawable decodeImage(String url) throws IOException {
        Drawable result = null;
        
        byte[] imgData = download(url);

        // When the task is cancelled, the bytes are left undecoded and null is returned. The
        // caller checks isCancelled before it treats null as a decode failure.
        if (isCancelled()) {
        } else {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inDensity = 0;
            Bitmap img = BitmapFactory.decodeByteArray(imgData, 0, imgData.length, opts);

            if (img != null) {
                result = new BitmapDrawable(this.loader.context.getResources(), img);
            }
         }
        
        return result;
    }
    
    protected void deliver(Runnable task) {
        task.run();
    }

    /* (non-Javadoc)
     * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
     */
    @Override
    protected void onPostExecute(Runnable task) {
        deliver(task);
    }

    /* (non-Javadoc)
     * @see android.os.AsyncTask#onCancelled()
     */
    @Override
    protected void onCancelled() {
    }
    
    
    private Runnable bannerRunnable(final Banner banner) {
        return new Runnable() {
            @Override
            public void run() {
                listener.onBanner(asTask(), banner);
            }
        };
    }
    
    /**
     * This null is never run: AsyncTask calls onCancelled instead of onPostExecute for a cancelled
     * task, and fetchBanner returns this only after isCancelled is true.
     */
    private Runnable cancelledRunnable() {
        return null;
    }
    
    private Runnable errorRunnable(final AdResult errorResult) {
        return new Runnable() {
            @Override
            public void run() {
                listener.onAdError(asTask(), errorResult);
            }
        };
    }

    /**
     * Returns the body for a 200 response, and an empty array for any other status or for a
     * response without an entity.
     */
    private byte[] download(String url) throws IOException {
        byte[] result = null;
        HttpGet get = new HttpGet(url);
        DefaultHttpClient client = new DefaultHttpClient();
        HttpResponse resp = client.execute(get);
        StatusLine status = resp.getStatusLine();
        if (HttpStatus.SC_OK == status.getStatusCode()) {
            result = readEntity(resp);
        } else {
            result = new byte[0];
        }
        
        return result;
    }
    
    private byte[] readEntity(HttpResponse resp) throws IOException {
        HttpEntity entity = resp.getEntity();
        if (entity == null) {
            return new byte[0];
        } else {
            return readStream(entity.getContent());
        }
    }
    
    /**
     * Copies the stream through a 4096-byte buffer and writes the buffer out whenever it fills or
     * the stream ends with bytes pending. A 5000-byte stream fills the buffer to 4096 and flushes
     * it, then holds 904 bytes until read returns -1 and flushes those, giving 5000 bytes. If the
     * task is cancelled first, the loop stops and an empty array is returned.
     */
    private byte[] readStream(InputStream instream) throws IOException {
        ByteArrayOutputStream tmp = new ByteArrayOutputStream();
        
        byte[] b = new byte[4096];
        
        int offset = 0;
        byte[] result = null;
        while (! isCancelled()) {
            // A full buffer is always flushed below before the next pass, so the length requested
            // here stays above zero.
            int readed = instream.read(b, offset, b.length - offset);
            if (readed > 0) {
                offset += readed;
            }
            
            assert (offset >= 0);
            assert (offset <= b.length);
            
            if ((readed == -1 && offset > 0) || (offset == b.length)) {
                tmp.write(b, 0, offset);
                offset = 0;
            }
            
            if (readed == -1)  {
                result = tmp.toByteArray();
                break;
            }
        }
        
        if (result == null) {
            result = new byte[0];
        }
        
        return result;
    }
}
