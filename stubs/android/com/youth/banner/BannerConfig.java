// Small stand-in for Banner v1 (com.youth.banner): indicator styles and positions.
package com.youth.banner;

public class BannerConfig {
    public static final int CIRCLE_INDICATOR = 1;
    public static final int NUM_INDICATOR = 2;

    public static final int RIGHT = 7;
}
