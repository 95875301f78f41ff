/*
 * Holds a high and a low ad unit ID, which AdManager tries in that order at fallback levels 0 and
 * 1.
 */
package com.quameza.utils;

class NativeAdUnit {
    private String highAdId;
    private String lowAdId;

    public NativeAdUnit(String highAdId, String lowAdId, String googleAdId) {
        this.highAdId = highAdId;
        this.lowAdId = lowAdId;
    }

    public String getHighAdId() {
        return highAdId;
    }

    public String getLowAdId() {
        return lowAdId;
    }
}
