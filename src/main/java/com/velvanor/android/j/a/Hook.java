package com.velvanor.android.j.a;

/**
 * Marks an object to be used internally.
 *
 * <p>
 *   This Marker will be used for internal object which should only be used in the package.
 * </p>
 */
interface Hook {
}
