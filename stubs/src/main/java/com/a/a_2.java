// Stand-in for the obfuscated AdWhirl SDK: com.a.a = AdWhirlLayout, which no registry serves.
// The ad service is a plain stand-in: no configuration is fetched, so it never rotates to a network
// and never calls its custom-event interface.
package com.a;

import android.app.Activity;
import android.os.Handler;
import android.widget.RelativeLayout;

public class a_2 extends RelativeLayout {
    /** The rollover manager (k.d() = resetRollover()). */
    public final Manager k = new Manager();
    /** The layout's handler. */
    public final Handler c_3 = new Handler();

    public a_2(Activity activity, String key) {
        super(activity);
    }

    public void setAdWhirlInterface(b_2 adWhirlInterface) {
    }

    public void setMaxWidth(int width) {
    }

    public void setMaxHeight(int height) {
    }

    /** rotateThreadedDelayed(): there is no configuration to rotate through. */
    public void b() {
    }

    /** rollover(): there is no next network. */
    public void c() {
    }

    public static class Manager {
        public void d() {
        }
    }
}
