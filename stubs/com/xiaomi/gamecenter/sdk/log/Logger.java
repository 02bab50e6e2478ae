// Stand-in for the Xiaomi SDK's logger: it writes to the Android log.
package com.xiaomi.gamecenter.sdk.log;

import android.util.Log;

public class Logger {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
