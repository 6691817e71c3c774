package playmusic.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.app.resource.Ids;
import com.app.resource.Layouts;

import playmusic.android.fragment.base.TrackedFragment;

/**
 * The category tab: a list of categories (the list's entries); a category opens the YouTube
 * channels found for it.
 */
public class ChannelCategoryFragment extends TrackedFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(Layouts.fragment_category_list, container, false);
		ListView listView = (ListView) view.findViewById(Ids.listview);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
				String category = String.valueOf(parent.getItemAtPosition(position));
				getFragmentManager().beginTransaction().addToBackStack(null)
						.replace(Ids.fragment, ChannelListFragment.newInstance(category, false)).commit();
			}
		});
		return view;
	}
}
