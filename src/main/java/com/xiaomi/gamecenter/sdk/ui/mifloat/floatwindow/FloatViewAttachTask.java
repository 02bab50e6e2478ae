/*
 * Runnable that hands the manager's panel view to FloatViewHelper.attachView. It reads
 * manager.panelView when it runs rather than when it is created, so attaching can be posted and
 * done later.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.FloatViewHelper;

public class FloatViewAttachTask implements Runnable {
    final MiFloatManager manager;
    public static ChangeQuickRedirect changeQuickRedirect;

    FloatViewAttachTask(MiFloatManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        PatchProxyResult result = PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 1242, new Class[0], Void.TYPE);
        if (result.a) {
            return;
        }
        FloatViewHelper.attachView(manager.panelView);
    }
}
