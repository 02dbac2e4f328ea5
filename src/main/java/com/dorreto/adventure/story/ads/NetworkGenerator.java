/*
 * Base for ad network wrappers: subclasses build banners and load and show interstitials,
 * reporting through delegate, which must be set first.
 */
package com.dorreto.adventure.story.ads;

import android.app.Activity;
import android.view.View;

public abstract class NetworkGenerator {

    public AdsFailedCallback delegate = null;

    public abstract View createBanner(Activity activity, String bannerId);

    public abstract void createInterstitial(Activity activity, String interstitialId);

    public abstract void showInterstitial();
}
