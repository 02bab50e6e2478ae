// Stand-in for the Xiaomi SDK's UI helpers: the toast that ToastTask replaces.
package com.xiaomi.gamecenter.sdk.ui;

import android.widget.Toast;

public class UiUtils {
    public static Toast toast;
}
