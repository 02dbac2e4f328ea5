/*
 * Adapts StartApp banners and interstitials to NetworkGenerator. Both create methods set up the
 * SDK with the given id, used here as the app id. Interstitial load results arrive through the
 * listener passed to loadAd. The close event arrives only through the display listener that
 * showInterstitial passes when it actually shows the ad.
 */
package com.dorreto.adventure.story.ads;

import android.app.Activity;
import android.view.View;

import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.ads.banner.BannerListener;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class StartAppGenerator extends NetworkGenerator {

    private StartAppAd startAppAd;

    @Override
    public View createBanner(Activity activity, String appId) {
        // Only a failure to receive a banner is passed on; click and receive events are ignored.
        StartAppSDK.init(activity, appId, true);
        Banner banner = new Banner(activity);
        banner.setBannerListener(new BannerListener(){

            @Override
            public void onFailedToReceiveAd(View view) {
                delegate.onFailedBanner();
            }

            @Override
            public void onClick(View view) {

            }

            @Override
            public void onReceiveAd(View view) {

            }
        });

        return banner;
    }

    @Override
    public void createInterstitial(Activity activity, String appId) {
        StartAppSDK.init(activity, appId, true);
        // Each call replaces any earlier ad object with a new one.
        startAppAd = new StartAppAd(activity);

        startAppAd.loadAd(new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {
                delegate.onLoadedInterstitial();
            }

            @Override
            public void onFailedToReceiveAd(Ad ad) {
                delegate.onFailedInterstitial();
            }
        });
    }

    @Override
    public void showInterstitial() {
        // createInterstitial must run first, since startAppAd is set only there; when the ad is
        // not ready, nothing is shown and no close event follows.
        if(startAppAd.isReady()){
            startAppAd.showAd(new AdDisplayListener() {
                @Override
                public void adHidden(Ad ad) {
                    delegate.onClosedInterstitial();
                }

                @Override
                public void adDisplayed(Ad ad) {

                }

                @Override
                public void adClicked(Ad ad) {

                }

                @Override
                public void adNotDisplayed(Ad ad) {

                }
            });
        }
    }
}
