package playmusic.android.network;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import org.robolectric.RuntimeEnvironment;

import playmusic.android.entity.ChannelResponse;
import playmusic.android.entity.Video;

/** The listener pair a screen hands to a request: sends the request through a Volley queue and waits for the answer. */
final class Fetch<T> implements Response.Listener<T>, Response.ErrorListener {
    T response;
    VolleyError error;
    private boolean done;

    @Override
    public void onResponse(T response) {
        this.response = response;
        done = true;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.error = error;
        done = true;
    }

    /** Builds the request with this listener pair, adds it to a queue and idles the main looper until a listener ran. */
    static <T> Fetch<T> send(Function<Fetch<T>, Request<?>> build) {
        Fetch<T> fetch = new Fetch<T>();
        RequestQueue queue = Volley.newRequestQueue(RuntimeEnvironment.getApplication());
        queue.add(build.apply(fetch));
        long end = System.currentTimeMillis() + 20000;
        try {
            while (!fetch.done && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(5);
            }
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        } finally {
            queue.stop();
        }
        assertTrue("no answer", fetch.done);
        return fetch;
    }

    /** The answer; fails with the error when the error listener was called. */
    T get() {
        if (error != null) {
            throw new AssertionError(error);
        }
        return response;
    }

    /** The titles of a list page, as its rows show them. */
    static List<String> titles(ChannelResponse page) {
        List<String> titles = new ArrayList<String>();
        for (Video video : page.list) {
            titles.add(video.title);
        }
        return titles;
    }
}
