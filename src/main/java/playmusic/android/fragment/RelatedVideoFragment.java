/*
 * Shows videos related to a track title or an artist name, searched on whichever video source the
 * VideoSourceSelector has selected. A spinner decides whether the title (position 0) or the artist
 * name (position 1) is the query; artist instances hide the spinner and fix it at position 1.
 * updateRelatedContent builds a search list for the chosen source and replaces the child container
 * with it. It runs on view creation, on source changes and on later spinner selections.
 */
package playmusic.android.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import com.app.resource.Ids;
import com.app.resource.Layouts;
import com.app.resource.ResourceIds;

import playmusic.android.entity.MediaSource;
import playmusic.android.fragment.base.TrackedFragment;
import playmusic.android.util.VideoSourceHelper;
import playmusic.android.util.VideoSourceListener;
import playmusic.android.util.VideoSourceSelector;

public class RelatedVideoFragment extends TrackedFragment implements VideoSourceListener {
	
	@SuppressWarnings("unused")
	private static final String TAG = RelatedVideoFragment.class.getSimpleName();
	
	/**
	 * Stored under ARG_TYPE. updateTypeSelection and getScreenName read it with getInt, whose
	 * default of 0 matches neither type.
	 */
	public static  final int TYPE_TRACK = 1;
	public static  final int TYPE_ARTIST = 2;

	public static final String ARG_TYPE = "type";
	public static final String ARG_TITLE = "title";
	public static final String ARG_ARTIST_NAME = "artistName";

	TextView textSearchTitle;
	private VideoSourceSelector relatedHelper;
	private Spinner typeSpinner;
	private VideoListFragment contentFragment;

	public static RelatedVideoFragment newTrackInstance(String videoTitle, String artistName) {
		Bundle args = new Bundle();
		args.putInt(ARG_TYPE, TYPE_TRACK);
		args.putString(ARG_TITLE, videoTitle);
		args.putString(ARG_ARTIST_NAME, artistName);
		
		RelatedVideoFragment fragment = new RelatedVideoFragment();
		fragment.setArguments(args);
		return fragment;
	}
	
	public static RelatedVideoFragment newArtistInstance(String artistName) {
		Bundle args = new Bundle();
		args.putInt(ARG_TYPE, TYPE_ARTIST);
		args.putString(ARG_ARTIST_NAME, artistName);
		
		RelatedVideoFragment fragment = new RelatedVideoFragment();
		fragment.setArguments(args);
		return fragment;
	}
	
	@Override
	public View onCreateView(
			LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View rootView = inflater.inflate(Layouts.fragment_related_video, container, false);
		typeSpinner = (Spinner) rootView.findViewById(Ids.spinner_type);
		// 選択イベントをアダプタにセットする前に、フォーカスを飛ばすことで、初期選択イベントを無視する。
		typeSpinner.setFocusable(false);
		updateTypeSelection();
		typeSpinner.setOnItemSelectedListener(spinnerListener);
		
		relatedHelper = new VideoSourceSelector(getActivity());
		relatedHelper.bindView(rootView);
		relatedHelper.setListener(this);

		textSearchTitle = (TextView) rootView.findViewById(Ids.text_seatch_title);
		
		// Runs only after the spinner, the selector and the title view are set up, because it
		// reads all three.
		updateRelatedContent();
		
		return rootView;
	}
	
	@Override
	public void onDestroyView() {
		// Unbinds the selector from the views being destroyed and drops it; the next view creation
		// builds a new one.
		relatedHelper.unbind();
		relatedHelper = null;
		super.onDestroyView();
	}
	
	private void updateTypeSelection() {
		if (getArguments().getInt(ARG_TYPE) == TYPE_TRACK) {
			typeSpinner.setSelection(0);
			typeSpinner.setVisibility(View.VISIBLE);
		} else {
			typeSpinner.setSelection(1);
			typeSpinner.setVisibility(View.GONE);
		}
	}

	final void updateRelatedContent() {
		Bundle args = getArguments();
		String query;
		
		// Position 0 searches by the title argument and position 1 by the artist name. Any other
		// position returns before the heading or the content is touched.
		int type = typeSpinner.getSelectedItemPosition();
		if (type == 0) {
			query = args.getString(ARG_TITLE);
		} else if (type == 1) {
			query = args.getString(ARG_ARTIST_NAME);
		} else {
			return;
		}
		
		textSearchTitle.setText(getString(ResourceIds.related_videos, query));
		
		AbstractVideoListFragment fragment = null;
		// If the selected source matches none of the three checks, the heading is still updated
		// but the previous child list stays.
		MediaSource source = relatedHelper.getSelectedSource();
		if (VideoSourceHelper.isYoutube(source, getActivity())) {
			fragment = VideoListFragment.newSearchListWithoutSite(
					3, query, null, null, null, null);
		} else if (VideoSourceHelper.isDailymotion(source, getActivity())) {
			fragment = VideoFeedFragment.newSearchInstance(query, "relevance", null, null);
		} else if (VideoSourceHelper.isNicovideo(source, getActivity())) {
			fragment = RankedVideoListFragment.newSearchInstance(query, null, null, null);
		}
		
		if (fragment != null) {
			// The list is replaced through the child fragment manager without a back stack, so
			// each new query discards the previous list.
			FragmentTransaction ft = getChildFragmentManager().beginTransaction();
			ft.replace(Ids.frame_content, fragment).commit();
		}
	}

	@Override
	public void onSourceSelected(MediaSource source) {
		updateRelatedContent();
	}
	
	private AdapterView.OnItemSelectedListener spinnerListener = new AdapterView.OnItemSelectedListener() {
		@Override
		public void onItemSelected(
			AdapterView<?> adapter, View v,
			int pos, long id)
		{
			// The first selection event after view creation arrives while the spinner is still not
			// focusable. It only restores focusability, so the initial selection does not trigger
			// a second load, and every later pick reloads.
			if (!adapter.isFocusable()) {
				adapter.setFocusable(true);
			} else {
				updateRelatedContent();
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {
		}
	};

	@Override
	public String getScreenName() {
		// A missing or unknown type falls back to the generic name.
		int type = getArguments().getInt(ARG_TYPE);
		return type == TYPE_TRACK ? "TrackRelatedVideo" :
		       type == TYPE_ARTIST  ? "ArtistRelatedVideo" :
		                              "RelatedVideo";
	}
	
}
