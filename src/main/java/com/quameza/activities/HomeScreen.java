/*
 * Picks the title text from the launch intent's feature extra and fills the ad container with the
 * home banner.
 */
package com.quameza.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mastercleaner.icecleaner.R;
import com.quameza.utils.AdManager;

/**
 * Opens on the action named by the "feature" extra (boost_memory, clean_junk, cool_cpu,
 * save_battery), else on the plain home title, with the home banner ad below it.
 */
public class HomeScreen extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        String feature = getIntent().getStringExtra("feature");
        // The string is looked up by name as action_<feature>. getIdentifier gives 0 for an
        // unknown name, so feature=foo falls back to home_title, just as a missing extra does.
        int label = feature == null ? 0 : getResources().getIdentifier("action_" + feature, "string", getPackageName());
        ((TextView) findViewById(R.id.title)).setText(label != 0 ? label : R.string.home_title);

        new AdManager("home", this).renderBannerAd(-1, 0, (ViewGroup) findViewById(R.id.ad_container), false);
    }
}
