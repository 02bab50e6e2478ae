/*
 * Runnable that marks the manager paused and then pauses the static float view, unless the float
 * is hidden. The paused flag is set unconditionally, even when no pause reaches the view.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

public class FloatPauseTask implements Runnable {
    final MiFloatManager manager;
    public static ChangeQuickRedirect changeQuickRedirect;

    FloatPauseTask(MiFloatManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        PatchProxyResult result = PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 1267, new Class[0], Void.TYPE);
        if (result.a) {
            return;
        }
        manager.isPaused = true;

        if (!manager.isFloatHidden) {
            MiFloatManager.mFloatView.pauseFloat();
        }
    }
}
