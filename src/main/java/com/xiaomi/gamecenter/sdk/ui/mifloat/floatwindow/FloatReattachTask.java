/*
 * Runnable that puts the manager's panel view back into the float container at full screen size,
 * rebinds it to the manager's panel data, and reschedules handler message 1008 for 500 ms later.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.view.ViewGroup;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

/**
 * 重新安装以前的面板
 */

public class FloatReattachTask implements Runnable {
    final MiFloatManager manager;
    public static ChangeQuickRedirect changeQuickRedirect;

    FloatReattachTask(MiFloatManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        PatchProxyResult result = PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 1241, new Class[0], Void.TYPE);
        if (result.a) {
            return;
        }
        // addView throws if the child still has a parent, so the panel is removed from the
        // container first; the check below only logs when some parent remains.
        manager.floatContainer.removeView(manager.panelView);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(manager.floatLayoutParams.screenWidth,
                manager.floatLayoutParams.screenHeight);
        if (manager.panelView.getParent() != null){
            Logger.e(MiFloatManager.TAG,"hahahahah");
        }
        manager.floatContainer.addView(manager.panelView, lp);
        manager.panelView.bindData(manager.getPanelData());
        // Pending 1008 messages are cleared before sending, so repeated reattaches leave only one
        // queued.
        manager.handler.removeMessages(1008);
        manager.handler.sendEmptyMessageDelayed(1008, 500);
    }

}
