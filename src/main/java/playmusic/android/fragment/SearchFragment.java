/*
 * Runs the search screen: a query box, a source selector and sort, duration and upload-date
 * spinners, with results in a child fragment. Query submit, the search button, a source change, a
 * segmented-control change and a user spinner selection all end in refreshResults. refreshResults
 * picks the SearchTab for the selected source, creating and caching one per source id, and lets it
 * arrange the controls. When the query is non-empty, it replaces the results frame with that tab's
 * fragment. Tabs read and write the package-private view and adapter fields directly. When keyword
 * history is enabled, a loader keeps a cursor of saved keywords for the history dialog.
 */
package playmusic.android.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.widget.SearchView;

import com.app.resource.Bools;
import com.app.resource.Ids;
import com.app.resource.Layouts;
import com.app.resource.Menus;
import com.app.resource.ResourceIds;

import playmusic.android.entity.MediaSource;
import playmusic.android.fragment.base.TrackedFragment;
import playmusic.android.provider.SearchKeywordContentProvider;
import playmusic.android.provider.SearchKeywordsContract;
import playmusic.android.util.SearchKeywordUtil;
import playmusic.android.util.VideoSourceHelper;
import playmusic.android.util.VideoSourceListener;
import playmusic.android.util.VideoSourceSelector;

import java.util.HashMap;
import java.util.Map;

public class SearchFragment extends TrackedFragment implements AdapterView.OnItemSelectedListener, RadioGroup.OnCheckedChangeListener, SearchView.OnQueryTextListener, VideoSourceListener {

    /**
     * Argument keys: useFragment is passed on to the channel list by the toggle tab, setTitle
     * decides whether updateTitle changes the action bar title.
     */
    public static final String KEY_USE_FRAGMENT = "useFragment";
    public static final String KEY_SET_TITLE = "setTitle";

    private static final String TAG = SearchFragment.class.getSimpleName();
    
    LinearLayout searchFormLayout;
    LinearLayout filterLayout;
    SearchView searchView;
    RadioGroup segmentedControl;
    Spinner sortBySpinner;
    /**
     * Adapters the layout gave each spinner, captured in onCreateView so BaseSearchType can
     * restore them after a tab installs its own.
     */
    SpinnerAdapter sortByAdapter;
    Spinner uploadDateSpinner;
    SpinnerAdapter uploadDateAdapter;
    Spinner durationSpinner;
    SpinnerAdapter durationAdapter;
    
    /**
     * Supplies the selected MediaSource and reports changes through onSourceSelected; exists only
     * between onCreateView and onDestroyView.
     */
    private VideoSourceSelector formController;
    
    /**
     * One tab per source id, filled on demand by refreshResults; a source with no matching tab is
     * stored as null and retried on each refresh.
     */
    private Map<String, SearchTab> searchTypes = new HashMap<>();
    
    private Button keywordHistoryButton;
    private Button searchButton;
    
