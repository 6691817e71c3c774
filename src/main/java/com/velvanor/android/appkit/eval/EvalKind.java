/*
 * Tells a handler whether an exit or an optional eval is requested.
 */
package com.velvanor.android.appkit.eval;

public enum EvalKind {
    Exit,
    Optional
}
