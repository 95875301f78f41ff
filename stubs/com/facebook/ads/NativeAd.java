// Stand-in for the Audience Network ads SDK (an ad service, not rebuilt here): just what the app calls.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeAd extends NativeAdBase {
    public NativeAd(Context context, String placementId) {
        super(context, placementId);
    }

    public String getAdBodyText() {
        return "Keep your phone fast and clean";
    }

    /**
     * Does nothing here; the SDK wires clicks and impressions to the views.
     */
    public void registerViewForInteraction(View view, MediaView mediaView, AdIconView adIconView, List<View> clickableViews) {
    }
}
