/*
 * Builds the plain quit prompt that AdManager shows when no ad is cached. It has a centered white
 * message above a row of two equal-width buttons made by the inherited builders. The bitmap and
 * the app-type flag are ignored.
 */
package jp.calronia.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

class TextLayout extends BaseLayout {
    private static final int WIDTH_DP = 300;

    private static final float TEXT_SIZE_SP = 16;

    private static final int PADDING_DP = 10;

    @Override
    View buildView(Context context, Bitmap bitmap, boolean isAppType) {
        LinearLayout dialog = newLayout(context);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F);
        // Replaces the FILL_PARENT width with a fixed 300 dp.
        textParams.width = Dp.dpToPx(context, WIDTH_DP);
        dialog.setGravity(Gravity.CENTER);
        dialog.addView(buildQuitText(context), textParams);
        dialog.addView(buildButtons(context));

        return dialog;
    }

    private static TextView buildQuitText(Context context) {
        TextView view = new TextView(context);
        view.setId(4);
        view.setGravity(Gravity.CENTER);
        view.setText(Strings.get(StringKey.QuitText));
        view.setTextColor(Color.WHITE);
        // The one-argument setTextSize takes sp, so the text scales with the user's font size
        // setting.
        view.setTextSize(TEXT_SIZE_SP);
        int padding = Dp.dpToPx(context, PADDING_DP);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    private LinearLayout buildButtons(Context context) {
        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        container.setGravity(Gravity.CENTER_VERTICAL);
        // Zero width with weight 1 on both buttons splits the row's width evenly between them.
        LinearLayout.LayoutParams linkParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        container.addView(buildLinkButton(context, false), linkParams);
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        container.addView(buildCancelButton(context, false), cancelParams);

        return container;
    }

    @Override
    protected float getWeight()
    {
        return 0;
    }
}
