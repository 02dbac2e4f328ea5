// Stand-in for the Appnext SDK: only what the project calls.
package com.appnext.banners;

public enum BannerSize {
    BANNER
}
