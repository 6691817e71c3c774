/*
 * Listener with empty callbacks, so subclasses override only the events they need.
 */
package com.velvanor.android.appkit.eval;

public class NoOpEvalListener implements EvalListener {
    @Override
    public void onYes() {
    }

    @Override
    public void onNo() {
    }

    @Override
    public void onResult(boolean eval) {
    }
}
