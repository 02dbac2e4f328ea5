/*
 * Adapts Audience Network banners and interstitials from the Facebook ads library to
 * NetworkGenerator. Each create method builds the ad, starts loading it and attaches a listener
 * whose error, load and dismiss events become delegate calls. The interstitial is kept in a field
 * so showInterstitial can show it later. Click, display and impression events are received but not
 * used.
 */
package com.dorreto.adventure.story.ads;

import android.app.Activity;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class FbGenerator extends NetworkGenerator {

    private InterstitialAd interstitialAd;

    public View createBanner(Activity activity, String adsId) {

        // Unlike the other generators here, this banner starts loading at once.
        AdView adView = new AdView(activity, adsId, AdSize.BANNER_HEIGHT_50);
        adView.loadAd();
        adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                delegate.onFailedBanner();
            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });

        return adView;
    }

    @Override
    public void createInterstitial(Activity activity, String adsId) {
        // Two fixed device ids are registered as test devices before each interstitial is created.
        AdSettings.addTestDevice("bf35b457-2c68-4fe2-aea4-558d97e303b5");
        AdSettings.addTestDevice("a08e5ee1-20eb-4c24-8b26-b0c30ca6c6b1");
        interstitialAd = new InterstitialAd(activity, adsId);
        interstitialAd.loadAd();
        interstitialAd.setAdListener(new InterstitialAdListener(){
            @Override
            public void onError(Ad ad, AdError adError) {
                // The delegate's fallback runs inside this listener, so any exception it throws is
                // caught and logged here.
                try{
                    delegate.onFailedInterstitial();
                }catch(Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                delegate.onLoadedInterstitial();
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Dismissal is reported as the close event that lets the caller move on.
                delegate.onClosedInterstitial();
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
    }



    @Override
    public void showInterstitial() {
        // Show is skipped until the ad reports loaded.
        if(interstitialAd != null && interstitialAd.isAdLoaded()){
            interstitialAd.show();
        }
    }
}
