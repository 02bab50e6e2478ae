/*
 * Listener for sliding the float out from the right edge, mirroring the left version. Status is
 * set to NORMAL when the animation starts, so input is accepted during the slide, and the end only
 * logs. onAnimationStart runs with no PatchProxy check.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.view.animation.Animation;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

public class RightSlideOutListener implements Animation.AnimationListener {
    final MiFloatView view;
    public static ChangeQuickRedirect changeQuickRedirect;

    RightSlideOutListener(MiFloatView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        view.status = MiFloatView.STATUS.NORMAL;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        PatchProxyResult result = PatchProxy.a(new Object[]{animation}, this, changeQuickRedirect, false, 1306, new Class[]{Animation.class}, Void.TYPE);
        if (result.a) {
            return;
        }
        Logger.i(MiFloatView.TAG, ">>>>>>>>>>>onAnimationEnd: com out form right");
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
