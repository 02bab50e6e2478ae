// Stand-in for the Xiaomi SDK's float window manager: it lays a container over the host activity's
// content, shows the float ball in it and answers the ball's callbacks (panel on a tap, edge
// docking after a drag), pauses and resumes it with the host through the project's tasks, and
// hides it when the device is shaken (ShakeSensorListener on the accelerometer).
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.welmerel.User;
import com.welmerel.entity.UserInfo;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.ui.UiUtils;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatViewHelper;

import java.util.concurrent.ConcurrentLinkedQueue;

public class MiFloatManager implements MiFloatView.Callback {
    public static final String TAG = "MiFloatManager";
    static final int MSG_SHOW_PANEL = 1008;
    public static MiFloatView mFloatView;

    public final Activity host;
    FrameLayout floatContainer;
    MiFloatPanelView panelView;
    final Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        if (msg.what == MSG_SHOW_PANEL && panelView != null) {
            FloatViewHelper.attachView(panelView);
            return true;
        }
        return false;
    });
    final MiFloatLayoutParams floatLayoutParams = new MiFloatLayoutParams();
    boolean isPaused;
    boolean isFloatHidden;
    long lastSensorTime;
    float lastAccelX;
    float lastAccelY;
    ConcurrentLinkedQueue<Long> shakeTimes;
    private SensorManager sensorManager;
    private ShakeSensorListener shakeListener;

    public MiFloatManager(Activity host) {
        this.host = host;
    }

    public void show() {
        if (floatContainer != null) {
            return;
        }
        DisplayMetrics dm = host.getResources().getDisplayMetrics();
        floatLayoutParams.screenWidth = dm.widthPixels;
        floatLayoutParams.screenHeight = dm.heightPixels;
        floatContainer = new FrameLayout(host);
        host.addContentView(floatContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mFloatView = new MiFloatView(host);
        mFloatView.callback = this;
        floatLayoutParams.floatWidth = mFloatView.ballSize;
        floatLayoutParams.floatHeight = mFloatView.ballSize;
        floatContainer.addView(mFloatView, new FrameLayout.LayoutParams(mFloatView.ballSize, mFloatView.ballSize));
        mFloatView.updateLayout(0, floatLayoutParams.screenHeight / 3);
        mFloatView.show();
        sensorManager = (SensorManager) host.getSystemService(Context.SENSOR_SERVICE);
        Sensor accel = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (accel != null) {
            shakeListener = new ShakeSensorListener(this);
            sensorManager.registerListener(shakeListener, accel, SensorManager.SENSOR_DELAY_UI);
        }
        Logger.i(TAG, "float ball shown over " + host.getClass().getSimpleName() + " " + floatLayoutParams);
    }

    public void hide() {
        if (floatContainer == null) {
            return;
        }
        stopShakeSensor();
        handler.removeCallbacksAndMessages(null);
        ViewGroup parent = (ViewGroup) floatContainer.getParent();
        if (parent != null) {
            parent.removeView(floatContainer);
        }
        floatContainer = null;
        panelView = null;
        mFloatView = null;
        Logger.i(TAG, "float ball hidden from " + host.getClass().getSimpleName());
    }

    public void onPause() {
        if (floatContainer != null) {
            handler.post(new FloatPauseTask(this));
        }
    }

    public void onResume() {
        if (floatContainer != null) {
            handler.post(new FloatResumeTask(this));
        }
    }

    @Override
    public void onShowAnimEnd() {
        Logger.d(TAG, "show animation ended");
    }

    /** The first tap adds the panel, later taps put it back in place. */
    @Override
    public void onFloatClick() {
        if (panelView == null) {
            panelView = new MiFloatPanelView(host);
            panelView.setVisibility(View.INVISIBLE);
            panelView.bindData(getPanelData());
            floatContainer.addView(panelView, new FrameLayout.LayoutParams(floatLayoutParams.screenWidth,
                    floatLayoutParams.screenHeight));
            handler.post(new FloatViewAttachTask(this));
        } else {
            handler.post(new FloatReattachTask(this));
        }
    }

    @Override
    public void onTouchDown() {
        if (mFloatView.status == MiFloatView.STATUS.LEFT_HIDE) {
            mFloatView.slideOut();
        }
    }

    @Override
    public void onMove() {
        // the ball moves itself
    }

    /** Dropped in the left half: hide at the left edge; right half: dock at the right edge. */
    @Override
    public void onMoveEnd() {
        MiFloatLayoutParams p = floatLayoutParams;
        if (mFloatView.getLayoutX() + p.floatWidth / 2 < p.screenWidth / 2) {
            mFloatView.hideToLeft();
        } else {
            mFloatView.updateLayout(p.screenWidth - p.floatWidth, mFloatView.getLayoutY());
            mFloatView.slideOut();
        }
    }

    Object getPanelData() {
        UserInfo user = User.getInstance().getUserInfo();
        return user == null ? "" : user.getUID();
    }

    void handleShake() {
        isFloatHidden = true;
        stopShakeSensor();
        UiUtils.showToast(host, "Float ball hidden by shaking", Toast.LENGTH_SHORT);
    }

    private void stopShakeSensor() {
        if (shakeListener != null) {
            sensorManager.unregisterListener(shakeListener);
            shakeListener = null;
        }
    }
}
