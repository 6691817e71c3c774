/*
 * Declares an empty final class with no fields or methods.
 */
package com.velvanor.res;

public final class Placeholder {

}
