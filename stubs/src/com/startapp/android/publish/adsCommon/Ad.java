// Stand-in for the StartApp SDK: only what the project calls.
package com.startapp.android.publish.adsCommon;

public class Ad {
}
