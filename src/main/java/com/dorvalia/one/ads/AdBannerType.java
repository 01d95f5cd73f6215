package com.dorvalia.one.ads;

/** The kinds of banner that a caller can request. */
public enum AdBannerType {
    /**
     * The only two placements a caller can ask for.
     */
    TOP_BANNER,
    BOTTOM_BANNER
}
