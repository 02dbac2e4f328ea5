/*
 * Wraps AdMob banners and interstitials behind NetworkGenerator, turning SDK listener events into
 * calls on the delegate. createInterstitial builds and requests a fresh interstitial and keeps it
 * for showInterstitial, which shows it only once it reports loaded.
 */
package com.dorreto.adventure.story.ads;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class AdmobGenerator extends NetworkGenerator {

    private InterstitialAd mInterstitialAd;

    @Override
    public View createBanner(Activity activity, String adsId) {
        // Returns the view without requesting an ad; only load failures reach the delegate.
        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(adsId);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                delegate.onFailedBanner();
            }
        });

        return adView;

    }

    @Override
    public void createInterstitial(Activity activity, String adsId) {
        mInterstitialAd = new InterstitialAd(activity);
        mInterstitialAd.setAdUnitId(adsId);
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        // The listener is attached after loadAd is called; its failure, load and close events map
        // one to one onto the delegate.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                delegate.onFailedInterstitial();
            }

            @Override
            public void onAdLoaded() {
                delegate.onLoadedInterstitial();
            }

            @Override
            public void onAdClosed() {
                delegate.onClosedInterstitial();
            }
        });
    }

    @Override
    public void showInterstitial() {
        // If the ad has not loaded, nothing is shown and no callback fires.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }
}
