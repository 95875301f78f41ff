/*
 * Tests AdManager's native ads, banners and interstitials against the ad stubs, which answer loads
 * on the main looper, so each render is followed by idle() before checking. A stub native ad's
 * advertiser name is its placement id, so a title equal to an id shows which id loaded. An empty
 * id fails the load; the tests use this to force the fallback by writing finalAds and homeAds
 * directly.
 */
package com.quameza.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAdLayout;
import com.mastercleaner.icecleaner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final RelativeLayout container = new RelativeLayout(activity);

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View ad, int id) {
        return ((TextView) ad.findViewById(id)).getText().toString();
    }

    @Test
    public void nativeAdFillsLayoutInWrapper() {
        AdManager ads = new AdManager("final", activity);
        ads.renderNativeAd(-1, 0, container, true);
        idle();
        // The ad layout sits inside a wrapper group added to the container, not in the container
        // itself.
        ViewGroup wrapper = (ViewGroup) container.getChildAt(0);
        NativeAdLayout ad = (NativeAdLayout) wrapper.getChildAt(0);
        assertEquals(activity.getString(R.string.fb_final_screen_native_high), text(ad, R.id.native_ad_title));
        assertFalse(text(ad, R.id.native_ad_body).isEmpty());
        assertFalse(text(ad, R.id.native_ad_call_to_action).isEmpty());

        // The first id is empty, so it fails and the ad must come from the second one, "low". This
        // render adds a second wrapper at child 1.
        ads.finalAds = new NativeAdUnit[]{new NativeAdUnit("", "low", "NA")};
        ads.renderNativeAd(0, 0, container, true);
        idle();
        assertEquals("a failed high id falls back to the low id", "low", text(((ViewGroup) container.getChildAt(1)).getChildAt(0), R.id.native_ad_title));
    }

    @Test
    public void nativeAdOnScreenWithoutFinalAdsIsLoggedAsException() {
        new AdManager("home", activity).renderNativeAd(-1, 0, container, false);
        idle();
        // Nothing is added. The failure reaches the AppEventsLogger stub as an event whose name
        // starts with Exception and whose params hold the message.
        assertEquals(0, container.getChildCount());
        String event = ShadowLog.getLogsForTag("AppEventsLogger").get(0).msg;
        assertTrue(event, event.startsWith("Exception ") && event.contains("msg=unable to render native ad"));
    }

    @Test
    public void bannerHighIdFailureGoesToNextLevelAndLevelTwoClears() {
        AdManager ads = new AdManager("home", activity);
        ads.homeAds = new NativeAdUnit[]{new NativeAdUnit("", "low", "NA")};
        ads.renderBannerAd(-1, 0, container, false);
        idle();
        // The failed first id leaves an empty NativeAdLayout at child 0, and the low-id ad is
        // added after it at child 1.
        NativeAdLayout ad = (NativeAdLayout) container.getChildAt(0);
        assertEquals(0, ad.getChildCount());
        assertEquals("low", text(container.getChildAt(1), R.id.native_ad_title));

        // Both ids are empty, so both levels fail and the test expects the container to be
        // emptied.
        ads.homeAds = new NativeAdUnit[]{new NativeAdUnit("", "", "NA")};
        ads.renderBannerAd(0, 0, container, false);
        idle();
        assertEquals("both ids failed: level 2 clears", 0, container.getChildCount());
    }

    @Test
    public void interstitialShowsThenRunsCallback() throws Exception {
        AdManager ads = new AdManager("home", activity);
        // interstitialAd is private; reading it after each load shows which ad and placement id
        // the last loadInterstitial created.
        Field field = AdManager.class.getDeclaredField("interstitialAd");
        field.setAccessible(true);
        AtomicInteger calls = new AtomicInteger();
        Callable<Void> count = () -> { calls.incrementAndGet(); return null; };

        ads.showInterstitial(count, false, false);
        assertEquals("nothing loaded: the callback runs at once", 1, calls.get());

        ads.loadInterstitial(0, "splash");
        idle();
        InterstitialAd splash = (InterstitialAd) field.get(ads);
        assertEquals(activity.getString(R.string.fb_inter_id_1), splash.getPlacementId());
        ads.showInterstitial(count, false, false);
        // The stub clears loaded in show and reports displayed, then dismissed, in the same call,
        // so the callback has run by the next assert.
        assertFalse("shown", splash.isAdLoaded());
        assertEquals(2, calls.get());

        ads.loadInterstitial(0, "result");
        idle();
        InterstitialAd other = (InterstitialAd) field.get(ads);
        assertEquals(activity.getString(R.string.fb_inter_id_2), other.getPlacementId());
        // The ad stays loaded with the second argument true, yet the callback still runs, taking
        // calls from 2 to 3.
        ads.showInterstitial(count, true, false);
        assertTrue("interval not passed: not shown", other.isAdLoaded());
        assertEquals(3, calls.get());
    }
}
