/*
 * Visits one ActivityInfo; returning false stops the walk early.
 */
package com.velvanor.android;

import android.content.pm.ActivityInfo;

interface ActivityVisitor {
    
    public boolean visit(ActivityInfo activity);
    
}
