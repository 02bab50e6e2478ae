// Stand-in for the Unity engine's player view: no engine runs here. Messages to the game are
// logged under the tag "Unity", which is what the game would receive.
package com.unity3d.player;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.InputEvent;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    public static Activity currentActivity;

    public UnityPlayer(Context context) {
        super(context);
        if (context instanceof Activity) {
            currentActivity = (Activity) context;
        }
    }

    public static void UnitySendMessage(String obj, String method, String msg) {
        Log.i("Unity", obj + "." + method + ": " + msg);
    }

    /**
     * No game scripts run here, so no event is consumed.
     */
    public boolean injectEvent(InputEvent event) {
        return false;
    }
}
