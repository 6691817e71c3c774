/*
 * Orders Country entries alphabetically by display name using String.compareTo, so the order is
 * case-sensitive and not locale-aware.
 */
package playmusic.android.fragment.itunes;

import java.util.Comparator;

import playmusic.android.entity.Country;

class CountryNameComparator implements Comparator<Country> {
	
	final ITunesRankingFragment fragment;
	
	CountryNameComparator(ITunesRankingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public int compare(Country lhs, Country rhs) {
		return lhs.name.compareTo(rhs.name);
	}
}
