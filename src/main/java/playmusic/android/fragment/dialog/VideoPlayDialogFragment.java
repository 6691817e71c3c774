/*
 * Shows a small untitled action dialog for one video, with close, play and optional
 * add-to-playlist buttons, plus a borrowed ad slot. It is built either from a Video or from a
 * playlist id and position, and onClick reads whichever was stored to choose what to play. The ad
 * view comes from the parent fragment or the host activity, whichever implements AdProvider. It is
 * moved into this dialog's container while the view exists and removed again in onDestroy, so the
 * provider can place it elsewhere.
 */
package playmusic.android.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.app.music.player.resource.Dimens;
import com.app.resource.Ids;
import com.app.resource.Layouts;

import playmusic.android.activity.VideoPlayActivity;
import playmusic.android.entity.Video;
import playmusic.android.util.PlaylistUtil;
import playmusic.android.util.VideoCacheManager;

public class VideoPlayDialogFragment extends BaseDialogFragment implements OnClickListener {
    public static final String TAG = VideoPlayDialogFragment.class.getSimpleName();
    private static final String ARG_VIDEO = "video";
    private static final String ARG_ADD_TO_PLAYLIST = "addToPlaylist";
    private static final String ARG_PLAYLIST_ID = "playlistId";
    private static final String ARG_PLAYLIST_POSITION = "playlistPosition";

    private Button closeButton;
    private Button addToPlaylistButton;
    private Button playButton;
    private View adView;
    private ViewGroup adContainer;

    public VideoPlayDialogFragment() {
    }

    /**
     * Playlist variant: no video is stored, so onClick falls back to playlistId and position, and
     * the add-to-playlist button is hidden.
     */
    public static VideoPlayDialogFragment newInstance(long playlistId, int position) {
        VideoPlayDialogFragment fragment = new VideoPlayDialogFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_PLAYLIST_ID, playlistId);
        args.putInt(ARG_PLAYLIST_POSITION, position);
        args.putBoolean(ARG_ADD_TO_PLAYLIST, false);
        fragment.setArguments(args);
        return fragment;
    }

    public static VideoPlayDialogFragment newInstance(Video video, boolean addToPlaylist) {
        VideoPlayDialogFragment fragment = new VideoPlayDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_VIDEO, video);
        args.putBoolean(ARG_ADD_TO_PLAYLIST, addToPlaylist);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(Layouts.dialog_video_play, container, false);

        this.closeButton = (Button)view.findViewById(Ids.button_close);
        this.closeButton.setOnClickListener(this);

        this.addToPlaylistButton = (Button)view.findViewById(Ids.button_add_to_playlist);
        this.addToPlaylistButton.setOnClickListener(this);

        this.playButton = (Button)view.findViewById(Ids.button_play);
        this.playButton.setOnClickListener(this);

        // 出現時ボタンの表示/非表示
        final Bundle args = getArguments();
        final boolean addToPlaylist = args.getBoolean(ARG_ADD_TO_PLAYLIST, false);
        // Only the Video factory can set this flag, so the playlist variant never shows the add
        // button.
        this.addToPlaylistButton.setVisibility(addToPlaylist ? View.VISIBLE : View.GONE);

        attachAdView(view);

        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(getActivity());
        // Requested here because window features must be set before the content view is attached.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        final Dialog dialog = getDialog();
        final WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // getDimension returns pixels as a float and the cast truncates, so a dimension resolving
        // to 300.75px gives a 300px-wide window. The height follows the content.
        params.width = (int)getResources().getDimension(Dimens.video_play_dialog_width);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(params);
    }

    @Override
    public void onClick(View view) {
        // The dialog is dismissed first for every button, so close needs no branch body of its
        // own.
        getDialog().dismiss();
        final int buttonId = view.getId();
        final Bundle args = getArguments();
        final FragmentActivity activity = getActivity();
        // If the fragment is already detached from its activity, the click only dismisses.
        if (activity != null) {
            final Video video = args.getParcelable(ARG_VIDEO);
            final long playlistId = args.getLong(ARG_PLAYLIST_ID, -1);
            final int playlistPosition = args.getInt(ARG_PLAYLIST_POSITION, -1);
            if (buttonId == Ids.button_close) {
            }
            else if (buttonId == Ids.button_play) {
                // A stored video takes priority. The playlist path runs only when both id and
                // position are non-negative, which the -1 defaults rule out when they were never
                // stored.
                if (video != null) {
                    VideoPlayActivity.play(activity, video);
                }
                else if (playlistId >= 0 && playlistPosition >= 0) {
                    VideoPlayActivity.play(activity, playlistId, playlistPosition);
                }
            }
            else if (buttonId == Ids.button_add_to_playlist) {
                if (video != null) {
                    // The single video is turned into an id array, which the playlist chooser
                    // dialog takes.
                    final long[] ids = VideoCacheManager.getVideoIds(activity, new Video[] { video });
                    PlaylistUtil.showVideosDialog(getFragmentManager(), ids);
                }
            }
        }
    }

    private void attachAdView(View view) {
        this.adContainer = (ViewGroup)view.findViewById(Ids.container_adview);
        // 広告の枠がない場合は何もしない
        if (this.adContainer == null) {
            return;
        }

        // 親Fragment
        final Fragment parent = getParentFragment();

        // 親Activity
        final FragmentActivity activity = getActivity();

        // 広告を持っているFragment/Activity
        final AdProvider adProvider;
        // The parent fragment is asked first, so a nested dialog takes its ad from the enclosing
        // fragment even when the activity also provides one.
        if (parent instanceof AdProvider) {
            adProvider = (AdProvider)parent;
        }
        else if (activity instanceof AdProvider) {
            adProvider = (AdProvider)activity;
        }
        else {
            adProvider = null;
        }

        if (adProvider == null) {
            // 広告要求先がない場合は非表示にして何もしない
            this.adContainer.setVisibility(View.GONE);
        }
        else {
            // 広告をもらう
            adView = adProvider.getAdView();
            if (adView == null) {
                // 広告自体がない場合は非表示にして何もしない
                this.adContainer.setVisibility(View.GONE);
            }
            else {
                // 広告があれば表示
                final ViewParent viewParent = this.adView.getParent();
                // A View can have only one parent and addView throws if it already has one, so the
                // ad is first detached from wherever the provider last placed it.
                if (viewParent != null) {
                    ViewGroup adParent = (ViewGroup)viewParent;
                    adParent.removeView(adView);
                }
                this.adContainer.addView(adView);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Releasing the ad here leaves it without a parent, so the next attachAdView call can add
        // it cleanly.
        if (this.adContainer != null) {
            this.adContainer.removeAllViews();
        }
        super.onDestroy();
    }
}
