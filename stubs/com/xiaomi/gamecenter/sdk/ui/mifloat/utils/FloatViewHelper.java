// Stand-in for the Xiaomi SDK's panel helper: attaching shows the float panel above the ball.
package com.xiaomi.gamecenter.sdk.ui.mifloat.utils;

import android.view.View;

public class FloatViewHelper {
    public static void attachView(View view) {
        view.setVisibility(View.VISIBLE);
        view.bringToFront();
    }
}