    /*
     * 検索キーワード一覧保持用、ダイアログ表示時に使用
     */
    Cursor keywordCursor;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        
        // The loader starts only when the keyword-history capability resource is true; otherwise
        // keywordCursor stays null and the history button is hidden to match.
        if (getResources().getBoolean(Bools.capabilities__keyword_history)) {
            getLoaderManager().initLoader(1, new Bundle(), loaderCallbacks);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(Layouts.fragment_search, container, false);
        
        searchView = (SearchView)root.findViewById(Ids.search_view);
        searchView.setOnQueryTextListener(this);
        
        searchFormLayout = (LinearLayout) root.findViewById(Ids.layout_search_form);
        // Stays hidden until refreshResults finds a tab for the selected source.
        searchFormLayout.setVisibility(View.GONE);
        
        // A fresh selector per view; onDestroyView unbinds and drops it, and refreshResults
        // dereferences it, so refreshes must not run once the view is gone.
        formController = new VideoSourceSelector(getActivity());
        formController.bindView(root);
        formController.setListener(this);
        
        sortBySpinner = (Spinner) root.findViewById(Ids.spinner_sortby);
        // Starting non-focusable makes the spinner's first onItemSelected, fired on its initial
        // layout, only restore focus rather than run a search.
        sortBySpinner.setFocusable(false);
        sortBySpinner.setOnItemSelectedListener(this);
        // Captured before any tab swaps adapters, so this is the layout's own adapter.
        sortByAdapter = sortBySpinner.getAdapter();
        
        uploadDateSpinner = (Spinner) root.findViewById(Ids.spinner_upload_date);
        uploadDateSpinner.setFocusable(false);
        uploadDateSpinner.setOnItemSelectedListener(this);
        uploadDateAdapter = uploadDateSpinner.getAdapter();
        
        durationSpinner = (Spinner) root.findViewById(Ids.spinner_duration);
        durationSpinner.setFocusable(false);
        durationSpinner.setOnItemSelectedListener(this);
        durationAdapter = durationSpinner.getAdapter();
        
        filterLayout = (LinearLayout) root.findViewById(Ids.layout_filter);
        
        segmentedControl = (RadioGroup) root.findViewById(Ids.segmented_control_type);
        segmentedControl.setOnCheckedChangeListener(this);
        // If this changes the checked button it calls onCheckedChanged, so refreshResults can run
        // during view creation; the fields it reads are already assigned above.
        segmentedControl.check(Ids.button_type_video);
        
        keywordHistoryButton = (Button) root.findViewById(Ids.button_keyword_history);
        keywordHistoryButton.setVisibility(getResources().getBoolean(Bools.capabilities__keyword_history) ? View.VISIBLE : View.GONE);
        keywordHistoryButton.setOnClickListener(clickListener);
        searchButton = (Button) root.findViewById(Ids.button_search);
        searchButton.setOnClickListener(clickListener);
        
        updateTitle();
        
        return root;
    }
    
    @Override
    public void onDestroyView() {
        formController.unbind();
        formController = null;
        super.onDestroyView();
    }
    
