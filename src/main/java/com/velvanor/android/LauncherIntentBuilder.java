/*
 * Finds activities matching a base intent, MAIN with LAUNCHER by default, that a filter accepts,
 * and turns a match into an explicit intent. Each query asks the package manager for matches and
 * walks them in the returned order through a visitor that stops once enough are collected.
 * buildIntent takes the first accepted activity and returns null when there is none; the static
 * helper does this for one package name.
 */
package com.velvanor.android;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.List;

public class LauncherIntentBuilder {
    
    /**
     * Shared static intent; intentFor works on a clone, so the component and flags it sets never
     * land on this instance.
     */
    public static final Intent LAUNCHER_INTENT;
    static {
        LAUNCHER_INTENT = new Intent();
        LAUNCHER_INTENT.setAction(Intent.ACTION_MAIN);
        LAUNCHER_INTENT.addCategory(Intent.CATEGORY_LAUNCHER);
    }
    
    /**
     * The method to build a launcher-intent with preset attributes.
     * 
     * @param target the instance of Context
     * @param packageName name of the package to which consider
     */
    public static Intent buildLaunchIntent(Context target, String packageName) {
        return new LauncherIntentBuilder(target, packageName)
                .buildIntent();
    }
    
    private LauncherIntentBuilder() {}
    public LauncherIntentBuilder(Context context, ActivityFilter filter) {
        this(context, LAUNCHER_INTENT, filter);
    }
    public LauncherIntentBuilder(Context context, final String packageName) {
        this(context, new ActivityFilter() {
            @Override
            public boolean accept(ActivityInfo activity) {
                // A null packageName argument matches nothing, since equals(null) returns false.
                return activity.packageName.equals(packageName);
            }
        });
    }
    public LauncherIntentBuilder(Context context, Intent baseIntent, ActivityFilter filter) {
        this.context = context;
        this.intent = baseIntent;
        this.filter = filter;
    }
    
    private Context context;
    private Intent intent;
    private ActivityFilter filter;
    
    public Intent buildIntent() {
        ActivityInfo info = findFirstActivity();
        return intentFor(info);
    }
    
    public Intent intentFor(ActivityInfo activity) {
        if (activity == null)
            return null;
        
        Intent i = (Intent)this.intent.clone();
        i.setComponent(new ComponentName(activity.packageName, activity.name));
        // setFlags replaces any flags cloned from the base intent with NEW_TASK alone.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return i;
    }
    
    public ActivityInfo findFirstActivity() {
        List<ActivityInfo> infos = findActivities(1);
        return infos.size() > 0 ? infos.get(0) : null;
    }
    
    public List<ActivityInfo> findAllActivities() {
        return collectActivities(-1);
    }
    
    public List<ActivityInfo> findActivities(int max) {
        // Zero and negative values both become 0, which collects nothing; only findAllActivities
        // passes -1 for an unbounded list.
        return collectActivities(max > 0 ? max : 0);
    }
    
    private List<ActivityInfo> collectActivities(final int max) {
        final List<ActivityInfo> list = new ArrayList<ActivityInfo>();
        if (max != 0) {
            forEachActivity(new ActivityVisitor() {
                @Override
                public boolean visit(ActivityInfo activity) {
                    // Adding before the size check stops the walk right after the max-th match;
                    // with max 1 it ends after the first accepted activity.
                    list.add(activity);
                    // a negative max collects every activity
                    return max < 0 || list.size() < max;
                }
            });
        }
        return list;
    }
    
    private void forEachActivity(ActivityVisitor visitor) {
        List<ResolveInfo> resolved = 
                context.getPackageManager().queryIntentActivities(this.intent, 0);
        // A null result from the package manager is treated as no matches.
        if (resolved == null)
            return;
        
        for (ResolveInfo ri : resolved) {
            if (this.filter.accept(ri.activityInfo)) {
                if (!visitor.visit(ri.activityInfo))
                    break;
            }
        }
    }
}
