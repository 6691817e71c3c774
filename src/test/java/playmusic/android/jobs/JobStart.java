package playmusic.android.jobs;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import com.app.resource.Ids;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowToast;

import playmusic.android.AppStart;
import playmusic.android.entity.Country;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/** The job tests' steps after the start: touching views, picking spinner items, reading list rows and toasts. */
public abstract class JobStart extends AppStart {

    /** Runs the main looper until the condition holds (background work posting back to it), up to 20 s. */
    protected static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            settle(10);
        }
        assertTrue("waited in vain (the last toast: " + ShadowToast.getTextOfLatestToast() + ")", condition.getAsBoolean());
    }

    /** Runs the main looper for the given real time, for answers that change nothing on the screen. */
    protected static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        } while (System.currentTimeMillis() < end);
    }

    /** The shown view with the id (hidden tabs hold views with the same ids). */
    protected static View find(Activity activity, int id) {
        View view = find(activity.getWindow().getDecorView(), id);
        assertTrue("not shown: " + activity.getResources().getResourceEntryName(id), view != null);
        return view;
    }

    static View find(View view, int id) {
        if (view.getVisibility() != View.VISIBLE || view.getId() == id) {
            return view.getVisibility() == View.VISIBLE ? view : null;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A finger on the view (its touch listeners run), then its click. */
    protected static void tap(Activity activity, int id) {
        touch(find(activity, id)).performClick();
        wait(1);
    }

    static View touch(View view) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 0, 0, 0));
        return view;
    }

    /** Picks the item shown with the label in the spinner, as a user does. */
    protected static void pick(Activity activity, int spinnerId, String label) {
        Spinner spinner = (Spinner) touch(find(activity, spinnerId));
        for (int i = 0; i < spinner.getCount(); i++) {
            Object item = spinner.getItemAtPosition(i);
            if (label.equals(item instanceof Country ? ((Country) item).name : item.toString())) {
                spinner.setSelection(i);
                wait(1);
                return;
            }
        }
        throw new AssertionError("no " + label);
    }

    /** The list on the screen (Ids.listview: plain, pull-to-refresh or with sticky headers). */
    static ListView list(Activity activity) {
        View view = find(activity.getWindow().getDecorView(), Ids.listview);
        return view instanceof PullToRefreshListView ? ((PullToRefreshListView) view).getRefreshableView()
                : view instanceof StickyListHeadersListView ? ((StickyListHeadersListView) view).getWrappedList()
                : (ListView) view; // null before the list is shown
    }

    /** The rows of the list on the screen, once it has some: each row's shown texts joined by " | ". */
    protected static List<String> rows(Activity activity) {
        until(() -> !shownRows(activity).isEmpty());
        return shownRows(activity);
    }

    static List<String> shownRows(Activity activity) {
        ListView list = list(activity);
        Adapter adapter = list == null ? null : list.getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        List<String> rows = new ArrayList<String>();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            rows.add(String.join(" | ", shown(adapter.getView(i, null, list))));
        }
        return rows;
    }

    /** The list after its answer came (given time) with no rows. */
    protected static List<String> emptyRows(Activity activity) {
        settle(2000);
        return shownRows(activity);
    }

    /** Taps the first row showing the text. */
    protected static void tapRow(Activity activity, String text) {
        int index = 0;
        while (!rows(activity).get(index).contains(text)) {
            index++;
        }
        ListView list = list(activity);
        int position = index + list.getHeaderViewsCount();
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        wait(1);
    }

    /** Scrolls the list to its last row and lets it rest there. */
    protected static void scrollToEnd(Activity activity) {
        PullToRefreshListView view = (PullToRefreshListView) find(activity, Ids.listview);
        ListView list = view.getRefreshableView();
        view.onScroll(list, list.getCount() - 1, 1, list.getCount());
        view.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    /** Pulls the list down (its header shows, then goes past) and lets go, as a user refreshes it. */
    protected static void pullToRefresh(Activity activity) {
        View view = find(activity, Ids.listview);
        for (int[] step : new int[][] { { MotionEvent.ACTION_DOWN, 0 }, { MotionEvent.ACTION_MOVE, 50 },
                { MotionEvent.ACTION_MOVE, 60 }, { MotionEvent.ACTION_MOVE, 1000 }, { MotionEvent.ACTION_UP, 1000 } }) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, step[0], 0, step[1], 0));
        }
    }

    /** The text of the latest toast, once one was shown. */
    protected static String toast() {
        until(() -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** The non-empty texts of the visible text views (buttons too) under a view, in layout order. */
    static List<String> shown(View view) {
        List<String> texts = visibleTexts(view);
        texts.removeIf(String::isEmpty);
        return texts;
    }
}
