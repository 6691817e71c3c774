/*
 * Turns a tap on the genre list into a new ITunesRankingFragment for that genre. The rank range
 * and country code are copied from the hosting ranking fragment, and the new screen goes on the
 * back stack.
 */
package playmusic.android.fragment.itunes;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;

import com.app.resource.ArrayResources;
import com.app.resource.Ids;

class ItemClickListener implements AdapterView.OnItemClickListener {
    final GenreListFragment fragment;

    ItemClickListener(GenreListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        int[] codes = fragment.getResources().getIntArray(ArrayResources.itunes_genre_code_list);
        // Positions outside the array fall back to genre code 0; with 10 codes, a tap at position
        // 12 yields 0.
        int genreCode = (position >= 0 && position < codes.length) ? codes[position] : 0;

        // Precondition: the genre list is a child of an ITunesRankingFragment; any other parent
        // makes this cast throw.
        ITunesRankingFragment parent = (ITunesRankingFragment) fragment.getParentFragment();
        int rankRange = parent.getRankRange();
        String countryCode = parent.getCountryCode();

        ITunesRankingFragment rankingFragment = new ITunesRankingFragment();
        Bundle args = new Bundle();
        args.putBoolean(VideoRankingFragment.ARG_USE_FRAGMENT, true);
        args.putBoolean(VideoRankingFragment.ARG_SET_TITLE, true);
        args.putInt("type", 0);
        args.putInt("rankRange", rankRange);
        args.putString("countryCode", countryCode);
        args.putInt("genreCode", genreCode);
        rankingFragment.setArguments(args);

        // This uses the parent's own fragment manager, so the new ranking replaces what is in
        // Ids.fragment, and Back restores the previous screen.
        FragmentTransaction transaction = parent.getFragmentManager().beginTransaction();
        transaction.addToBackStack(null);
        transaction.replace(Ids.fragment, rankingFragment);
        transaction.commit();
    }
}
