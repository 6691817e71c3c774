// Stand-in for the legacy Google AdMob SDK 6.x (com.google.ads), which no registry serves.
package com.google.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);

    private final int width;
    private final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public boolean isFullWidth() {
        return false;
    }

    public boolean isAutoHeight() {
        return false;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
