/*
 * Dialog button settings: text wins over a resource id, and id 0 means none.
 */
package com.velvanor.android;

import android.content.DialogInterface;

public class WebDialogOptions {
    
    public CharSequence negativeText;
    public int negativeTextResId;
    public DialogInterface.OnClickListener negativeListener;
    public CharSequence positiveText;
    public int positiveTextResId;
    public DialogInterface.OnClickListener positiveListener;
    
}
