/*
 * Shows a video's details in a cancelable dialog. The factory stores the video as a parcelable
 * argument. onCreateDialog reads it back, fills a detail layout with its title, author, date,
 * counts and summary, and sets that layout as the dialog's content.
 */
package playmusic.android.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockDialogFragment;

import com.app.resource.Ids;
import com.app.resource.Layouts;
import com.app.resource.ResourceIds;

import playmusic.android.entity.Video;

public class VideoInfoDialogFragment extends SherlockDialogFragment {
    private static final String TAG = VideoInfoDialogFragment.class.getSimpleName();
    private static final String ARG_VIDEO = "video";

    private TextView titleView;
    private TextView authorView;
    private TextView dateView;
    private TextView viewCountView;
    private TextView likesView;
    private TextView dislikesView;
    private TextView summaryView;

    public VideoInfoDialogFragment() {
    }

    /**
     * Arguments are required, because onCreateDialog reads the video from them without a null
     * check. Create instances through this factory rather than the bare constructor.
     */
    public static VideoInfoDialogFragment newInstance(Video video) {
        VideoInfoDialogFragment fragment = new VideoInfoDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_VIDEO, video);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Video video = getArguments().getParcelable(ARG_VIDEO);
        // The layout is inflated without a parent because the plain Dialog hosts it, not the
        // fragment's view hierarchy.
        final View view = LayoutInflater.from(getActivity()).inflate(Layouts.fragment_video_info, null, false);

        titleView = (TextView)view.findViewById(Ids.text_title);
        titleView.setText(video.title);

        authorView = (TextView)view.findViewById(Ids.text_author_name);
        authorView.setText(video.authorName);

        dateView = (TextView)view.findViewById(Ids.text_date);
        // A missing creation date shows as an empty string instead of a formatted year/month/day
        // value.
        dateView.setText((video.createdDate != null) ? DateFormat.format("yyyy/MM/dd", video.createdDate) : "");

        viewCountView = (TextView)view.findViewById(Ids.text_view_count);
        // The count is passed as a format argument into the view_count string resource, so the
        // resource decides how the number is worded. Likes and dislikes below work the same way.
        viewCountView.setText(getString(ResourceIds.view_count, video.viewCount));

        likesView = (TextView)view.findViewById(Ids.text_num_likes);
        likesView.setText(getString(ResourceIds.num_likes, video.numLikes));

        dislikesView = (TextView)view.findViewById(Ids.text_num_dislikes);
        dislikesView.setText(getString(ResourceIds.num_dislikes, video.numDislikes));

        summaryView = (TextView)view.findViewById(Ids.text_summary);
        summaryView.setText(video.summary);

        final Dialog dialog = new Dialog(getActivity());
        dialog.setTitle(ResourceIds.item_video_info);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        return dialog;
    }
}
