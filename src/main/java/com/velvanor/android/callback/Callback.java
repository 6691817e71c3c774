/*
 * Declares a single onResult method, with no arguments and no return value, for implementers to
 * supply.
 */
package com.velvanor.android.callback;

public interface Callback {
  void onResult();
}
