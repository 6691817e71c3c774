package com.velvanor.android.appkit.eval;

/**
 * Either onYes or onNo reports whether the ad showed. onResult comes only from a shown ad's cancel
 * (false) or exit (true) button.
 */
public interface EvalListener {
    /**
     * Called when the eval ad is showed.
     */
    void onYes();
    /**
     * Called when the eval ad is not shown.
     */
    void onNo();
    /**
     * Called when the eval ad is closed.
     */
    void onResult(boolean eval);
}