    /**
     * Reads the arguments without a null check, so the fragment must be given a Bundle; with no
     * Sherlock activity the title is left unchanged.
     */
    private void updateTitle() {
        ActionBar actionBar;
        if (getSherlockActivity() != null) {
            actionBar = getSherlockActivity().getSupportActionBar();
        } else {
            actionBar = null;
        }
        if (getArguments().getBoolean(KEY_SET_TITLE, false) && actionBar != null) {
            actionBar.setTitle(ResourceIds.menu_search);
        }
    }
    
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(Menus.fragment_search, menu);
        super.onCreateOptionsMenu(menu, inflater);
        // Repeated after the menu is built so the title is applied again at that point.
        updateTitle();
    }
    
    /**
     * The selected source must be non-null; a null cached tab also sends it back through
     * createSearchType.
     */
    private void refreshResults() {
        MediaSource source = formController.getSelectedSource();
        SearchTab searchType = searchTypes.get(source.id);
        if (searchType == null) {
            searchType = createSearchType(source);
            searchTypes.put(source.id, searchType);
        }
        
        // A source with no tab leaves the form and results as they were.
        if (searchType != null) {
            searchFormLayout.setVisibility(View.VISIBLE);
            searchType.updateControls();
            
            // With an empty query only the controls change; otherwise the results frame is
            // replaced, so every control change reruns the search with the current values.
            if (searchView != null && !TextUtils.isEmpty(searchView.getQuery())) {
                Fragment fragment = searchType.createResultFragment();
                FragmentTransaction ft = getChildFragmentManager().beginTransaction();
                ft.replace(Ids.frame_content, fragment);
                ft.commit();
            }
        }
    }
    
    /**
     * Checks run in order and the first match wins, so a source that isYoutube accepts gets the
     * toggle tab even if a later check would also match; Youku, 56, Veoh and All share the
     * query-option tab, which keeps the source to look up its label.
     */
    private SearchTab createSearchType(MediaSource source) {
        FragmentActivity activity = getActivity();
        
        return VideoSourceHelper.isYoutube(source, activity) ? new ToggleSearchType(this) :
               VideoSourceHelper.isDailymotion(source, activity) ? new VideoSearchType(this) :
               VideoSourceHelper.isNicovideo(source, activity) ? new NicoVideoSearchType(this) :
               VideoSourceHelper.isYouku(source, activity) ? new VideoQuerySearchType(this, source) :
               VideoSourceHelper.isSource56(source, activity) ? new VideoQuerySearchType(this, source) :
               VideoSourceHelper.isVeoh(source, activity) ? new VideoQuerySearchType(this, source) :
               VideoSourceHelper.isAll(source, activity) ? new VideoQuerySearchType(this, source) :
               null;
    }

    @Override
    public String getScreenName() {
        return "Search";
    }
    
    private View.OnClickListener clickListener = new View.OnClickListener() {
        
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == Ids.button_keyword_history) {
                showKeywordHistory();
            } else if (id == Ids.button_search) {
                // Resubmitting the current text sends it through onQueryTextSubmit, the same path
                // as submitting from the keyboard.
                searchView.setQuery(searchView.getQuery(), true);
            }
        }
    };

    /**
     * 検索履歴表示ダイアログ
     */
    protected void showKeywordHistory() {
        // Does nothing until the loader has delivered a cursor; the dialog and its item listener
        // share that cursor, so position which maps straight to a row.
        if (keywordCursor != null) {
            final Cursor cursor = keywordCursor;
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            DialogInterface.OnClickListener itemListener = new DialogInterface.OnClickListener() {
                
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (cursor.moveToPosition(which)) {
                        // The keyword is trimmed and blank values are ignored, so a
                        // whitespace-only entry starts no search.
                        String keyword = cursor.getString(cursor.getColumnIndex("keyword"));
                        if (keyword != null) {
                            keyword = keyword.trim();
                        }
                        if (!TextUtils.isEmpty(keyword) && searchView != null) {
                            searchView.setQuery(keyword, true);
                        }
                    }
                }
            };
            DialogInterface.OnClickListener deleteListener = new DialogInterface.OnClickListener() {
                
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The positive button opens a second confirmation dialog rather than deleting
                    // at once.
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        confirmDeleteHistory();
                    }
                }
            };
            
            // setCursor lists one row per cursor row, labelled from the keyword column, in the
            // loader's newest-first order.
            builder.setCursor(cursor, itemListener, "keyword")
                   .setPositiveButton(ResourceIds.delete_keyword_history, deleteListener)
                   .setTitle(ResourceIds.keyword_history)
                   .show();
        }
    }
    
    /**
     * 検索履歴削除確認ダイアログ
     */
    protected void confirmDeleteHistory() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancel shares this listener but fails the positive check, so it only closes the
                // dialog.
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    SearchKeywordUtil.clearSearchKeywords(getActivity());
                    Toast.makeText(getActivity(), ResourceIds.delete_keyword_history_complete, Toast.LENGTH_SHORT).show();
                }
            }
        };
        builder.setMessage(ResourceIds.delete_keyword_history_confirm_message)
               .setPositiveButton(ResourceIds.delete_keyword_history, listener)
               .setNegativeButton(ResourceIds.cancel, listener)
               .show();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        refreshResults();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // A non-focusable spinner means this event came from layout or an adapter swap, not the
        // user: the first event only restores focus, later ones refresh the results.
        if (!parent.isFocusable()) {
            
            parent.setFocusable(true);
            
        } else {
        
            refreshResults();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
    
    private LoaderManager.LoaderCallbacks<Cursor> loaderCallbacks = new LoaderManager.LoaderCallbacks<Cursor>() {

        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            Uri url = SearchKeywordContentProvider.getContentUri(getActivity(), SearchKeywordsContract.CONTENT_URI);
            // Sorted by the updated column descending, so the most recently used keywords come
            // first in the history dialog.
            return new CursorLoader(getActivity(), url, null, null, null, "updated DESC");
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
            setKeywordCursor(loader, cursor);
        }

        public void setKeywordCursor(Loader<Cursor> loader, Cursor cursor) {
            keywordCursor = cursor;
        }

        @Override
        public void onLoaderReset(Loader<Cursor> loader) {
            // Drops the reference so the dialog stops using a cursor the loader is releasing.
            keywordCursor = null;
        }
    };

    @Override
    public boolean onQueryTextSubmit(String query) {
        // An empty query shows a toast and returns false, leaving the submit unhandled.
        if (TextUtils.isEmpty(query)) {
            Toast.makeText(getActivity(), ResourceIds.enter_search_keyword, Toast.LENGTH_SHORT).show();
        } else {
            // Saved before the search runs, under the same capability check as the history loader.
            if (getResources().getBoolean(Bools.capabilities__keyword_history)) {
                SearchKeywordUtil.saveSearchKeyword(getActivity(), query);
            }
            searchView.clearFocus();
            
            refreshResults();
            return true;
        }
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        return false;
    }

    @Override
    public void onSourceSelected(MediaSource entity) {
        refreshResults();
    }
}
