// Stand-in for the Millennial Media SDK (com.millennialmedia.android), which no registry serves.
package com.millennialmedia.android;

import android.content.Context;

public class MMSDK {
    public static void initialize(Context context) {
    }
}
