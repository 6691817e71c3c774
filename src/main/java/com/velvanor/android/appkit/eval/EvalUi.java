/*
 * Fallback screens for exit and optional evals, each with or without a result listener.
 */
package com.velvanor.android.appkit.eval;

import android.app.Activity;

public interface EvalUi {
    void showEvalUi(Activity context);
    void showEvalUiListener(Activity context, EvalListener callback);
    void showOptionalUi(Activity context);
    void showOptionalUiListener(Activity context, EvalListener callback);
}
