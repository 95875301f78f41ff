// Stand-in for the Audience Network ads SDK (an ad service, not rebuilt here): just what the app calls.
// A load is answered later on the main looper: a non-empty placement id loads, an empty one fails.
// A loaded ad's advertiser name is its placement id; its other texts are plain words.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public abstract class NativeAdBase implements Ad {
    private final String placementId;
    private NativeAdListener listener;

    NativeAdBase(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (placementId == null || placementId.isEmpty()) {
                listener.onError(this, new AdError(1001, "No fill"));
            } else {
                listener.onAdLoaded(this);
            }
        });
    }

    public String getAdvertiserName() {
        return placementId;
    }

    public String getAdSocialContext() {
        return "Liked by many";
    }

    /**
     * Always true here; the SDK gives false for an ad without one.
     */
    public boolean hasCallToAction() {
        return true;
    }

    public String getAdCallToAction() {
        return "Install";
    }

    public String getSponsoredTranslation() {
        return "Sponsored";
    }
}
