/*
 * Launches HomeScreen under Robolectric with and without a feature extra and checks the title and,
 * when a feature is given, the home banner ad.
 */
package com.quameza.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.ads.NativeAdLayout;
import com.mastercleaner.icecleaner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    private HomeScreen launch(Intent intent) {
        HomeScreen screen = Robolectric.buildActivity(HomeScreen.class, intent).setup().get();
        // The ad stubs answer a load on the main looper, so this idle lets the banner fill before
        // the asserts run.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void quickActionOpensItsActionWithBannerAd() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeScreen.class).putExtra("feature", "cool_cpu");
        HomeScreen screen = launch(intent);
        assertEquals("Cool CPU", ((TextView) screen.findViewById(R.id.title)).getText().toString());

        ViewGroup container = screen.findViewById(R.id.ad_container);
        // The loading view is found by tag, and once the ad has loaded it must be GONE.
        assertEquals(View.GONE, container.findViewWithTag("msg_ad_loading").getVisibility());
        // Assumes the loading view is child 0 and the ad layout was added after it. The stub's
        // advertiser name is its placement id, so the title names the placement that loaded.
        NativeAdLayout ad = (NativeAdLayout) container.getChildAt(1);
        assertEquals(screen.getString(R.string.fb_home_native_bottom_high),
                ((TextView) ad.findViewById(R.id.native_ad_title)).getText().toString());
    }

    @Test
    public void launcherOpensHomeTitle() {
        HomeScreen screen = launch(new Intent(Intent.ACTION_MAIN));
        assertEquals(screen.getString(R.string.home_title), ((TextView) screen.findViewById(R.id.title)).getText().toString());
    }
}
