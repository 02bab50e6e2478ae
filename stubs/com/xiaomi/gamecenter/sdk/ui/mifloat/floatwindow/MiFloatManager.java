// Stand-in for the Xiaomi SDK's float window manager.
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import java.util.concurrent.ConcurrentLinkedQueue;

public class MiFloatManager {
    public static final String TAG = "MiFloatManager";
    static MiFloatView mFloatView;

    final Activity host;
    final Handler handler = new Handler(Looper.getMainLooper());
    FrameLayout floatContainer;
    MiFloatPanelView panelView;
    final MiFloatLayoutParams floatLayoutParams = new MiFloatLayoutParams();
    boolean isPaused;
    boolean isFloatHidden;
    long lastSensorTime;
    float lastAccelX;
    float lastAccelY;
    ConcurrentLinkedQueue<Long> shakeTimes;

    public MiFloatManager(Activity host) {
        this.host = host;
    }

    Object getPanelData() {
        return null;
    }

    void handleShake() {
        isFloatHidden = true;
    }
}
