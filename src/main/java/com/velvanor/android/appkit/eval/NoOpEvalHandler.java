/*
 * Default handler that never skips cached ads and supplies no fallback UI.
 */
package com.velvanor.android.appkit.eval;

public final class NoOpEvalHandler implements EvalHandler {
    @Override
    public boolean shouldSkip(EvalKind kind, String cacheName) {
        return false;
    }

    @Override
    public EvalUi getUi() {
        return null;
    }
}
