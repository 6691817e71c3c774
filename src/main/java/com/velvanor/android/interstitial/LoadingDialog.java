/*
 * Full-window dialog using the translucent no-title theme; its content is an empty transparent
 * FrameLayout that callers fill through getContainer.
 */
package com.velvanor.android.interstitial;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class LoadingDialog extends Dialog {
	
    public LoadingDialog(Context context) {
    	super(context, android.R.style.Theme_Translucent_NoTitleBar);
    	ViewGroup container = new FrameLayout(getContext());
    	container.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    	container.setBackgroundColor(Color.TRANSPARENT);
		// The frame becomes the window's whole content, so anything added to it fills the dialog.
		getWindow().setContentView(container);
		this.container = container;

        // The back key does not dismiss it, so the dialog closes only through dismiss(), as
        // InterstitialView does on dismissal.
        setCancelable(false);
    }
    
    public ViewGroup getContainer() {
		return container;
	}

    private ViewGroup container;
}
