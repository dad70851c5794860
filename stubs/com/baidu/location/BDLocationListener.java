// Stand-in for the Baidu location SDK 7.x (not served by any registry here): receives LocationClient results.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);

    void onConnectHotSpotMessage(String connectWifiMac, int hotSpotState);
}
