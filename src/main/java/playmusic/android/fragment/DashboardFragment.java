/*
 * Inflates a dashboard layout chosen through the arguments and wires its buttons. Navigation
 * buttons open MainTabActivity with the button's tag as the intent action. Menu icons record a
 * screen name and open resource URLs in the in-app web view, show a share dialog, or open
 * settings. Two optional icon ad views are loaded or hidden from a global ads flag, both when the
 * view is created and on every resume.
 */
package playmusic.android.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.app.resource.generated.values.Bools;
import com.app.resource.Ids;
import com.app.resource.Layouts;
import com.app.resource.ResourceIds;

import playmusic.android.activity.MainTabActivity;
import playmusic.android.activity.SettingsActivity;
import playmusic.android.activity.ads.SimpleWebViewActivity;
import playmusic.android.fragment.base.TrackedFragment;
import playmusic.android.fragment.dialog.ShareDialog;
import playmusic.android.util.ads.HomeIconAdView;
import playmusic.android.util.ads.SGApplication;

public class DashboardFragment extends TrackedFragment {
	/**
	 * A layout resource id; a missing value or -1 falls back to the default dashboard layout.
	 */
	public static final String KEY_LAYOUT = "layout";
	
	public static final String KEY_SET_TITLE = "setTitle";
	public static final String KEY_USE_FRAGMENT = "useFragment";
	
	private View.OnClickListener buttonClickListener = new View.OnClickListener() {
		public void onClick(View view) {
			// The tag holds the action string, and untagged buttons fall back to the ranking
			// action.
			String action = (String) view.getTag();
			if (action == null) {
				action = getString(ResourceIds.ACTION_RANKING);
			}
			Intent intent = new Intent(getActivity(), MainTabActivity.class);
			intent.setAction(action);
			getActivity().startActivity(intent);
		}
	};
	
	private View.OnClickListener menuClickListener = new View.OnClickListener() {
		public void onClick(View view) {
			int id = view.getId();
			// Each web destination records its own screen name through trackScreen before opening.
			if (id == Ids.menu_icon_moreapps) {
				trackScreen("MoreApps");
				openInBrowser(Uri.parse(getString(ResourceIds.viral_url_moreapps)));
			} else if (id == Ids.menu_icon_about) {
				trackScreen("About");
				openInBrowser(Uri.parse(getString(ResourceIds.viral_url_about)));
			} else if (id == Ids.menu_icon_help) {
				trackScreen("Help");
				openInBrowser(Uri.parse(getString(ResourceIds.viral_url_help)));
			} else if (id == Ids.menu_icon_twitter) {
				trackScreen("ViralTwitter");
				// Unlike the other links, the Twitter URL comes from getTwitterUrl.
				openInBrowser(Uri.parse(getTwitterUrl()));
			} else if (id == Ids.menu_icon_facebook) {
				trackScreen("ViralFacebook");
				openInBrowser(Uri.parse(getString(ResourceIds.viral_url_facebook)));
			} else if (id == Ids.menu_icon_share) {
				trackScreen("ViralShare");
				ShareDialog.newInstance(getString(ResourceIds.app_description), null)
					.show(getFragmentManager(), "share");
			} else if (id == Ids.menu_icon_settings) {
				SettingsActivity.start(getActivity());
			}
		}
	};
	
	@Override
	public String getScreenName() {
		return "Dashboard";
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// -1 marks "no layout given", whether the arguments are absent or lack the key.
		int layout = -1;
		Bundle args = getArguments();
		if (args != null) {
			layout = args.getInt(KEY_LAYOUT, -1);
		}
		if (layout == -1) {
			layout = Layouts.fragment_dashboard;
		}
		return inflater.inflate(layout, container, false);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		int[] idList = {
				Ids.button_ranking,
				Ids.button_search,
				Ids.button_cache,
				Ids.button_playlist,
				Ids.button_play_history,
		};
		for (int id : idList) {
			Button b = (Button) view.findViewById(id);
			// Buttons absent from the chosen layout are skipped, so alternate layouts may leave
			// out any of them.
			if (b != null) {
				b.setOnClickListener(buttonClickListener);
				if (id == Ids.button_cache) {
					// The cache button is shown only when the favorite capability flag is true.
					boolean needCache = getResources().getBoolean(Bools.capabilities__favorite);
					b.setVisibility(needCache ? View.VISIBLE : View.GONE);
				}
			}
		}
		
		idList = new int[]{
				Ids.menu_icon_moreapps,
				Ids.menu_icon_about,
				Ids.menu_icon_help,
				Ids.menu_icon_twitter,
				Ids.menu_icon_facebook,
				Ids.menu_icon_share,
				Ids.menu_icon_settings,
		};
		
		for (int id : idList) {
			Button b = (Button) view.findViewById(id);
			if (b != null) {
				b.setOnClickListener(menuClickListener);
			}
		}
		
		// Either ad view may be missing from the layout, and updateAdViews checks each one for
		// null.
		homeIconAd = (HomeIconAdView) view.findViewById(Ids.home_icon_ad);
		menIconAd = (HomeIconAdView) view.findViewById(Ids.men_icon_ad);
		updateAdViews();
	}
	
	protected void updateAdViews() {
		// The global flag is read on each call, from onViewCreated and onResume. When it is off,
		// no ad loads and both views are hidden.
		if (SGApplication.adsOn) {
			if (homeIconAd != null) {
				homeIconAd.loadAd();
			}
			if (menIconAd != null) {
				menIconAd.loadAd();
			}
		} else {
			if (homeIconAd != null) {
				homeIconAd.setVisibility(View.GONE);
			}
			if (menIconAd != null) {
				menIconAd.setVisibility(View.GONE);
			}
		}
	}
	
	protected void openInBrowser(Uri uri) {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		intent.setData(uri);
		// Setting the class name sends the VIEW intent to the in-app web view rather than to an
		// external browser.
		intent.setClassName(getActivity().getPackageName(), SimpleWebViewActivity.class.getName());
		startActivity(intent);
	}
	
	private String getTwitterUrl() {
		return getString(ResourceIds.viral_twitter);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Ads are reloaded on every return to the foreground, not only when the view is created.
		updateAdViews();
	}
	
	/**
	 * Assigned in onViewCreated; they stay null when the layout lacks these ids.
	 */
	private HomeIconAdView homeIconAd;
	private HomeIconAdView menIconAd;
}
