package playmusic.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.app.resource.Ids;
import com.app.resource.Layouts;

import playmusic.android.activity.ads.BannerAdActivity;
import playmusic.android.entity.Artist;
import playmusic.android.entity.RankingEntry;
import playmusic.android.fragment.RelatedVideoFragment;

/**
 * The videos related to a chart track or an artist, in a screen of their own.
 */
public class RelatedVideoActivity extends BannerAdActivity {
    private static final String KEY_TITLE = "title";
    private static final String KEY_ARTIST = "artist";

    public static void start(Activity activity, RankingEntry entry) {
        activity.startActivity(new Intent(activity, RelatedVideoActivity.class)
                .putExtra(KEY_TITLE, entry.title).putExtra(KEY_ARTIST, entry.artist));
    }

    public static void start(Activity activity, Artist artist) {
        activity.startActivity(new Intent(activity, RelatedVideoActivity.class).putExtra(KEY_ARTIST, artist.name));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layouts.activity_related_video);
        if (savedInstanceState == null) {
            String title = getIntent().getStringExtra(KEY_TITLE);
            String artist = getIntent().getStringExtra(KEY_ARTIST);
            RelatedVideoFragment fragment = title != null ? RelatedVideoFragment.newTrackInstance(title, artist)
                    : RelatedVideoFragment.newArtistInstance(artist);
            getSupportFragmentManager().beginTransaction().replace(Ids.frame_content, fragment).commit();
        }
    }
}
