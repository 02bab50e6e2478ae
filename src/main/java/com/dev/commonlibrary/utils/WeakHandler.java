/*
 * Posts runnables and messages to the main looper and hands each message to a Handler.Callback.
 * The queued work holds only the inner handler, and that handler reaches the callback only through
 * a weak reference. The wrapper's own field holds the callback strongly, so the callback stays
 * reachable while the wrapper is. Once the callback has been collected, incoming messages are
 * dropped.
 */
package com.dev.commonlibrary.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Main-looper Handler whose inner handler reaches the callback only through a weak reference. The
 * WeakHandler itself holds the callback, so the callback lives as long as the WeakHandler does.
 */
public class WeakHandler {
    private final Handler.Callback callback;
    private final Handler handler;

    public WeakHandler(Handler.Callback callback) {
        this.callback = callback;
        this.handler = new ExecHandler(new WeakReference<>(callback));
    }

    public final boolean postDelayed(Runnable r, long delayMillis) {
        return handler.postDelayed(r, delayMillis);
    }

    public final boolean sendMessage(Message msg) {
        return handler.sendMessage(msg);
    }

    public final void removeCallbacksAndMessages(Object token) {
        handler.removeCallbacksAndMessages(token);
    }

    /**
     * Static, so neither the inner handler nor its queued messages keep the outer wrapper
     * reachable.
     */
    private static class ExecHandler extends Handler {
        private final WeakReference<Handler.Callback> callback;

        ExecHandler(WeakReference<Handler.Callback> callback) {
            // Bound to the main looper, so messages are handled on the UI thread whichever thread
            // builds the wrapper.
            super(Looper.getMainLooper());
            this.callback = callback;
        }

        @Override
        public void handleMessage(Message msg) {
            Handler.Callback cb = callback.get();
            if (cb != null) {
                cb.handleMessage(msg);
            }
        }
    }
}
