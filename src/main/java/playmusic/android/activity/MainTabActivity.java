package playmusic.android.activity;

/**
 * The tabbed main screen; the intent's action picks the tab.
 */
public class MainTabActivity extends MainTabActivity2 {
}
