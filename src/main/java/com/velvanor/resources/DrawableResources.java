/*
 * Two int constants used as drawable identifiers, inlined by the compiler.
 */
package com.velvanor.resources;

public final class DrawableResources {
    
    public static final int backflip_close                        = 2130837620;
    public static final int superpush_icon                        = 2130837730;
}
