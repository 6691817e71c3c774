package playmusic.android.app;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * The fragment the dashboard shows, with its arguments.
 */
public class DashboardConfig {
    public final Class<? extends Fragment> fragmentClass;
    public final Bundle arguments;

    public DashboardConfig(Class<? extends Fragment> fragmentClass, Bundle arguments) {
        this.fragmentClass = fragmentClass;
        this.arguments = arguments;
    }
}
