/*
 * Runnable that shows one toast from the stored context, text and duration, and replaces whatever
 * UiUtils.toast last held, so only the newest toast stays on screen.
 */
package com.xiaomi.gamecenter.sdk.ui;

import android.content.Context;
import android.widget.Toast;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

public class ToastTask implements Runnable {
    final Context context;
    final String text;
    final int duration;
    public static ChangeQuickRedirect changeQuickRedirect;

    ToastTask(Context context, String text, int duration) {
        this.context = context;
        this.text = text;
        this.duration = duration;
    }

    @Override
    public void run() {
        PatchProxyResult result = PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 1101, new Class[0], Void.TYPE);
        if (result.a) {
            return;
        }
        try {
            // The previous toast is cancelled before the new one is made, so the old message is
            // dismissed instead of left showing. Any exception from making or showing the toast is
            // printed and swallowed.
            if (UiUtils.toast != null) {
                UiUtils.toast.cancel();
            }
            UiUtils.toast = Toast.makeText(context, text, duration);
            UiUtils.toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
