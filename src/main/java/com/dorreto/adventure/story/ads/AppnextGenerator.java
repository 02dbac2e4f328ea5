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

/**
 * Appnext implementation. Reports interstitial error, load and close events, and banner errors, to
 * the delegate.
 */
public class AppnextGenerator extends NetworkGenerator {

    private Interstitial interstitial_Ad;

    @Override
    public View createBanner(Activity activity, String adsId) {
        // The banner is only configured here, not loaded.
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
        // The SDK is initialised on every interstitial request, before the ad is created.
        Appnext.init(activity);
        interstitial_Ad = new Interstitial(activity, adsId);
        interstitial_Ad.loadAd();
        interstitial_Ad.setOnAdErrorCallback(new OnAdError() {
            @Override
            public void adError(String error) {
                // The error text is dropped. Any error makes the activity try the next network.
                delegate.onFailedInterstitial();
            }
        });
        interstitial_Ad.setOnAdLoadedCallback(new OnAdLoaded() {
            @Override
            public void adLoaded(final String bannerID) {
                delegate.onLoadedInterstitial();
            }
        });
        interstitial_Ad.setOnAdClosedCallback(new OnAdClosed() {
            @Override
            public void onAdClosed() {
                delegate.onClosedInterstitial();
            }
        });
    }

    @Override
    public void showInterstitial() {
        // Does nothing until the ad has loaded, so no close event follows.
        if(interstitial_Ad != null && interstitial_Ad.isAdLoaded()){
            interstitial_Ad.showAd();
        }
    }
}
