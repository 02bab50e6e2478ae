/*
 * Listener for the hide-to-left animation. Status becomes LEFT_HIDE as soon as the animation
 * starts, not when it ends, and the end only writes a debug log. onAnimationStart has no
 * PatchProxy check, so its status change runs on every start.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.view.animation.Animation;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

/**
 * 隐藏到左边的动画监听
 */

public class LeftHideAnimationListener implements Animation.AnimationListener {
    final MiFloatView view;
    public static ChangeQuickRedirect changeQuickRedirect;

    LeftHideAnimationListener(MiFloatView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        view.status = MiFloatView.STATUS.LEFT_HIDE;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        PatchProxyResult result = PatchProxy.a(new Object[]{animation}, this, changeQuickRedirect, false, 1314, new Class[]{Animation.class}, Void.TYPE);
        if (result.a) {
            return;
        }
        Logger.d(MiFloatView.TAG, "hideToLeft");
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
