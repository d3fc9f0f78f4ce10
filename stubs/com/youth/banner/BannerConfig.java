// Stand-in for the com.youth.banner library, which no registry here serves: the banner's style constants.
package com.youth.banner;

public class BannerConfig {
    public static final int NOT_INDICATOR = 0;
}
