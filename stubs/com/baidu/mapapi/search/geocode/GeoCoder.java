// Stand-in for the Baidu map search SDK (not served by any registry): no geocoding service; a
// reverse geocode reports, on the main thread, a result with no address at the asked location,
// see README.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

public class GeoCoder {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    /**
     * Returns false (request not sent) when no listener is set or the option has no location.
     */
    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (listener == null || option == null || option.location == null) {
            return false;
        }
        mainHandler.post(new ResultNotifier(listener, option.location));
        return true;
    }

    static class ResultNotifier implements Runnable {
        final OnGetGeoCoderResultListener listener;
        final LatLng location;

        ResultNotifier(OnGetGeoCoderResultListener listener, LatLng location) {
            this.listener = listener;
            this.location = location;
        }

        @Override
        public void run() {
            listener.onGetReverseGeoCodeResult(new ReverseGeoCodeResult(location));
        }
    }
}
