package common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

/**
 * A row of radio buttons, one of them checked, shown as the segments of one control.
 */
public class SegmentedControlView extends RadioGroup {
	public SegmentedControlView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
