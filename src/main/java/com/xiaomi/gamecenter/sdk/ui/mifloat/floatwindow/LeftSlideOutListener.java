/*
 * Listener for sliding the float out from the left edge. Status returns to NORMAL at the start, so
 * the touch listener accepts input while the float is still sliding, and the end only logs.
 * onAnimationStart has no PatchProxy check in front of it.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.view.animation.Animation;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

/**
 * 从边上滑出的动画的监听
 */

public class LeftSlideOutListener implements Animation.AnimationListener {
    final MiFloatView view;
    public static ChangeQuickRedirect changeQuickRedirect;

    LeftSlideOutListener(MiFloatView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        view.status = MiFloatView.STATUS.NORMAL;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        PatchProxyResult result = PatchProxy.a(new Object[]{animation}, this, changeQuickRedirect, false, 1315, new Class[]{Animation.class}, Void.TYPE);
        if (result.a) {
            return;
        }
        Logger.i(MiFloatView.TAG, ">>>>>>>>takeOutFromLeft");
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
