/*
 * ViewSwitcher factory that builds each child the switcher asks for. Each child is a new ImageView
 * in the float view's context, wrap-content sized for a FrameLayout parent and set to FIT_XY, so
 * images are stretched to the view's bounds without keeping their aspect ratio.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

public class ImageViewFactory implements ViewSwitcher.ViewFactory {
    final MiFloatView view;
    public static ChangeQuickRedirect changeQuickRedirect;

    ImageViewFactory(MiFloatView view) {
        this.view = view;
    }

    @Override
    public View makeView() {
        PatchProxyResult result = PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 1308, new Class[0], View.class);
        if (result.a) {
            return (View) result.b;
        }
        ImageView iView = new ImageView(view.getContext());
        iView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        iView.setScaleType(ImageView.ScaleType.FIT_XY);
        return iView;
    }
}
