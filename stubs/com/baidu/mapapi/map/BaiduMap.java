// Stand-in for the Baidu map SDK (not served by any registry): no map is drawn; it keeps its status
// and markers, and each status change is reported to the listener on the main thread, see README.
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<MarkerOptions> overlays = new ArrayList<MarkerOptions>();
    private MapStatus status;
    private OnMapStatusChangeListener statusListener;

    BaiduMap() {
    }

    public void setMapStatus(MapStatusUpdate update) {
        status = update.status;
        if (statusListener != null) {
            // The listener hears start, change and finish back to back in one posted task with the
            // final status, whereas Baidu's map reports them across the camera's animation.
            mainHandler.post(new StatusChangeNotifier(statusListener, status));
        }
    }

    public MapStatus getMapStatus() {
        return status;
    }

    public void addOverlay(MarkerOptions options) {
        overlays.add(options);
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        this.statusListener = listener;
    }

    static class StatusChangeNotifier implements Runnable {
        final OnMapStatusChangeListener listener;
        final MapStatus status;

        StatusChangeNotifier(OnMapStatusChangeListener listener, MapStatus status) {
            this.listener = listener;
            this.status = status;
        }

        @Override
        public void run() {
            listener.onMapStatusChangeStart(status);
            listener.onMapStatusChange(status);
            listener.onMapStatusChangeFinish(status);
        }
    }
}
