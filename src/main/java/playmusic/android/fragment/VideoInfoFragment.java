/*
 * Displays the details of one Video passed as a parcelable argument: newInstance stores it under
 * ARG_VIDEO, and onCreateView reads it back and fills each text view once.
 */
package playmusic.android.fragment;

import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.resource.Ids;
import com.app.resource.Layouts;
import com.app.resource.ResourceIds;

import playmusic.android.entity.Video;
import playmusic.android.fragment.base.TrackedFragment;

public class VideoInfoFragment extends TrackedFragment {
	@SuppressWarnings("unused")
	private static final String TAG3 = VideoInfoFragment.class.getSimpleName();

	public static final String ARG_VIDEO = "video";

	private TextView titleView;
	private TextView authorView;
	private TextView dateView;
	private TextView viewCountView;
	private TextView likesView;
	private TextView dislikesView;
	private TextView summaryView;


	public static VideoInfoFragment newInstance(Video video){
		final VideoInfoFragment fragment = new VideoInfoFragment();

		Bundle args = new Bundle();
		args.putParcelable(ARG_VIDEO, video);

		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Requires arguments that hold a Video, as newInstance provides.
		Video video = getArguments().getParcelable(ARG_VIDEO);

		View view = inflater.inflate(Layouts.fragment_video_info, container, false);

		this.titleView = (TextView) view.findViewById(Ids.text_title);
		this.titleView.setText(video.title);

		this.authorView = (TextView) view.findViewById(Ids.text_author_name);
		this.authorView.setText(video.authorName);

		this.dateView = (TextView) view.findViewById(Ids.text_date);
		// When there is no created date, shows an empty string instead of the yyyy/MM/dd text.
		this.dateView.setText((video.createdDate != null) ? DateFormat.format("yyyy/MM/dd", video.createdDate) : "");

		this.viewCountView = (TextView) view.findViewById(Ids.text_view_count);
		// The counts go through format string resources, with the raw number as the argument.
		this.viewCountView.setText(getString(ResourceIds.view_count, video.viewCount));

		this.likesView = (TextView) view.findViewById(Ids.text_num_likes);
		this.likesView.setText(getString(ResourceIds.num_likes, video.numLikes));

		this.dislikesView = (TextView) view.findViewById(Ids.text_num_dislikes);
		this.dislikesView.setText(getString(ResourceIds.num_dislikes, video.numDislikes));

		this.summaryView = (TextView) view.findViewById(Ids.text_summary);
		this.summaryView.setText(video.summary);

		return view;
	}
}
