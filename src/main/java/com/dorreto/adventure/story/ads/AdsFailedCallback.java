/*
 * Events ad wrappers send back: interstitial failure, load and close, and banner failure.
 */
package com.dorreto.adventure.story.ads;

public interface AdsFailedCallback {
    void onFailedInterstitial();
    void onFailedBanner();
    void onLoadedInterstitial();
    void onClosedInterstitial();
}
