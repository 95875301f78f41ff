/*
 * Loads Audience Network native, native banner and interstitial ads and places them into view
 * containers supplied by the caller. Native and banner requests follow a two-step fallback: level
 * 0 uses a unit's high ID and level 1 its low ID, and a load error or an "NA" ID moves on to the
 * next level. The public render methods choose a slot and an optional wrapper, then hand off to
 * private builders that inflate a layout once the ad loads. For interstitials, showInterstitial
 * keeps the caller's callback in pendingAction. It either shows a ready ad, in which case
 * dismissal runs the callback, or runs the callback at once; display and time checks schedule the
 * next load.
 */
package com.quameza.utils;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.mastercleaner.icecleaner.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public class AdManager {
    /**
     * Per-screen ad slots indexed by pos: the banner path reads homeAds and the native path reads
     * finalAds, and the constructor fills them from the screen name.
     */
    public NativeAdUnit[] homeAds;
    public NativeAdUnit[] finalAds;

    private Context context;
    private String logTag = "AdRenderer";
    private String screenName;
    /**
     * Both counters start at -1 so that the first level-0 render with pos -1 gets slot 0, the next
     * slot 1, and so on.
     */
    private int bannerCount = -1;
    private int nativeCount = -1;
    private com.google.android.gms.ads.InterstitialAd googleInterstitialAd;
    /**
     * Set from interstitial display until dismissal, which stops showInterstitial from showing a
     * second ad over one that is on screen.
     */
    private boolean interstitialLoading = false;
    /**
     * Callback held until the interstitial is dismissed, or run at once when no ad is shown.
     */
    private Callable<Void> pendingAction = null;
    /**
     * Starts at 0, so the first interval check always passes because the elapsed time is the whole
     * epoch time.
     */
    private long lastInterstitialShownTime;
    private InterstitialAd interstitialAd;
    private MasterCleanerApp app;

    /**
     * Hides the TextView tagged "msg_ad_loading" inside the container once a banner has loaded; a
     * container without that tag is left as it is.
     */
    void hideLoadingView(ViewGroup adContainer) {
        try {
            TextView loadingBlock = adContainer.findViewWithTag("msg_ad_loading");
            if (loadingBlock != null)
                loadingBlock.setVisibility(View.GONE);
        } catch (Exception ex) {
            Log.e(logTag, "unable to hide loading block");
        }
    }

    /**
     * Fills ad slots only for the "home", "final" and "web" screens; for any other name both
     * arrays stay null, and any render call then throws inside the render method's catch.
     */
    public AdManager(String screenName, Context context) {
        this.screenName = screenName;
        this.context = context;
        context.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE);

        Log.d(logTag, "--------------------------------- new instance for screen = " + screenName);

        context.getResources().getString(R.string.google_test_ad_native);
        // Initialization is asynchronous; the listener only logs.
        MobileAds.initialize(context, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                Log.d(logTag, "initialized");

            }
        });
        // The home slot's third ID is "NA"; only the high and low IDs are used for requests.
        if (screenName.equals("home")) {
            homeAds = new NativeAdUnit[]{new NativeAdUnit(context.getResources().getString(R.string.fb_home_native_bottom_high), context.getResources().getString(R.string.fb_home_native_bottom_low), "NA")};
        }
        if (screenName.equals("final")) {
            finalAds = new NativeAdUnit[]{new NativeAdUnit(context.getResources().getString(R.string.fb_final_screen_native_high), context.getResources().getString(R.string.fb_final_screen_native_low), context.getResources().getString(R.string.google_final_screen_native))};
        } else if (screenName.equalsIgnoreCase("web")) {
            homeAds = new NativeAdUnit[0];
        }
        // Needed for logEvent; it depends on MasterCleanerApp.onCreate having already run.
        app = MasterCleanerApp.getInstance();
    }


    /**
     * Only levels 0 and 1 map to an ID; any higher level returns without rendering, which ends the
     * fallback chain for native ads.
     */
    private void renderFacebookNativeAd(final int pos, final int level, final ViewGroup adContainer) {
        String adId = "";
        if (level == 0) {
            adId = finalAds[pos].getHighAdId();
        } else if (level == 1) {
            adId = finalAds[pos].getLowAdId();
        } else {
            return;
        }
        // An "NA" ID skips the network request and goes straight to the next level with the same
        // pos and container, with no new wrapper.
        if (adId.equalsIgnoreCase("NA")) {
            renderNativeAd(pos, level + 1, adContainer, false);
            return;
        }
        Log.d(logTag, "render facebook native ad, pos = " + pos + " ,level = " + level + " adId =" + adId);
        final NativeAd nativeAd = new NativeAd(context, adId);

        NativeAdListener adListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                Log.i(logTag, "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {

                Log.e(logTag, "Facebook Native ad failed to load: " + adError.getErrorMessage());
                // Fallback on error: level 0 failing retries with the low ID, and level 1 failing
                // reaches level 2, which renders nothing.
                renderNativeAd(pos, level + 1, adContainer, false);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d(logTag, "facebook native ad loaded");
                // Ignores callbacks for any ad object other than the one this request created.
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                NativeAdLayout adView = new NativeAdLayout(context);
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                lp.setMargins(0, 0, 0, 0);
                // The ad view is added only after a successful load, so a failed attempt leaves
                // nothing in the container.
                adContainer.addView(adView, lp);
                inflateNativeAd(nativeAd, adView);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
                Log.d(logTag, "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
                Log.d(logTag, "Native ad impression logged!");
            }
        };

        // Request an ad
        nativeAd.setAdListener(adListener);
        nativeAd.loadAd();
    }


    /**
     * Inflates the Facebook native layout into adView, fills the text from the ad's metadata, and
     * registers the media, icon, title and button so the SDK tracks clicks and impressions.
     */
    void inflateNativeAd(NativeAd nativeAd, NativeAdLayout adView) {


        // Add the AdOptionsView
        LayoutInflater inflater = LayoutInflater.from(context);
        LinearLayout adLayout =
                (LinearLayout)
                        inflater.inflate(R.layout.native_ad_layout_fb, adView, false);
        adView.addView(adLayout);

        LinearLayout adChoicesContainer = adLayout.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(context, nativeAd, adView);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);


        // Create native UI using the ad metadata.
        AdIconView nativeAdIcon = adLayout.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adLayout.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adLayout.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adLayout.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adLayout.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adLayout.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adLayout.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Only the title and the call-to-action button react to clicks; the rest of the layout
        // does not.
        nativeAd.registerViewForInteraction(adLayout, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    private boolean shouldShowInterstitial() {
        boolean res;
        // Example: with inter_interval 60, the threshold is 60000 ms, so a check 45000 ms after
        // the last display returns false and one 61000 ms after returns true.
        res = (System.currentTimeMillis() - lastInterstitialShownTime) > (context.getResources().getInteger(R.integer.inter_interval) * 1000);
        Log.d(logTag, res + "");
        return res;
    }


    private void scheduleInterstitialLoad() {
        // new Handler() binds to the calling thread's Looper and throws on a thread that has none;
        // markInterstitialLoading's catch absorbs that.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.d(logTag, "start loading interstitial");
                loadInterstitial(0, "delayed load");
            }
        }, (context.getResources().getInteger(R.integer.inter_interval) - 10) * 1000);
    }

    private void clearInterstitialLoading() {
        interstitialLoading = false;
    }

    private void markInterstitialLoading() {
        try {
            interstitialLoading = true;
            scheduleInterstitialLoad();
        } catch (Exception ex) {
        }
    }


    /**
     * pendingAction is cleared only after the call returns normally; if it throws, it stays set
     * and runs again on the next call.
     */
    public void runPendingAction() {
        if (pendingAction != null) {
            try {
                pendingAction.call();
                pendingAction = null;
            } catch (Exception e) {
                e.printStackTrace();

            }
        }
    }

    /**
     * Banner counterpart of renderFacebookNativeAd. It reads homeAds and shows the container,
     * hiding its loading text, only when the ad loads.
     */
    private void renderFacebookBannerAd(final int pos, final int level, final ViewGroup adContainer) {
        Log.d(logTag, "------render facebook native banner ad, pos = " + pos + "level=" + level);
        String adId = "";
        // The layout is added to the container before the ID is chosen, so each attempt adds one;
        // a level-2 call to renderBannerAd clears them all.
        NativeAdLayout adView = new NativeAdLayout(context);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp.setMargins(0, 0, 0, 0);
        adContainer.addView(adView, lp);

        if (level == 0) {
            adId = homeAds[pos].getHighAdId();
        } else if (level == 1) {
            adId = homeAds[pos].getLowAdId();
        } else {
            return;
        }

        final NativeBannerAd bannerAd = new NativeBannerAd(context, adId);


        // A null or "NA" ID falls through to the next level without a request, even though a
        // banner object was already built with that ID.
        if (adId == null || adId.equalsIgnoreCase("NA")) {
            renderBannerAd(pos, level + 1, adContainer, false);
            return;
        }
        // Request an ad
        bannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                Log.i(logTag, "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {

                Log.e(logTag, "Facebook Native banner ad failed to load: " + adError.getErrorMessage());
                // Each failure advances one level in renderBannerAd with the same pos and
                // container, which at level 2 clears the container.
                renderBannerAd(pos, level + 1, adContainer, false);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                Log.i(logTag, "Native banner ad finished loading.");

                if (bannerAd == null || bannerAd != ad) {
                    return;
                }
                hideLoadingView(adContainer);
                // Only a GONE container is made visible; an INVISIBLE one stays invisible.
                showView(adContainer);
                inflateBannerAd(bannerAd, adView);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
                Log.d(logTag, "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
                Log.d(logTag, "Native ad impression logged!");
            }
        });
        bannerAd.loadAd();
    }

    private void showView(ViewGroup adContainer) {
        if (adContainer.getVisibility() == View.GONE) {
            adContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same steps as inflateNativeAd but with the banner layout. The icon view takes the media
     * slot, and there is no body text.
     */
    void inflateBannerAd(NativeBannerAd nativeAd, NativeAdLayout adView) {
        Log.d(logTag, "inflating banner native ad");
        // Add the AdOptionsView
        LayoutInflater inflater = LayoutInflater.from(context);
        LinearLayout adLayout =
                (LinearLayout)
                        inflater.inflate(R.layout.native_banner_ad_layout_fb, adView, false);
        adView.addView(adLayout);

        RelativeLayout adOptionsContainer = adLayout.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(context, nativeAd, adView);
        adOptionsContainer.removeAllViews();
        adOptionsContainer.addView(adOptionsView, 0);


        // Create native UI using the ad metadata.
        TextView nativeAdTitle = adLayout.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adLayout.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adLayout.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = adLayout.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adLayout.findViewById(R.id.native_ad_call_to_action);

        // Setting the Text.
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        nativeAdCallToAction.setVisibility(
                nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        Log.d(logTag, "advertiser name = " + nativeAd.getAdvertiserName());
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // The title and the button are made clickable
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Registering a NativeBannerAd object to the Layout
        nativeAd.registerViewForInteraction(adLayout, nativeAdIconView, clickableViews);
    }

    /**
     * Both paths end the same way for the caller: the callback runs either now or when the
     * displayed ad is dismissed.
     */
    public void showInterstitial(Callable<Void> callback, boolean shouldCheckTime, boolean useGoogle) {
        Log.d(logTag, shouldShowInterstitial() + " = istime to show inter?");
        Log.d(logTag, "" + (System.currentTimeMillis() - lastInterstitialShownTime));
        pendingAction = callback;

        // Skips the ad when the time check is requested and the interval has not passed, or when
        // ads are turned off by resource. The mark-then-clear pair leaves the flag false and its
        // only effect is scheduling a delayed load.
        if ((!shouldShowInterstitial() && shouldCheckTime) || !context.getResources().getBoolean(R.bool.ads_enabled)) {
            markInterstitialLoading();
            clearInterstitialLoading();
            runPendingAction();
            return;
        }
        // Shows only an ad that is loaded, not invalidated, and not already on screen; when one is
        // shown, the callback waits for onInterstitialDismissed.
        if (interstitialAd != null && interstitialAd.isAdLoaded() && !interstitialAd.isAdInvalidated() && !interstitialLoading) {
            interstitialAd.show();
        } else {
            markInterstitialLoading();
            clearInterstitialLoading();
            runPendingAction();
        }
    }

    /**
     * Creates and loads a fresh interstitial, replacing any earlier reference. It returns early
     * when the current Facebook ad is loaded and still valid, or when the Google interstitial
     * object exists but is neither loaded nor loading.
     */
    public void loadInterstitial(final int level, final String adType) {
        Log.d(logTag, "load interstitial");
        boolean googleAlreadyLoading = googleInterstitialAd != null && (!googleInterstitialAd.isLoaded() && !googleInterstitialAd.isLoading());
        boolean fbAlreadyLoaded = interstitialAd != null && (interstitialAd.isAdLoaded() && !interstitialAd.isAdInvalidated());
        if (googleAlreadyLoading || fbAlreadyLoaded) {
            Log.d(logTag, "loading not required");
            return;
        }
        String adId;
        // Only level 0 issues a request, so the level-1 call from onError passes the early checks
        // and then does nothing.
        switch (level) {
            case 0:
                // "splash" selects the first interstitial ID; other types, such as "delayed load"
                // and "repeat", select the second.
                adId = adType.equalsIgnoreCase("splash") ? context.getResources().getString(R.string.fb_inter_id_1) : context.getResources().getString(R.string.fb_inter_id_2);
                interstitialAd = new InterstitialAd(context, adId);

                InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        // Interstitial displayed callback
                        lastInterstitialShownTime = System.currentTimeMillis();
                        Log.e(logTag, "FB Interstitial ad displayed.");
                        markInterstitialLoading();
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // Interstitial dismissed callback
                        runPendingAction();

                        Log.e(logTag, "FB Interstitial ad dismissed.");
                        clearInterstitialLoading();
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        Log.e(logTag, "FB Interstitial ad failed to load: " + adError.getErrorMessage() + ", error code = " + adError.getErrorCode());
                        loadInterstitial(level + 1, "repeat");
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Interstitial ad is loaded and ready to be displayed
                        Log.d(logTag, "FB Interstitial ad is loaded and ready to be displayed!");
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        // Interstitial ad clicked callback
                        Map<String, String> params = new HashMap<>();
                        params.put("msg", "facebook inter ad clicked");
                        params.put("type", "inter");
                        params.put("provider", "facebook");
                        // Sends an "AdClick" event through the application's Facebook event
                        // logger.
                        app.logEvent("AdClick", params);
                        Log.d(logTag, "Interstitial ad clicked!");
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // Interstitial ad impression logged callback
                        Log.d(logTag, "Interstitial ad impression logged!");
                    }
                };
                interstitialAd.setAdListener(interstitialAdListener);
                interstitialAd.loadAd();
                break;
        }
    }


    /**
     * With pos -1, it takes the next slot from nativeCount. It creates a wrapper when addWrapper
     * is true and delegates levels 0 and 1 to renderFacebookNativeAd; exceptions are reported as
     * an "Exception" app event instead of propagating.
     */
    public void renderNativeAd(int pos, int level, ViewGroup adContainer, Boolean addWrapper) {
        try {

            if (level == 0) {
                // Only level 0 advances the counter, so fallback calls, which pass the resolved
                // pos, stay on the same slot.
                nativeCount++;
            }
            // Example: two calls with pos -1 at level 0 get slots 0 and 1, while an explicit pos
            // of 3 uses slot 3 and still advances the counter.
            int currentPos = (pos == -1) ? nativeCount : pos;

            Log.d(logTag, "render native ad, level =" + level + " ,count =" + nativeCount + ", pos = " + currentPos + " screen = " + screenName);
            ViewGroup adWrapper;
            if (addWrapper) {
                adWrapper = new RelativeLayout(context);
                RelativeLayout.LayoutParams relParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                // Margins are in pixels, giving 20 px above and below each wrapped ad.
                relParams.setMargins(0, 20, 0, 20);
                adWrapper.setLayoutParams(relParams);
                adContainer.addView(adWrapper);
            } else {
                adWrapper = adContainer;
            }

            Log.d(logTag, "render ad on home screen, with level = " + level);
            if (level == 0 || level == 1) {
                renderFacebookNativeAd(currentPos, level, adWrapper);
            }

        } catch (Exception ex) {
            Map<String, String> info = new HashMap<>();
            info.put("msg", "unable to render native ad");
            info.put("reason", ex.getMessage());
            info.put("pos", "" + pos);
            info.put("level", "" + level);
            info.put("screen", screenName);
            app.logEvent("Exception", info);
        }
    }

    /**
     * Ignores pos and level and removes every child of the container.
     */
    void clearAdViews(int pos, int level, ViewGroup adContainer) {
        adContainer.removeAllViews();
    }

    /**
     * Mirrors renderNativeAd for native banners. Levels 0 and 1 request an ad and level 2 clears
     * the wrapper.
     */
    public void renderBannerAd(int pos, int level, ViewGroup adContainer, Boolean addWrapper) {
        try {
            if (level == 0) {
                bannerCount++;
            }

            // With pos -1, the slot comes from bannerCount; fallbacks pass the resolved slot, so
            // the count is not advanced again.
            int currentPos = (pos == -1) ? bannerCount : pos;
            Log.d(logTag, "render native banner ad, level =" + level + " ,count =" + bannerCount + ", pos = " + currentPos + " screen = " + screenName);

            ViewGroup adWrapper;
            if (addWrapper) {
                adWrapper = new RelativeLayout(context);
                RelativeLayout.LayoutParams relParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                relParams.setMargins(0, 20, 0, 20);
                // Reserves at least 1000 px of height for the wrapper before the banner arrives.
                adWrapper.setMinimumHeight(1000);
                adWrapper.setLayoutParams(relParams);
                adContainer.addView(adWrapper);
            } else {
                adWrapper = adContainer;
            }
            switch (level) {
                case 0:
                case 1:
                    renderFacebookBannerAd(currentPos, level, adWrapper);
                    break;
                case 2:
                    // Clears the views left by the failed level-0 and level-1 attempts.
                    clearAdViews(0, level, adWrapper);
                    break;
            }

        } catch (Exception ex) {
            Map<String, String> info = new HashMap<>();
            info.put("msg", "unable to render banner ad");
            info.put("reason", ex.getMessage());
            info.put("pos", "" + pos);
            info.put("level", "" + level);
            info.put("screen", screenName);
            app.logEvent("Exception", info);
        }
    }
}
