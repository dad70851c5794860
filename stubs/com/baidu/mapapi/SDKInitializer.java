// Stand-in for the Baidu map SDK (not served by any registry here): no map view is used, so there is nothing to set up.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    public static void initialize(Context context) {
    }
}
