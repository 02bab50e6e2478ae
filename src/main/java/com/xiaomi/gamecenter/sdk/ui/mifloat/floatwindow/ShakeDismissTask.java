/*
 * Runnable that ShakeSensorListener posts after it detects repeated shakes. When shake-to-hide is
 * enabled for the manager's host, it hides the float window, saves the hidden state and then calls
 * the manager's handleShake. When shake-to-hide is disabled, it does nothing.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatWindowUtils;

public class ShakeDismissTask implements Runnable {
    final ShakeSensorListener listener;
    public static ChangeQuickRedirect changeQuickRedirect;

    ShakeDismissTask(ShakeSensorListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        PatchProxyResult result = PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 1239, new Class[0], Void.TYPE);
        if (result.a) {
            return;
        }
        if (FloatWindowUtils.isShakeHideEnabled(listener.manager.host)) {
            FloatWindowUtils.hideFloatWindow(listener.manager.host);
            FloatWindowUtils.saveHiddenState(listener.manager.host);
            listener.manager.handleShake();
        }
    }
}
