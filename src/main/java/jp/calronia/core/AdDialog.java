/*
 * Title-less dialog that shows a layout built by a BaseLayout and wires the buttons with view ids
 * 1, 2 and 3 to an AdListener2. Quit and cancel clicks dismiss the dialog first and then call the
 * listener. Link clicks only forward the ad's link URL and leave the dialog open. setup must run
 * after construction and before show.
 */
package jp.calronia.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.Window;
import android.widget.Button;

class AdDialog extends Dialog {
	private static final String TYPE_APP = "APP";

    AdListener2 listener = null;

    public AdDialog(Context context, AdListener2 listener) {
        super(context);
        this.listener = listener;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // With cancel disabled the back key does not close the dialog, so only the wired buttons
        // can.
        setCancelable(false);
    }

    public void setup(Context context, AdData info, Bitmap image, BaseLayout layout) {
        // With no ad data the layout is asked for the app style. setContentView must come before
        // the bind calls, since they look the buttons up in this view.
        setContentView(layout.buildView(context, image, (info != null) ? isAppType(info.getType()) : true));
        bindQuitButton();
        if (info != null) {
            // Skipped when there is no ad data, so the link button then gets no click listener.
            bindLinkButton(info.getLinkUrl());
        }
        bindCancelButton();
    }

    private boolean isAppType(String type) {
        return TYPE_APP.equals(type);
    }

    private void bindQuitButton() {
        Button quitButton = (Button) findViewById(3);
        if (quitButton != null) {
            quitButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dismiss();
                    if (listener != null) {
                        listener.onQuitClicked(v);
                    }
                }
            });
        }
    }

    private void bindLinkButton(final String linkUrl) {
        Button downloadButton = (Button) findViewById(1);
        if (downloadButton != null) {
            downloadButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onLinkClicked(linkUrl);
                    }
                }
            });
        }
    }

    private void bindCancelButton() {
        Button cancelButton = (Button) findViewById(2);
        if (cancelButton != null) {
            cancelButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dismiss();
                    if (listener != null) {
                        listener.onCancelClicked(v);
                    }
                }
            });
        }
    }
}
