package playmusic.android.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.app.resource.Ids;
import com.app.resource.Layouts;
import com.app.resource.ResourceIds;

import common.image.BitmapLruCache;
import common.image.VolleyFactory;
import common.widget.BaseListAdapter;
import common.widget.ViewHolders;

import playmusic.android.AppConfig;
import playmusic.android.entity.Channel;
import playmusic.android.entity.ChannelResponse;
import playmusic.android.fragment.base.TrackedFragment;
import playmusic.android.network.ChannelsRequestBuilder;
import playmusic.android.util.NetworkImageLoader;

/**
 * YouTube channels found by a search; a channel opens its videos.
 */
public class ChannelListFragment extends TrackedFragment {
	private static final String KEY_QUERY = "query";
	private static final String KEY_USE_FRAGMENT = "useFragment";

	private RequestQueue requestQueue;
	private ChannelAdapter adapter;

	public static ChannelListFragment newInstance(String query, boolean useFragment) {
		ChannelListFragment fragment = new ChannelListFragment();
		Bundle args = new Bundle();
		args.putString(KEY_QUERY, query);
		args.putBoolean(KEY_USE_FRAGMENT, useFragment);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestQueue = VolleyFactory.newDefaultRequestQueue(getActivity(), AppConfig.REQUEST_QUEUE_CONFIG);
		adapter = new ChannelAdapter(new ImageLoader(requestQueue, new BitmapLruCache()));
		requestQueue.add(new ChannelsRequestBuilder("channels", responseListener, errorListener)
				.setQuery(getArguments().getString(KEY_QUERY))
				.createRequest());
		getSherlockActivity().setSupportProgressBarIndeterminateVisibility(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(Layouts.fragment_channel_list, container, false);
		ListView listView = (ListView) view.findViewById(Ids.listview);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(itemClickListener);
		return view;
	}

	@Override
	public void onDestroy() {
		requestQueue.cancelAll(new RequestQueue.RequestFilter() {
			@Override
			public boolean apply(com.android.volley.Request<?> request) {
				return true;
			}
		});
		requestQueue.stop();
		super.onDestroy();
	}

	private final AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			Channel channel = adapter.getItem(position);
			Fragment videos = VideoListFragment.newChannelFeed(channel.channelId, channel.contentUrl);
			if (getArguments().getBoolean(KEY_USE_FRAGMENT, false)) {
				// over the whole tab holding the search
				getParentFragment().getFragmentManager().beginTransaction()
						.addToBackStack(null).replace(Ids.fragment, videos).commit();
			} else {
				// in place of this list
				getFragmentManager().beginTransaction()
						.addToBackStack(null).replace(getId(), videos).commit();
			}
		}
	};

	private final Response.Listener<ChannelResponse> responseListener = new Response.Listener<ChannelResponse>() {
		@Override
		public void onResponse(ChannelResponse response) {
			adapter.setTracks(response.channels);
			if (getSherlockActivity() != null) {
				getSherlockActivity().setSupportProgressBarIndeterminateVisibility(false);
			}
		}
	};

	private final Response.ErrorListener errorListener = new Response.ErrorListener() {
		@Override
		public void onErrorResponse(VolleyError error) {
			if (getActivity() != null) {
				Toast.makeText(getActivity(), ResourceIds.error_request_channel_info, Toast.LENGTH_SHORT).show();
				getSherlockActivity().setSupportProgressBarIndeterminateVisibility(false);
			}
		}
	};

	private class ChannelAdapter extends BaseListAdapter<Channel> {
		private final ImageLoader imageLoader;

		ChannelAdapter(ImageLoader imageLoader) {
			this.imageLoader = imageLoader;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView != null ? convertView
					: LayoutInflater.from(getActivity()).inflate(Layouts.element_channel_item, parent, false);
			Channel channel = getItem(position);
			NetworkImageLoader.loadNetworkImage(imageLoader, (NetworkImageView) ViewHolders.get(view, Ids.image_thumbnail),
					channel.thumbnailUrl);
			((TextView) ViewHolders.get(view, Ids.text_title)).setText(channel.title);
			((TextView) ViewHolders.get(view, Ids.text_summary)).setText(channel.summary);
			return view;
		}
	}
}
