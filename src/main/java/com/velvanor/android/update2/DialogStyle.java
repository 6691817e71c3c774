package com.velvanor.android.update2;

/**
 * an option for {@link UpdateDialog#createDialogForStyle(DialogStyle,
 * com.velvanor.android.update.UpdateInfo, DialogListener) UpdateDialog.createDialogForStyle}
 * .
 * 
 */
public enum DialogStyle {
    /**
     * shows an update button that opens the detail URI.
     */
    MarketApp,
    /**
     * shows an update button that opens the download URI and a detail button.
     */
    NoraApp,
}
