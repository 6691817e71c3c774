/*
 * Declares a public class with no fields, constructors or methods.
 */
package com.velvanor.android.adwhirl.core.factory;

public class EmptyAdSlot {
}
