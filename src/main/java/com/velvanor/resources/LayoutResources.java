/*
 * One int constant identifying a layout, inlined wherever used.
 */
package com.velvanor.resources;

public final class LayoutResources {
    
    public static final int activity_push_dialog                  = 2130903066;
}
