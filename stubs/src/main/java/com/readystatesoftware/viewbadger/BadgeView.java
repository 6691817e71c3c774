// Small working replacement for the BadgeView UI library (com.readystatesoftware.viewbadger), which no
// registry serves: a text badge drawn over one tab of a TabWidget. The tab's view must be a FrameLayout
// (the caller wraps it in one) so that the badge can sit on top of it.
package com.readystatesoftware.viewbadger;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TabWidget;
import android.widget.TextView;

public class BadgeView extends TextView {
    public static final int POSITION_TOP_LEFT = 1;
    public static final int POSITION_TOP_RIGHT = 2;
    public static final int POSITION_BOTTOM_LEFT = 3;
    public static final int POSITION_BOTTOM_RIGHT = 4;

    public BadgeView(Context context, TabWidget target, int index) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.RED);
        background.setCornerRadius(8 * density);
        setBackgroundDrawable(background);
        setTextColor(Color.WHITE);
        int padding = (int) (5 * density);
        setPadding(padding, 0, padding, 0);
        setVisibility(View.GONE);
        View tab = target.getChildTabViewAt(index);
        if (tab instanceof ViewGroup) {
            ((ViewGroup) tab).addView(this, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        setBadgePosition(POSITION_TOP_RIGHT);
    }

    public void setBadgePosition(int position) {
        int gravity;
        switch (position) {
        case POSITION_TOP_LEFT:
            gravity = Gravity.LEFT | Gravity.TOP;
            break;
        case POSITION_BOTTOM_LEFT:
            gravity = Gravity.LEFT | Gravity.BOTTOM;
            break;
        case POSITION_BOTTOM_RIGHT:
            gravity = Gravity.RIGHT | Gravity.BOTTOM;
            break;
        default:
            gravity = Gravity.RIGHT | Gravity.TOP;
            break;
        }
        if (getLayoutParams() instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) getLayoutParams()).gravity = gravity;
            requestLayout();
        }
    }

    public void show(boolean animate) {
        setVisibility(View.VISIBLE);
    }

    public void hide(boolean animate) {
        setVisibility(View.GONE);
    }
}
