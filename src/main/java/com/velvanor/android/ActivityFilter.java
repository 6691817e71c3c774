/*
 * Lets a caller accept or reject each candidate ActivityInfo.
 */
package com.velvanor.android;

import android.content.pm.ActivityInfo;

public interface ActivityFilter {
    
    public boolean accept(ActivityInfo activity);
    
}
