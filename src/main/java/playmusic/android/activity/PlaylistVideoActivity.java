package playmusic.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.app.resource.Ids;
import com.app.resource.Layouts;

import playmusic.android.activity.ads.BannerAdActivity;
import playmusic.android.fragment.PlaylistVideoFragment;

/**
 * The videos of a playlist, in a screen of their own.
 */
public class PlaylistVideoActivity extends BannerAdActivity {
    private static final String KEY_PLAYLIST_ID = "playlistId";
    private static final String KEY_TITLE = "title";

    public static void start(Activity activity, long playlistId, String title) {
        Intent intent = new Intent(activity, PlaylistVideoActivity.class);
        intent.putExtra(KEY_PLAYLIST_ID, playlistId);
        intent.putExtra(KEY_TITLE, title);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layouts.activity_playlist_video);
        String title = getIntent().getStringExtra(KEY_TITLE);
        setTitle(title);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(Ids.frame_content,
                    PlaylistVideoFragment.newNamedInstance(getIntent().getLongExtra(KEY_PLAYLIST_ID, 0), title)).commit();
        }
    }
}
