/*
 * Runnable that passes the float view's own getLayoutX and getLayoutY back into updateLayout, so
 * re-applying the current position can be queued and run later.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

public class FloatLayoutUpdateTask implements Runnable {
    final MiFloatView view;
    public static ChangeQuickRedirect changeQuickRedirect;

    FloatLayoutUpdateTask(MiFloatView view) {
        this.view = view;
    }

    @Override
    public void run() {
        PatchProxyResult result = PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 1313, new Class[0], Void.TYPE);
        if (result.a) {
            return;
        }
        view.updateLayout(view.getLayoutX(), view.getLayoutY());
    }
}
