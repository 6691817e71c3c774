package playmusic.android;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.internal.view.menu.MenuBuilder;
import com.app.resource.Ids;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowResources;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.reflector.ForType;

import playmusic.android.nicovideo.VideoSourceRegistry;
import playmusic.android.provider.VideoCacheContentProvider;
import playmusic.android.service.MediaPlayerBinder;
import playmusic.android.service.MediaPlayerService;
import playmusic.android.service.PlayerControl;

/**
 * The player's jobs from the start: what Android does around the app's services (binds the player service, runs
 * the services the app starts) and what a real MediaPlayer does with a stream (reads it: from the media host, through
 * the local caching proxy, or a saved file); the streams read so far, in order, are in {@link #streams}.
 */
public abstract class PlayStart extends AppStart {
    protected final Application app = RuntimeEnvironment.getApplication();
    protected final List<String> streams = new ArrayList<String>();
    protected MediaPlayerService player;

    @Before
    public void androidAroundTheServices() {
        ResValues.VALUES.clear();
        // a device runs one application per process; here each test's application adds its video sources to the
        // same registry, whose first NicoNico source would read an earlier test's account
        ReflectionHelpers.setStaticField(VideoSourceRegistry.class, "INSTANCE", new VideoSourceRegistry());
        ReflectionHelpers.callInstanceMethod(app, "registerProviders");
        ShadowMediaPlayer.setMediaInfoProvider(source -> read(ReflectionHelpers.getField(source, "dataSource")));
        player = Robolectric.buildService(MediaPlayerService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MediaPlayerService.class),
                player.onBind(null));
    }

    /** Reads the whole stream; a stream of n bytes plays n ms. Null (the player can't open it) if it can't be read. */
    private ShadowMediaPlayer.MediaInfo read(String source) {
        streams.add(source);
        long length = 0;
        try {
            if (source.startsWith("http")) {
                HttpURLConnection connection = (HttpURLConnection) new URL(source).openConnection();
                try (InputStream in = connection.getInputStream()) {
                    length = in.readAllBytes().length;
                }
            } else {
                length = new File(Uri.parse(source).getPath()).length(); // decoded as Android does
            }
        } catch (Exception e) {
            return null;
        }
        return length == 0 ? null : new ShadowMediaPlayer.MediaInfo((int) length, 0);
    }

    /**
     * Resource values as another build of the app sets them (the test puts id -> value in VALUES); tests that use it
     * name it in their {@code @Config(shadows = ...)}.
     */
    @Implements(Resources.class)
    public static class ResValues extends ShadowResources {
        public static final Map<Integer, Object> VALUES = new HashMap<Integer, Object>();
        @RealObject
        Resources real;

        @Implementation
        protected CharSequence getText(int id) {
            return VALUES.containsKey(id) ? (CharSequence) VALUES.get(id) : reflector(Direct.class, real).getText(id);
        }

        @Implementation
        protected boolean getBoolean(int id) {
            return VALUES.containsKey(id) ? (Boolean) VALUES.get(id) : reflector(Direct.class, real).getBoolean(id);
        }

        @ForType(Resources.class)
        interface Direct {
            @org.robolectric.util.reflector.Direct
            CharSequence getText(int id);

            @org.robolectric.util.reflector.Direct
            boolean getBoolean(int id);
        }
    }

    /** The stream the player reads last: the remote one, also when it goes through the local caching proxy. */
    protected String played() {
        String stream = streams.get(streams.size() - 1);
        String remote = stream.startsWith("http://127.0.0.1") ? Uri.parse(stream).getQueryParameter("uri") : null;
        return remote != null ? remote : stream;
    }

    /** What the player screen drives: the bound player service's playback. */
    protected PlayerControl control() {
        return ((MediaPlayerBinder) player.onBind(null)).getPlayerControl();
    }

    /** The saved file of a video id (as the cache names it). */
    protected File saved(String id) {
        return new File(app.getExternalFilesDir(null), "Caches/" + id + ".mp4");
    }

    /** A column of the app's database rows through its provider (path: a contract's PATH). */
    protected List<String> column(String path, String column, String selection, String... args) {
        Cursor c = app.getContentResolver().query(VideoCacheContentProvider.buildUri(app, path), null, selection, args,
                "_id");
        List<String> values = new ArrayList<String>();
        while (c.moveToNext()) {
            values.add(c.getString(c.getColumnIndexOrThrow(column)));
        }
        c.close();
        return values;
    }

    /** Chooses an item of the screen's options menu (it must be shown). */
    protected static void choose(SherlockFragmentActivity screen, int item) {
        MenuBuilder menu = new MenuBuilder(screen);
        screen.onCreateOptionsMenu(menu);
        assertTrue("menu item shown", menu.findItem(item).isVisible());
        screen.onOptionsItemSelected(menu.findItem(item));
    }

    /** Starts the services the app asked Android to start (the player service is the bound one). */
    protected void runServices() {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            String name = intent.getComponent().getClassName();
            if (name.equals(MediaPlayerService.class.getName())) {
                player.onStartCommand(intent, 0, 1);
            } else {
                try {
                    Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent)
                            .create().startCommand(0, 1);
                } catch (ClassNotFoundException e) {
                    throw new AssertionError(e);
                }
            }
        }
    }

    /** Runs the main looper and the started services until the condition holds (at most 20 s). */
    protected void until(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            runServices();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(what + " (streams read: " + streams + ")", condition.getAsBoolean());
    }

    /** Waits for the Saved tab's optional ad (d.promo-server.example): its image saved, its loader's task done and received. */
    protected void optionalAdLoaded() {
        File image = new File(app.getFilesDir(), "__bead_opt_image__example-optional");
        until("the optional ad loaded", () -> image.exists() && ((ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR).getActiveCount() == 0);
        wait(0);
    }

    /** The list the current tab shows once it has this many rows. */
    protected ListView shown(Activity tabs, int count) {
        until(count + " rows", () -> list(tabs, Ids.realtabcontent) != null
                && rows(list(tabs, Ids.realtabcontent)).size() == count);
        return list(tabs, Ids.realtabcontent);
    }

    /** The shown list of a screen (its first shown list view under the view with the given id). */
    protected static ListView list(Activity screen, int id) {
        return list(screen.findViewById(id));
    }

    /** The first shown list view under a view, or null. */
    protected static ListView list(View view) {
        if (view instanceof ListView && view.isShown()) {
            return (ListView) view;
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ListView found = list(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts of each row of a list (not its headers and footers), as its adapter shows them. */
    protected static List<List<String>> rows(ListView list) {
        List<List<String>> rows = new ArrayList<List<String>>();
        ListAdapter adapter = list.getAdapter();
        for (int i = list.getHeaderViewsCount(); i < adapter.getCount() - list.getFooterViewsCount(); i++) {
            rows.add(visibleTexts(adapter.getView(i, null, list)));
        }
        return rows;
    }

    /** Taps the list's row (counted as {@link #rows} counts them). */
    protected static void tap(ListView list, int row) {
        ListAdapter adapter = list.getAdapter();
        int position = list.getHeaderViewsCount() + row;
        list.performItemClick(adapter.getView(position, null, list), position, adapter.getItemId(position));
    }

    /** The main tabs' popular videos of the source (Ids.button_source_youtube, ...), listed. */
    protected ListView popularVideos(Activity tabs, int source) {
        View ranking = tabs.findViewById(Ids.button_youtube_ranking);
        if (ranking != null && ranking.isShown()) {
            ranking.performClick();
        }
        until("the sources", () -> tabs.findViewById(source) != null);
        ListView shown = ((Checkable) tabs.findViewById(source)).isChecked() ? null
                : list(tabs, Ids.realtabcontent);
        tabs.findViewById(source).performClick();
        until("the videos", () -> list(tabs, Ids.realtabcontent) != null && list(tabs, Ids.realtabcontent) != shown
                && !rows(list(tabs, Ids.realtabcontent)).isEmpty());
        return list(tabs, Ids.realtabcontent);
    }
}
