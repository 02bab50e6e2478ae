/*
 * Touch listener that turns raw touch events on the float view into click, drag and drag-end
 * callbacks. It writes the down and current raw positions and the moving flag onto the view, and
 * the view's isInClickRange and updateFloatPosition read them back. A gesture counts as a click if
 * the finger never leaves the click range. Otherwise each later move repositions the float, and
 * the up ends the drag.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

public class FloatTouchListener implements View.OnTouchListener {
    final MiFloatView view;
    long touchStartTime;
    public static ChangeQuickRedirect changeQuickRedirect;

    FloatTouchListener(MiFloatView view) {
        this.view = view;
        touchStartTime = 0;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        PatchProxyResult result = PatchProxy.a(new Object[]{v, event}, this, changeQuickRedirect, false, 1310, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
        if (result.a) {
            return (Boolean) result.b;
        }
        // Returning false in these states leaves the event unconsumed, and none of the view state
        // below changes.
        if (view.status == MiFloatView.STATUS.DISABLE || view.status == MiFloatView.STATUS.NOTHING_CAN_DO) {
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                view.isMoving = false;
                view.downX = event.getX();
                view.downY = event.getY();
                Rect outRect = new Rect();
                view.floatRootView.getGlobalVisibleRect(outRect);
                view.downRawX = event.getRawX();
                view.downRawY = event.getRawY();
                // The current position starts equal to the down position, so a click-range check
                // made before any move sees zero distance.
                view.currentRawX = view.downRawX;
                view.currentRawY = view.downRawY;
                if (view.callback != null) {
                    view.callback.onTouchDown();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                view.currentRawX = event.getRawX();
                view.currentRawY = event.getRawY();
                if (!view.isMoving) {
                    // a move only starts once the finger leaves the click range
                    view.isMoving = !view.isInClickRange();
                } else {
                    // The first move that leaves the range only sets the flag; repositioning
                    // starts from the next move event.
                    view.updateFloatPosition();
                    if (view.callback != null) {
                        view.callback.onMove();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!view.isMoving) {
                    if (view.callback != null) {
                        view.callback.onFloatClick();
                    }
                } else {
                    if (view.callback != null) {
                        view.callback.onMoveEnd();
                    }
                }
                // Reset here so the next gesture starts as a click.
                view.isMoving = false;
                break;
            default:
                break;
        }
        return true;
    }

}
