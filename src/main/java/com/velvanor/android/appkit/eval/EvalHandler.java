/*
 * Decides whether to bypass cached ads and supplies the fallback UI.
 */
package com.velvanor.android.appkit.eval;

public interface EvalHandler {
    boolean shouldSkip(EvalKind kind, String cacheName);
    EvalUi getUi();
}
