/*
 * Two int constants named for splash animations, inlined by the compiler.
 */
package com.velvanor.resources;

public final class AnimationResources {
    
    public static final int splash_fadein                         = 2130968580;
    public static final int splash_fadeout                        = 2130968581;
}
