/*
 * A video ranking fragment whose list is a video feed. loadVideoList maps the inherited type and
 * period spinner positions to feed parameters, takes the genre from a string resource, and swaps a
 * new feed fragment into frame_content. The static factories store the useFragment, setTitle and
 * hideSpinners flags as arguments.
 */
package playmusic.android.fragment.itunes;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.app.resource.Ids;
import com.app.resource.ResourceIds;

import playmusic.android.fragment.AbstractVideoListFragment;
import playmusic.android.fragment.VideoFeedFragment;

public class DailyMotionVideoRankingFragment extends VideoRankingFragment {
    private AbstractVideoListFragment videoFragment;

    @Override
    protected void loadVideoList() {
        videoFragment = VideoFeedFragment.newCountryInstance(getSelectedRankingType(), getSelectedCountryCode(), getSelectedPeriodCode(), getString(ResourceIds.appsettings__default_ranking_genre));
        final FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.replace(Ids.frame_content, videoFragment);
        ft.commit();
    }

    private int getSelectedRankingType() {
        // Position 1 maps to type 2. Position 0 and anything else, including -1 when nothing is
        // selected, map to type 1.
        switch (typeSpinner.getSelectedItemPosition()) {
        case 1: return 2;
        case 0:
        default:
            return 1;
        }
    }

    private String getSelectedPeriodCode() {
        // Positions 0, 1 and 2 give today, this_week and all_time. Any other position, -1
        // included, falls back to today.
        switch (periodSpinner.getSelectedItemPosition()) {
        case 0:
        default:
            return "today";
        case 1:
            return "this_week";
        case 2:
            return "all_time";
        }
    }

    @Override
    public String getScreenName() {
        return "DailyMotionVideoRanking";
    }

    /**
     * These return the base type, so callers can build a ranking without naming this subclass;
     * they simply delegate to newInstance.
     */
    public static VideoRankingFragment newRankingFragment(boolean useFragment, boolean setTitle) {
        return newInstance(useFragment, setTitle);
    }

    public static VideoRankingFragment newRankingFragment(boolean useFragment, boolean setTitle, boolean hideSpinners) {
        return newInstance(useFragment, setTitle, hideSpinners);
    }

    public static VideoRankingFragment newRankingFragment() {
        return newInstance();
    }

    public static DailyMotionVideoRankingFragment newInstance() {
        return newInstance(false, false);
    }

    public static DailyMotionVideoRankingFragment newInstance(boolean useFragment, boolean setTitle) {
        return newInstance(useFragment, setTitle, false);
    }

    public static DailyMotionVideoRankingFragment newInstance(boolean useFragment, boolean setTitle, boolean hideSpinners) {
        final Bundle arguments = new Bundle();
        arguments.putBoolean("useFragment", useFragment);
        arguments.putBoolean("setTitle", setTitle);
        arguments.putBoolean("hideSpinners", hideSpinners);
        final DailyMotionVideoRankingFragment fragment = new DailyMotionVideoRankingFragment();
        fragment.setArguments(arguments);
        return fragment;
    }
}
