/*
 * Pairs one button's label with its click listener so UpdateDialog can fill an array of slots
 * before giving buttons their positions.
 */
package com.velvanor.android.update2;

import android.content.DialogInterface;

class DialogButton {
    CharSequence label;
    DialogInterface.OnClickListener listener;
    
    DialogButton(CharSequence label, DialogInterface.OnClickListener listener) {
        this.label = label;
        this.listener = listener;
    }
}
