/*
 * A FrameLayout that inflates a given layout as its only child and lets one inner view, picked by
 * id, carry its check state. All three constructors call inflateContent, so the inner view is
 * found before any Checkable call arrives. isChecked, setChecked and toggle are forwarded to that
 * view unchanged. The id must name a view in the layout that implements Checkable, or the cast in
 * inflateContent fails.
 */
package playmusic.android.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Checkable;
import android.widget.FrameLayout;

/**
 * FrameLayout that is checkable by inner Checkable view.
 */
public class CheckableFrameLayout extends FrameLayout implements Checkable {

    /**
     * The inner view that holds the check state. This layout keeps no state of its own.
     */
    private Checkable checkable;

    public CheckableFrameLayout(Context context, int layoutId, int checkableViewId) {
        super(context);
        inflateContent(context, layoutId, checkableViewId);
    }

    public CheckableFrameLayout(Context context, int layoutId, int checkableViewId,
            AttributeSet attrs) {
        super(context, attrs);
        inflateContent(context, layoutId, checkableViewId);
    }

    @TargetApi(11)
    public CheckableFrameLayout(Context context, int layoutId, int checkableViewId,
            AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflateContent(context, layoutId, checkableViewId);
    }

    private void inflateContent(Context context, int layoutId, int checkableViewId) {
        // settings
        ViewGroup.LayoutParams params = new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // AbsListView.LayoutParams are the kind a list row needs: full width, with the height
        // taken from the content.
        setLayoutParams(params);
        // inflate
        View v = LayoutInflater.from(context).inflate(layoutId, this, false);
        // The checkable view is found in the inflated root before that root is added. Since the
        // inflate call does not attach, v is the layout's root and becomes the single child.
        checkable = (Checkable) v.findViewById(checkableViewId);
        addView(v);
    }

    @Override
    public boolean isChecked() {
        // The check state is always read from the inner view.
        return checkable.isChecked();
    }

    @Override
    public void setChecked(boolean checked) {
        checkable.setChecked(checked);
    }

    @Override
    public void toggle() {
        checkable.toggle();
    }

}
