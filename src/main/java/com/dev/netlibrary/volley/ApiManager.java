/*
 * Lazily builds a single process-wide Volley queue and gives every request added the same tag, so
 * cancelAll removes every request still pending. getInstance must be called once with a non-null
 * context before addToQueue, because the queue stays null until then.
 */
package com.dev.netlibrary.volley;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * Holds the app's one Volley queue. Every request is tagged, so cancelAll drops all pending ones.
 */
public class ApiManager {
    private static final String TAG = "ApiManager";
    private static ApiManager instance;
    private RequestQueue requestQueue;

    /**
     * The queue is made from the first non-null context's application context. A null context
     * gives the instance as it is.
     */
    public static synchronized ApiManager getInstance(Context context) {
        if (instance == null) {
            instance = new ApiManager();
        }
        if (instance.requestQueue == null && context != null) {
            // The application context keeps an activity from being held by the long-lived queue.
            instance.requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return instance;
    }

    public <T> void addToQueue(Request<T> request) {
        request.setTag(TAG);
        requestQueue.add(request);
    }

    /**
     * Does nothing while no queue has been built yet.
     */
    public void cancelAll() {
        if (requestQueue != null) {
            requestQueue.cancelAll(TAG);
        }
    }
}
