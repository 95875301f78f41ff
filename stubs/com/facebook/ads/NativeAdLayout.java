// Stand-in for the Audience Network ads SDK (an ad service, not rebuilt here): just what the app calls.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeAdLayout extends FrameLayout {
    public NativeAdLayout(Context context) {
        super(context);
    }
}
