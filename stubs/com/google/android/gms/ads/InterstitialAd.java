// Stand-in for Google Mobile Ads (an ad service, not rebuilt here): just what the app calls.
// The app only asks whether one is loaded or loading, and nothing in it loads one.
package com.google.android.gms.ads;

public class InterstitialAd {
    public boolean isLoaded() {
        return false;
    }

    public boolean isLoading() {
        return false;
    }
}
