// Stand-in for the Xiaomi SDK's float window settings: shake-to-hide (on unless turned off) and
// the hidden state live in the app's "mi_float_window" preferences; hiding hides the shown ball.
package com.xiaomi.gamecenter.sdk.ui.mifloat.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow.MiFloatManager;

public class FloatWindowUtils {
    private static final String PREFS = "mi_float_window";
    private static final String KEY_SHAKE_HIDE = "shake_hide";
    private static final String KEY_HIDDEN = "float_hidden";

    public static boolean isShakeHideEnabled(Context context) {
        return prefs(context).getBoolean(KEY_SHAKE_HIDE, true);
    }

    public static void hideFloatWindow(Context context) {
        if (MiFloatManager.mFloatView != null) {
            MiFloatManager.mFloatView.setVisibility(View.GONE);
        }
    }

    public static void saveHiddenState(Context context) {
        prefs(context).edit().putBoolean(KEY_HIDDEN, true).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
