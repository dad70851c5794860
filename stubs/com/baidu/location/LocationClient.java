// Stand-in for the Baidu location SDK 7.x (not served by any registry here): a device service that hands on
// what the host knows. start() delivers, on the main thread, Android's last known location (with the city
// from Geocoder when the option asks for the address), or a result with no position and the error type;
// with a scan span of 1000 ms or more it repeats until stop().
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> mListeners = new ArrayList<>();
    private LocationClientOption mOption = new LocationClientOption();
    private boolean mStarted;
    private final Runnable mLocate = new Runnable() {
        @Override
        public void run() {
            locate();
        }
    };
    private final Runnable mRepeat = new Runnable() {
        @Override
        public void run() {
            new Thread(mLocate).start();
        }
    };

    public LocationClient(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setLocOption(LocationClientOption option) {
        mOption = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        mListeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        mListeners.remove(listener);
    }

    public void start() {
        if (!mStarted) {
            mStarted = true;
            mRepeat.run();
        }
    }

    public void stop() {
        mStarted = false;
        mHandler.removeCallbacks(mRepeat);
    }

    /** 在后台线程读取位置（Geocoder 可能访问网络），再到主线程回调 */
    private void locate() {
        Location last = null;
        try {
            LocationManager manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
            for (String provider : manager.getProviders(true)) {
                if (!mOption.mOpenGps && LocationManager.GPS_PROVIDER.equals(provider)) {
                    continue;
                }
                // Only the cached last known fix of each enabled provider is read, and no new fix
                // is requested, whereas the Baidu SDK works out a position itself.
                Location l = manager.getLastKnownLocation(provider);
                if (l != null && (last == null || l.getTime() > last.getTime())) {
                    last = l;
                }
            }
        } catch (SecurityException e) {
            last = null;
        }
        String city = null;
        if (last != null && mOption.mIsNeedAddress && Geocoder.isPresent()) {
            try {
                List<Address> list = new Geocoder(mContext).getFromLocation(last.getLatitude(), last.getLongitude(), 1);
                city = list == null || list.isEmpty() ? null : list.get(0).getLocality();
            } catch (Exception e) {
                city = null;
            }
        }
        // The latitude and longitude are the platform's own, because the coordinate type set in
        // the option is never applied here, whereas the Baidu SDK converts results to the
        // coordinate system requested.
        final BDLocation location = last == null
                ? new BDLocation(Double.MIN_VALUE, Double.MIN_VALUE, null)
                : new BDLocation(last.getLatitude(), last.getLongitude(), city);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!mStarted) {
                    return;
                }
                for (BDLocationListener listener : new ArrayList<>(mListeners)) {
                    listener.onReceiveLocation(location);
                }
                if (mStarted && mOption.mScanSpan >= 1000) {
                    mHandler.postDelayed(mRepeat, mOption.mScanSpan);
                }
            }
        });
    }
}
