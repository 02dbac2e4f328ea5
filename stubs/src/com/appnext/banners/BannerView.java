// Stand-in for the Appnext SDK: a plain View that keeps what it is given.
package com.appnext.banners;

import android.content.Context;
import android.view.View;

public class BannerView extends View {
    public String placementId;
    public BannerSize bannerSize;
    public BannerListener bannerListener;

    public BannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setBannerSize(BannerSize bannerSize) {
        this.bannerSize = bannerSize;
    }

    public void setBannerListener(BannerListener bannerListener) {
        this.bannerListener = bannerListener;
    }
}
