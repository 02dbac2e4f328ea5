// Stand-in for the Appnext SDK: only what the project calls.
package com.appnext.core.callbacks;

public interface OnAdLoaded {
    void adLoaded(String bannerID);
}
