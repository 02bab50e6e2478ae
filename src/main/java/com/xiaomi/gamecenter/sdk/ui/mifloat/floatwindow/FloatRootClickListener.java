/*
 * Click listener on the float's root view. It forwards a click to the view's callback only when
 * the view is not being dragged and its status is not NOTHING_CAN_DO. When the callback is null, a
 * click does nothing beyond the debug log.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.view.View;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

/**
 * 设置点击效果onclick
 */

public class FloatRootClickListener implements View.OnClickListener {
    final MiFloatView view;
    public static ChangeQuickRedirect changeQuickRedirect;

    FloatRootClickListener(MiFloatView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        PatchProxyResult result = PatchProxy.a(new Object[]{v}, this, changeQuickRedirect, false, 1309, new Class[]{View.class}, Void.TYPE);
        if (result.a) {
            return;
        }
        Logger.d(MiFloatView.TAG, "mFloatRootView onclick " + String.valueOf(view.callback));
        if (!view.isMoving && view.status != MiFloatView.STATUS.NOTHING_CAN_DO) {
            if (view.callback != null) {
                view.callback.onFloatClick();
            }
        }
    }
}
