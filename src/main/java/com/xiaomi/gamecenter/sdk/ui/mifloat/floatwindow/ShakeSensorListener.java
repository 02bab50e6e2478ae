/*
 * Accelerometer listener that detects repeated hard shakes and posts a ShakeDismissTask to the
 * manager's handler. All of its state is kept on the manager: the last accepted sample time, the
 * last x and y values, and a queue of strong-shake times.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import java.util.concurrent.ConcurrentLinkedQueue;

public class ShakeSensorListener implements SensorEventListener {
    final MiFloatManager manager;
    public static ChangeQuickRedirect changeQuickRedirect;

    ShakeSensorListener(MiFloatManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        PatchProxyResult result = PatchProxy.a(new Object[]{event}, this, changeQuickRedirect, false, 1238, new Class[]{SensorEvent.class}, Void.TYPE);
        if (result.a) {
            return;
        }
        if (event.sensor.getType() != Sensor.TYPE_ACCELEROMETER) {
            return;
        }
        long now = System.currentTimeMillis();
        long durationTime = now - manager.lastSensorTime;
        // Samples less than 100 ms apart are dropped without updating lastSensorTime, so the next
        // interval is still measured from the last accepted sample.
        if (durationTime < 100) {
            return;
        }
        if (manager.shakeTimes == null) {
            manager.shakeTimes = new ConcurrentLinkedQueue<Long>();
        }
        manager.lastSensorTime = now;
        float x = event.values[0];
        float y = event.values[1];
        float deltaX = x - manager.lastAccelX;
        float deltaY = y - manager.lastAccelY;
        manager.lastAccelX = x;
        manager.lastAccelY = y;
        // Summed change in x and y per millisecond, times 10000. Example: a combined change of 40
        // over 100 ms gives 4000, which is above 3000; a change of 3 gives 300. Opposite changes
        // in x and y cancel out.
        float shakeSpeed = (deltaX + deltaY) / durationTime * 10000;
        if (Math.abs((int) shakeSpeed) > 3000) {
            // Once five times are queued, each strong shake polls the oldest time even if the
            // window check then fails, so the queue drops back to four.
            manager.shakeTimes.add(now);
            // more than four strong shakes within five seconds
            if (manager.shakeTimes.size() > 4 && (now - manager.shakeTimes.poll() < 5000)) {
                if (manager.host != null) {
                    manager.handler.post(new ShakeDismissTask(this));
                }
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
