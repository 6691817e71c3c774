// Stand-in for the InMobi 4.x SDK (com.inmobi.commons); the served InMobi artifacts have another API.
package com.inmobi.commons;

import android.content.Context;

public class InMobi {
    public static void initialize(Context context, String appId) {
    }
}
