// Stand-in for the Audience Network ads SDK (an ad service, not rebuilt here): just what the app calls.
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

public class AdOptionsView extends LinearLayout {
    /**
     * Ignores ad and adLayout; the SDK draws the AdChoices icon from them.
     */
    public AdOptionsView(Context context, NativeAdBase ad, NativeAdLayout adLayout) {
        super(context);
    }
}
