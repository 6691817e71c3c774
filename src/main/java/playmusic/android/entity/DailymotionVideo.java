package playmusic.android.entity;

public class DailymotionVideo extends Video {
}
