/*
 * Two int constants named for a menu icons layout and button.
 */
package com.velvanor.resources;

public final class IdResources {
    
    public static final int viral_menu_icons_layout               = 2131099648;
    public static final int viral_menu_icon_button                = 2131099649;
}
