// Stand-in for the Baidu location SDK (it needs native code and the vendor service): start()
// reports, once and on the main thread, the location the run or a test set with setLocation;
// with none set nothing is reported (no fix).
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private static BDLocation location;

    private final List<BDLocationListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean started;

    public LocationClient(Context context) {
    }

    /** 运行或测试设定之后各 LocationClient 报告的位置；null 表示无法定位 */
    public static void setLocation(BDLocation bdLocation) {
        location = bdLocation;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    /**
     * The option is not kept, so scan span and the other settings change nothing here; the Baidu
     * client uses them to decide how and how often it locates.
     */
    public void setLocOption(LocationClientOption option) {
    }

    public void start() {
        started = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                BDLocation current = location;
                if (!started || current == null) {
                    return;
                }
                for (BDLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(current);
                }
            }
        });
    }

    public void stop() {
        started = false;
    }
}
