// Stand-in for the Baidu location SDK 7.x (not served by any registry here): the options of a LocationClient.
package com.baidu.location;

public class LocationClientOption {
    int mScanSpan;
    boolean mIsNeedAddress;
    boolean mOpenGps;
    String mCoorType = "gcj02";
    LocationMode mLocationMode = LocationMode.Hight_Accuracy;

    /** 坐标系；这里原样交出系统给出的坐标 */
    public void setCoorType(String coorType) {
        mCoorType = coorType;
    }

    /** 连续定位的间隔（毫秒），小于 1000 只定位一次 */
    public void setScanSpan(int scanSpan) {
        mScanSpan = scanSpan;
    }

    /** 是否需要城市等地址信息 */
    public void setIsNeedAddress(boolean isNeedAddress) {
        mIsNeedAddress = isNeedAddress;
    }

    public void setOpenGps(boolean openGps) {
        mOpenGps = openGps;
    }

    public void setLocationMode(LocationMode mode) {
        mLocationMode = mode;
    }

    public enum LocationMode {
        Hight_Accuracy
    }
}
