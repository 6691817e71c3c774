package com.velvanor.android.update2;

import android.net.Uri;

/**
 * listens events of a dialog created by
 * 
 * @see UpdateDialog#createDialogForStyle(DialogStyle,
 *      com.velvanor.android.update.UpdateInfo, DialogListener)
 */
public interface DialogListener {
    /**
     * user denies updating.
     */
    public void onLater();

    /**
     * user wants to see details about new version.
     * 
     * @param detailUri
     *            resource URI of details.
     * @see com.velvanor.android.update.UpdateInfo#getDetailUri()
     */
    public void onDetail(Uri detailUri);

    /**
     * user wants to update.
     * 
     * @param downloadUri
     *            resource URI of download.
     * @see com.velvanor.android.update.UpdateInfo#getDownloadUri()
     */
    public void onUpdate(Uri downloadUri);
}
