package com.quameza.utils;

/**
 * A pair of ad ids tried in order: the high id at level 0, then the low id at level 1.
 */
class NativeAdUnit {
    private String highAdId;
    private String lowAdId;

    public NativeAdUnit(String h, String l, String g) {
        highAdId = h;
        lowAdId = l;
    }

    public String getHighAdId() {
        return highAdId;
    }

    public String getLowAdId() {
        return lowAdId;
    }
}
