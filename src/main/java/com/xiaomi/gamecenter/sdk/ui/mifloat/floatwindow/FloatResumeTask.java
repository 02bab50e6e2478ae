/*
 * Runnable that reverses FloatPauseTask by clearing the manager's paused flag and resuming the
 * static float view. Unlike pausing, it does not check whether the float is hidden, so resumeFloat
 * is called every time it runs.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

public class FloatResumeTask implements Runnable {
    final MiFloatManager manager;
    public static ChangeQuickRedirect changeQuickRedirect;

    FloatResumeTask(MiFloatManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        PatchProxyResult result = PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 1240, new Class[0], Void.TYPE);
        if (result.a) {
            return;
        }
        manager.isPaused = false;
        MiFloatManager.mFloatView.resumeFloat();
    }
}
