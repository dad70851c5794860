// Stand-in for ShareSDK 2.x (not served by any registry here): there is no ShareSDK app key or platform to
// set up in this build, so initSDK does nothing.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {
    public static void initSDK(Context context) {
    }
}
