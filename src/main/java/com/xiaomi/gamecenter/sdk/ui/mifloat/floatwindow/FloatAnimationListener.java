/*
 * Animation listener that locks the float view while its show animation runs and unlocks it when
 * the animation ends. On start it marks the view as moving with status DISABLE and switches off
 * enabled and clickable. On end it restores NORMAL, clears moving, notifies the view's callback
 * through onShowAnimEnd and makes the background transparent.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.graphics.Color;
import android.view.animation.Animation;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

public class FloatAnimationListener implements Animation.AnimationListener {
    final MiFloatView view;
    public static ChangeQuickRedirect changeQuickRedirect;

    FloatAnimationListener(MiFloatView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        PatchProxyResult result = PatchProxy.a(new Object[]{animation}, this, changeQuickRedirect, false, 1311, new Class[]{Animation.class}, Void.TYPE);
        if (result.a) {
            return;
        }
        Logger.i(MiFloatView.TAG, ">>>>>>onAnimationStart: ");
        view.isMoving = true;
        // While status is DISABLE, FloatTouchListener returns false, so touches during the
        // animation change no drag state.
        view.status = MiFloatView.STATUS.DISABLE;
        view.setEnabled(false);
        view.setClickable(false);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        PatchProxyResult result = PatchProxy.a(new Object[]{animation}, this, changeQuickRedirect, false, 1312, new Class[]{Animation.class}, Void.TYPE);
        if (result.a) {
            return;
        }
        Logger.i(MiFloatView.TAG, ">>>>>>>>>onAnimationEnd: ");
        view.setEnabled(true);
        view.isMoving = false;
        view.status = MiFloatView.STATUS.NORMAL;
        view.callback.onShowAnimEnd();
        view.setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
