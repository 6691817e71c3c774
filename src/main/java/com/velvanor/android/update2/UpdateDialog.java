/*
 * Builds a non-cancelable AlertDialog that offers an update described by an UpdateInfo. The
 * message is the info's localized text, or a formatted fallback naming the version. The style
 * decides which URIs become buttons, and each button forwards its click to the DialogListener.
 * Button and message texts come from optional app string resources with English defaults.
 */
package com.velvanor.android.update2;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.text.TextUtils;

import java.util.Locale;

import com.velvanor.android.update.UpdateInfo;

public class UpdateDialog {
    
    private Context context;
    private StringResources strings;
    
    @SuppressWarnings("unused")
    private UpdateDialog() {}
    
    public UpdateDialog(Context context) {
        this.context = context;
        strings = new StringResources(context);
    }

    public Dialog createUpdateDialog(UpdateInfo info, DialogListener listener) {
        // MarketApp style, so the update button passes the detail URI to onUpdate.
        return createDialogForStyle(DialogStyle.MarketApp, info, listener);
    }
    
    /**
     * Creates an instance of AlertDialog.
     * @param listener notified events of the dialog.
     * @return Dialog has at most three buttons: Later, Update, and Detail.
     */
    public Dialog createDialogForStyle(DialogStyle style, UpdateInfo info, DialogListener listener) {
        // ({button label}, {positional}, {listener})
        DialogButton[] buttons = new DialogButton[3];

        Locale locale = context.getResources().getConfiguration().locale;
        String mainMessage = info.getLocalizedMessage();
        if (TextUtils.isEmpty(mainMessage)) {
            // The default has one %s filled with the version name, for example Version 1.2 is
            // available!; an app resource replacing it needs a compatible placeholder.
            mainMessage = String.format(locale, 
                    strings.getStringOrDefault("available", "Version %s is available!"),
                    info.getVersionName());
        }
        final DialogListener finalListener = listener;
        // Not cancelable, so the dialog is left only through one of its buttons.
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setCancelable(false)
                .setMessage(mainMessage);
        // Later
        buttons[0] = new DialogButton(
                strings.getStringOrDefault("button_later", "Later"),
                new DialogInterface.OnClickListener() {
                    
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finalListener.onLater();
                    }
                });
        
        // Select URI(s) to show according to style.
        final Uri uri1, uri2;
        // MarketApp offers Update with the detail URI. NoraApp offers Update with the download URI
        // and Detail with the detail URI. Each button appears only when its URI is non-null.
        switch (style) {
        case MarketApp:
            uri1 = info.getDetailUri();
            uri2 = null;
            break;
        case NoraApp:
            uri1 = info.getDownloadUri(); 
            uri2 = info.getDetailUri();
            break;
        default:
            // programmer's error
            assert false;
            uri1 = uri2 = null;
            break;
        }
        // Slot 0 always holds Later, and present URI buttons fill slots 1 and 2 in order, so in
        // NoraApp a missing download URI moves Detail into slot 1.
        int i = 1;// buttons index
        if (uri1 != null) {
            // Update
            buttons[i++] = new DialogButton(
                    strings.getStringOrDefault("button_update", "Update"),
                    new DialogInterface.OnClickListener() {
                        
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finalListener.onUpdate(uri1);
                        }
                    });
        }
        if (uri2 != null) {
            // Detail
            buttons[i++] = new DialogButton(
                    strings.getStringOrDefault("button_detail", "Detail"),
                    new DialogInterface.OnClickListener() {
                        
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finalListener.onDetail(uri2);
                        }
                    });
        }

        // The slot fixes the role: 0 is negative, 1 positive, 2 neutral. Empty slots are skipped,
        // so with no URI the dialog shows only Later.
        for (i = 0; i < buttons.length; ++i) {
            DialogButton button = buttons[i];
            if (button != null) {
                if (i == 0) {
                    builder.setNegativeButton(button.label, button.listener);
                } else if (i == 1) {
                    builder.setPositiveButton(button.label, button.listener);
                } else if (i == 2) {
                    builder.setNeutralButton(button.label, button.listener);
                }
            }
        }
        Dialog instance = builder.create();
        return instance;
    }
}
