// Stand-in for the Xiaomi SDK's float window settings.
package com.xiaomi.gamecenter.sdk.ui.mifloat.utils;

import android.content.Context;

public class FloatWindowUtils {
    public static boolean isShakeHideEnabled(Context context) {
        return false;
    }

    public static void hideFloatWindow(Context context) {
    }

    public static void saveHiddenState(Context context) {
    }
}
