/*
 * Adapts Appnext banners and interstitials to NetworkGenerator, passing Appnext's error, loaded
 * and closed callbacks to the delegate. createInterstitial sets up the SDK, creates an
 * interstitial and starts loading it, and keeps it so showInterstitial can show it once loaded.
 */
package com.dorreto.adventure.story.ads;

import android.app.Activity;
import android.view.View;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.banners.BannerListener;
import com.appnext.banners.BannerSize;
import com.appnext.banners.BannerView;
import com.appnext.base.Appnext;
import com.appnext.core.AppnextError;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;

public class AppnextGenerator extends NetworkGenerator {

    private Interstitial interstitialAd;

    @Override
    public View createBanner(Activity activity, String adsId) {
        // The banner is set up but not loaded here; only its errors are passed on.
        BannerView bannerView = new BannerView(activity);
        bannerView.setPlacementId(adsId);
        bannerView.setBannerSize(BannerSize.BANNER);
        bannerView.setBannerListener(new BannerListener(){
            @Override
            public void onError(AppnextError error) {
                super.onError(error);
                delegate.onFailedBanner();
            }
        });
        return bannerView;
    }

    @Override
    public void createInterstitial(Activity activity, String adsId) {
        // The SDK is set up on each interstitial request, before the ad object is built.
        Appnext.init(activity);
        interstitialAd = new Interstitial(activity, adsId);
        interstitialAd.loadAd();
        // Callbacks are registered after loadAd starts; the error text is dropped and only the
        // failure is reported.
        interstitialAd.setOnAdErrorCallback(new OnAdError() {
            @Override
            public void adError(String error) {
                delegate.onFailedInterstitial();
            }
        });
        interstitialAd.setOnAdLoadedCallback(new OnAdLoaded() {
            @Override
            public void adLoaded(final String bannerID) {
                delegate.onLoadedInterstitial();
            }
        });
        interstitialAd.setOnAdClosedCallback(new OnAdClosed() {
            @Override
            public void onAdClosed() {
                delegate.onClosedInterstitial();
            }
        });
    }

    @Override
    public void showInterstitial() {
        // Showing is skipped when no ad has loaded.
        if(interstitialAd != null && interstitialAd.isAdLoaded()){
            interstitialAd.showAd();
        }
    }
}
