/*
 * Builds rounded, bordered, top-to-bottom gradient backgrounds for dialog buttons and applies
 * vertical padding. There is a grey normal variant and a green accent variant, each returned as a
 * state list keyed on the pressed state. Sizes are given in dp and converted to pixels with Dp for
 * the context's screen density.
 */
package jp.calronia.core;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.widget.Button;

class ButtonStyle {

    /**
     * Corner radius, stroke width and padding are in dp; at density 2.0, for example, the 5 dp
     * radius becomes 10 px.
     */
    private static final int RADIUS_DP = 5;

    private static final int STROKE_DP = 2;

    private static final int PADDING_DP = 12;

    /**
     * Bottom padding; PADDING_DP is used for the top.
     */
    private static final int PADDING_V_DP = 12;

	private static final int NORMAL_TOP = Color.rgb(0xCC, 0xD1, 0xD4);

	private static final int NORMAL_BOTTOM = Color.rgb(0x77, 0x81, 0x85);

	private static final int NORMAL_BORDER = Color.rgb(0x6E, 0x73, 0x76);

	private static final int PRESSED_TOP = Color.rgb(0xEE, 0xF1, 0xF4);

	private static final int PRESSED_BOTTOM = Color.rgb(0xBC, 0xC1, 0xC4);

	private static final int PRESSED_BORDER = Color.rgb(0xBE, 0xC3, 0xC6);

	private static final int ACCENT_TOP = Color.rgb(0x1F, 0xDA, 0x15);

	private static final int ACCENT_MID = Color.rgb(0x15, 0x92, 0x00);

	private static final int ACCENT_BORDER = Color.rgb(0x12, 0x7B, 0x00);

	private static final int ACCENT_PRESSED_TOP = Color.rgb(0x4B, 0xFA, 0x22);

	private static final int ACCENT_PRESSED_BOTTOM = Color.rgb(0x16, 0x99, 0x00);

	private static final int ACCENT_BOTTOM = Color.rgb(0x15, 0x92, 0x00);

	private static final GradientDrawable.Orientation GRADIENT_ORIENTATION = GradientDrawable.Orientation.TOP_BOTTOM;

	public Drawable normalBackground(Context context) {
        return buildBackground(context,
                new int[] { NORMAL_TOP, NORMAL_BOTTOM },
                new int[] { PRESSED_TOP, PRESSED_BOTTOM },
                NORMAL_BORDER,
                PRESSED_BORDER);
    }

    public Drawable accentBackground(Context context)
    {
        return buildBackground(context,
                new int[] { ACCENT_TOP, ACCENT_MID },
                new int[] { ACCENT_PRESSED_TOP, ACCENT_PRESSED_BOTTOM },
                ACCENT_BORDER,
                ACCENT_BOTTOM);
    }

    /**
     * Both color arrays are two-stop gradients. Each call creates new drawables, so separate
     * buttons do not share drawable state.
     */
    private StateListDrawable buildBackground(Context context, int[] colorNormal, int[] colorPressed, int borderNormal, int borderPressed) {
        StateListDrawable list = new StateListDrawable();
        int stroke = Dp.dpToPx(context, STROKE_DP);
        int radius = Dp.dpToPx(context, RADIUS_DP);

        GradientDrawable stateFalse = new GradientDrawable(GRADIENT_ORIENTATION, colorNormal);
        stateFalse.setStroke(stroke, borderNormal);
        stateFalse.setCornerRadius(radius);
        stateFalse.setShape(GradientDrawable.RECTANGLE);

        GradientDrawable stateTrue = new GradientDrawable(GRADIENT_ORIENTATION, colorPressed);
        stateTrue.setStroke(stroke, borderPressed);
        stateTrue.setCornerRadius(radius);
        stateTrue.setShape(GradientDrawable.RECTANGLE);

        // One entry matches state_pressed and the other its negation, so every state matches
        // exactly one of them.
        list.addState(new int[] { android.R.attr.state_pressed }, stateFalse);
        list.addState(new int[] { -android.R.attr.state_pressed }, stateTrue);
        return list;
    }

    public void applyPadding(Context context, Button button) {
        // Only top and bottom are padded; left and right are set to 0.
        button.setPadding(0, Dp.dpToPx(context, PADDING_DP), 0, Dp.dpToPx(context, PADDING_V_DP));
    }
}
