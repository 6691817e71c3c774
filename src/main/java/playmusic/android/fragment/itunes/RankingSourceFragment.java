/*
 * Lets the user pick a video source and shows the matching ranking screen in the child container.
 * A VideoSourceSelector is bound to the view and reports changes through onSourceSelected, which
 * reloads the child. The selector is unbound and dropped in onDestroyView, so it lives only as
 * long as the view. The fromTopFragment argument is passed to each child as its spinner-hiding
 * flag.
 */
package playmusic.android.fragment.itunes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.resource.Ids;
import com.app.resource.Layouts;

import playmusic.android.entity.MediaSource;
import playmusic.android.fragment.base.TrackedFragment;
import playmusic.android.util.VideoSourceHelper;
import playmusic.android.util.VideoSourceListener;
import playmusic.android.util.VideoSourceSelector;

public class RankingSourceFragment extends TrackedFragment implements VideoSourceListener {
    private static final String TAG = RankingSourceFragment.class.getSimpleName();
    /**
     * Passed down as hideSpinners to VideoRankingFragment and as hideSpinner to
     * NicoVideoRankingFragment.
     */
    private static final String ARG_FROM_TOP_FRAGMENT = "fromTopFragment";

    private VideoSourceSelector sourceSelector;

    public RankingSourceFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View rootView = inflater.inflate(Layouts.fragment_ranking_video_source_select, parent, false);

        sourceSelector = new VideoSourceSelector(getActivity(), true);
        sourceSelector.bindView(rootView);
        sourceSelector.setListener(this);

        // Runs after binding, so getSelectedSource reflects the selector's initial state.
        loadSourceFragment();

        return rootView;
    }

    private void loadSourceFragment() {
        MediaSource selectedSource = sourceSelector.getSelectedSource();
        // Both newInstance factories set a bundle, so getArguments is non-null here; an absent
        // flag reads as false.
        boolean fromTopFragment = getArguments().getBoolean(ARG_FROM_TOP_FRAGMENT, false);

        TrackedFragment sourceFragment = null;

        // Sources are checked in order, YouTube, then Dailymotion, then NicoVideo, and the first
        // match wins. If none match, sourceFragment stays null and the current child is left in
        // place.
        if (VideoSourceHelper.isYoutube(selectedSource, getActivity())) {
            // The two true values are useFragment and setTitle in VideoRankingFragment's factory.
            sourceFragment = VideoRankingFragment.newInstance(true, true, fromTopFragment);
        }
        else if (VideoSourceHelper.isDailymotion(selectedSource, getActivity())) {
            sourceFragment = DailyMotionVideoRankingFragment.newInstance(true, true, fromTopFragment);
        }
        else if (VideoSourceHelper.isNicovideo(selectedSource, getActivity())) {
            sourceFragment = NicoVideoRankingFragment.newInstance(fromTopFragment);
        }

        if (sourceFragment != null) {
            getChildFragmentManager().beginTransaction()
                    .replace(Ids.frame_content, sourceFragment)
                    .commit();
        }
    }

    @Override
    public void onDestroyView() {
        // The selector is released before the view is torn down; the next onCreateView builds a
        // new one.
        sourceSelector.unbind();
        sourceSelector = null;
        super.onDestroyView();
    }

    public static RankingSourceFragment newInstance() {
        RankingSourceFragment f = new RankingSourceFragment();
        f.setArguments(new Bundle());

        return f;
    }

    public static RankingSourceFragment newInstance(boolean fromTopFragment) {
        RankingSourceFragment f = new RankingSourceFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_FROM_TOP_FRAGMENT, fromTopFragment);
        f.setArguments(args);

        return f;
    }

    @Override
    public void onSourceSelected(MediaSource source) {
        loadSourceFragment();
    }
}
