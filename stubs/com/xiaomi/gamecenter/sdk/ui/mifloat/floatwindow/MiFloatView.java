// Stand-in for the Xiaomi SDK's float ball view.
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class MiFloatView extends FrameLayout {
    public static final String TAG = "MiFloatView";

    public enum STATUS { NORMAL, DISABLE, NOTHING_CAN_DO, LEFT_HIDE }

    public interface Callback {
        void onShowAnimEnd();

        void onFloatClick();

        void onTouchDown();

        void onMove();

        void onMoveEnd();
    }

    Callback callback;
    boolean isMoving;
    STATUS status = STATUS.NORMAL;
    float downX;
    float downY;
    float downRawX;
    float downRawY;
    float currentRawX;
    float currentRawY;
    View floatRootView;

    public MiFloatView(Context context) {
        super(context);
    }

    boolean isInClickRange() {
        return true;
    }

    void updateFloatPosition() {
    }

    int getLayoutX() {
        return 0;
    }

    int getLayoutY() {
        return 0;
    }

    void updateLayout(int x, int y) {
    }

    void pauseFloat() {
    }

    void resumeFloat() {
    }
}
