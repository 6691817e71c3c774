/*
 * Declares an empty final class with no fields or methods.
 */
package com.velvanor.android.video;

public final class Holder {
}
