// Stand-in for the Xiaomi SDK's float ball view: a solid orange oval (placeholder art) that the
// project's FloatTouchListener drags and taps, FloatRootClickListener clicks, and whose show,
// hide-to-left and slide-out animations report to the project's animation listeners.
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.ViewConfiguration;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;

public class MiFloatView extends FrameLayout {
    public static final String TAG = "MiFloatView";
    static final int BALL_COLOR = 0xFFFF6900;
    static final int BALL_DP = 48;
    static final long ANIM_MS = 300;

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
    final ImageSwitcher floatRootView;
    final int ballSize;
    private final int touchSlop;
    private int layoutX;
    private int layoutY;

    public MiFloatView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        ballSize = Math.round(BALL_DP * context.getResources().getDisplayMetrics().density);
        ShapeDrawable ball = new ShapeDrawable(new OvalShape());
        ball.getPaint().setColor(BALL_COLOR);
        ball.setIntrinsicWidth(ballSize);
        ball.setIntrinsicHeight(ballSize);
        floatRootView = new ImageSwitcher(context);
        floatRootView.setFactory(new ImageViewFactory(this));
        floatRootView.setImageDrawable(ball);
        floatRootView.setOnTouchListener(new FloatTouchListener(this));
        floatRootView.setOnClickListener(new FloatRootClickListener(this));
        addView(floatRootView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    boolean isInClickRange() {
        return Math.abs(currentRawX - downRawX) <= touchSlop && Math.abs(currentRawY - downRawY) <= touchSlop;
    }

    /** The ball follows the finger, keeping the point where it was grabbed. */
    void updateFloatPosition() {
        layoutX = (int) (currentRawX - downX);
        layoutY = (int) (currentRawY - downY);
        post(new FloatLayoutUpdateTask(this));
    }

    int getLayoutX() {
        return layoutX;
    }

    int getLayoutY() {
        return layoutY;
    }

    /** Places the ball at (x, y) in the manager's full-screen container. */
    void updateLayout(int x, int y) {
        layoutX = x;
        layoutY = y;
        LayoutParams lp = (LayoutParams) getLayoutParams();
        lp.leftMargin = x;
        lp.topMargin = y;
        setLayoutParams(lp);
    }

    void show() {
        Animation fadeIn = new AlphaAnimation(0f, 1f);
        fadeIn.setDuration(ANIM_MS);
        fadeIn.setAnimationListener(new FloatAnimationListener(this));
        startAnimation(fadeIn);
    }

    /** Half of the ball goes past the left edge. */
    void hideToLeft() {
        int from = layoutX;
        updateLayout(-ballSize / 2, layoutY);
        slide(from - layoutX, new LeftHideAnimationListener(this));
    }

    /** Back in from the left edge when hidden there, else in from the right edge it is docked at. */
    void slideOut() {
        if (status == STATUS.LEFT_HIDE) {
            updateLayout(0, layoutY);
            slide(-ballSize / 2, new LeftSlideOutListener(this));
        } else {
            slide(ballSize / 2, new RightSlideOutListener(this));
        }
    }

    private void slide(int fromDeltaX, Animation.AnimationListener listener) {
        Animation anim = new TranslateAnimation(fromDeltaX, 0, 0, 0);
        anim.setDuration(ANIM_MS);
        anim.setAnimationListener(listener);
        startAnimation(anim);
    }

    void pauseFloat() {
        setVisibility(INVISIBLE);
    }

    void resumeFloat() {
        setVisibility(VISIBLE);
    }
}
