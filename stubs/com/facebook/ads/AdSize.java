/*
 * Stand-in for the Audience Network ad SDK (com.facebook.ads): banner sizes (full width, height in dp).
 */
package com.facebook.ads;

public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);

    private final int height;

    private AdSize(int height) {
        this.height = height;
    }

    public int getHeight() {
        return this.height;
    }
}
