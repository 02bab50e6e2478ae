// Stand-in for the Xiaomi SDK's UI helpers: a toast is shown by posting the project's ToastTask to
// the main looper, which replaces the toast held here.
package com.xiaomi.gamecenter.sdk.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class UiUtils {
    public static Toast toast;

    public static void showToast(Context context, String text, int duration) {
        new Handler(Looper.getMainLooper()).post(new ToastTask(context, text, duration));
    }
}
