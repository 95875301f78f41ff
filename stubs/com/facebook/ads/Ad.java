// Stand-in for the Audience Network ads SDK (an ad service, not rebuilt here): just what the app calls.
package com.facebook.ads;

/**
 * Empty here; the SDK's Ad declares loadAd and destroy.
 */
public interface Ad {
}
