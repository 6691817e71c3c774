package jp.calronia.core;

import android.view.View;

/**
 * Callbacks that AdDialog fires for its quit, cancel and link buttons.
 */
interface AdListener2 {
    void onQuitClicked(View view);
    void onCancelClicked(View view);
    void onLinkClicked(String url);
}
