/*
 * Final class with no members, so it defines no constants.
 */
package com.velvanor.resources;

public final class RootResources {
}
