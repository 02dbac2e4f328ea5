// Stand-in for the Appnext SDK: there is nothing to set up here.
package com.appnext.base;

import android.content.Context;

public class Appnext {
    public static void init(Context context) {
    }
}
