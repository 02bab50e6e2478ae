// Stand-in for the Xiaomi SDK's panel helper.
package com.xiaomi.gamecenter.sdk.ui.mifloat.utils;

import android.view.View;

public class FloatViewHelper {
    public static void attachView(View view) {
        view.setVisibility(View.VISIBLE);
        view.bringToFront();
    }
}
