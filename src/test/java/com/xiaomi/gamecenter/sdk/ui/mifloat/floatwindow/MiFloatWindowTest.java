/*
 * Drives the Xiaomi float ball over the game activity. Login shows the ball through the channel
 * adapter; the tests then feed touches, lifecycle changes and accelerometer samples. Choreographer
 * frames are paused and the main looper clock moves in 10 ms steps, so animations and posted work
 * advance only when a test moves the clock. Touches are given in screen coordinates and shifted
 * into the ball's own. The ball, its manager (the ball's callback) and the panel are read through
 * package-visible fields, and shake settings live in the "mi_float_window" preferences.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.quaviria.ui.ApolloUnityPlayerActivity;
import com.welmerel.User;
import com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow.MiFloatView.STATUS;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

/** The float ball as the Xiaomi adapter shows it over the game after login. */
@RunWith(RobolectricTestRunner.class)
// instrumented so that its System.currentTimeMillis follows the looper clock
@Config(instrumentedPackages = "com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow.ShakeSensorListener")
public class MiFloatWindowTest {
    private ActivityController<ApolloUnityPlayerActivity> controller;
    private ApolloUnityPlayerActivity activity;
    private SensorManager sensors;
    /**
     * The accelerometer is added to the SensorManager shadow before Login, so the ball's manager
     * finds it and registers exactly one listener.
     */
    private final Sensor accel = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
    private MiFloatView ball;

    @Before
    public void login() {
        ShadowChoreographer.setPaused(true); // frames, and so animations, follow the clock
        controller = Robolectric.buildActivity(ApolloUnityPlayerActivity.class).setup();
        activity = controller.get();
        sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(accel);
        activity.Login();
        // Runs the work that login posted, so the static mFloatView is set before it is read.
        idle();
        ball = MiFloatManager.mFloatView;
    }

    @After
    public void destroy() {
        controller.pause().stop().destroy();
        // ShadowChoreographer's pause is static state, so it is undone to keep it from carrying
        // into other tests.
        ShadowChoreographer.setPaused(false);
    }

    @Test
    public void showsAfterLoginIgnoresInputWhileAppearingAndGoesAtLogout() {
        assertSame(activity.getWindow().getDecorView(), ball.getRootView());
        assertEquals(1, shadowOf(sensors).getListeners().size());
        // Twenty milliseconds after login the ball is still appearing (DISABLE). A drag then
        // neither moves it nor opens the panel.
        advance(20);
        assertEquals(STATUS.DISABLE, ball.status);
        assertFalse(ball.isEnabled());
        gesture(24, 180, 200, 300);
        assertEquals(0, ball.getLayoutX());
        assertNull(manager().panelView);
        // After a second the appear animation is done and the ball takes input.
        advance(1000);
        assertEquals(STATUS.NORMAL, ball.status);
        assertTrue(ball.isEnabled());
        assertFalse(ball.isMoving);

        // Logout must remove the ball, detach it from the window and unregister the shake
        // listener.
        activity.Logout();
        advance(20);
        assertNull(MiFloatManager.mFloatView);
        assertFalse(ball.isAttachedToWindow());
        assertTrue(shadowOf(sensors).getListeners().isEmpty());
    }

    @Test
    public void dragDocksOrHidesAndTapOpensPanel() {
        advance(1000);
        int y = ball.getLayoutY(); // 156: a third down the 470 px screen
        // NOTHING_CAN_DO blocks gestures just as DISABLE does.
        ball.status = STATUS.NOTHING_CAN_DO;
        gesture(24, y + 24, 200, y + 100);
        assertEquals(0, ball.getLayoutX());
        assertNull(manager().panelView);
        ball.status = STATUS.NORMAL;

        touch(MotionEvent.ACTION_DOWN, 24, y + 24);
        // A move of 4 px and 3 px from the grab point stays inside the touch slop, so no drag
        // starts.
        touch(MotionEvent.ACTION_MOVE, 28, y + 27); // inside the touch slop
        assertFalse(ball.isMoving);
        // The move that starts the drag does not move the ball yet.
        touch(MotionEvent.ACTION_MOVE, 200, y + 40);
        assertTrue(ball.isMoving);
        assertEquals(0, ball.getLayoutX());
        touch(MotionEvent.ACTION_MOVE, 240, y + 50);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) ball.getLayoutParams();
        // The grab point was 24, 24 inside the 48 px ball. The next move to 240, y + 50 puts the
        // margins at 240 - 24 = 216 and y + 50 - 24 = y + 26.
        assertEquals(216, lp.leftMargin);
        assertEquals(y + 26, lp.topMargin);
        touch(MotionEvent.ACTION_UP, 240, y + 50);
        advance(1000);
        // Released in the right part of the 320 px screen, the ball docks with its 48 px width
        // against the right edge.
        assertEquals(320 - 48, lp.leftMargin); // docked at the right edge
        assertEquals(STATUS.NORMAL, ball.status);

        gesture(290, y + 50, 100, y + 50);
        advance(1000);
        // After a second at the left edge, the ball hides half of itself: -24 of its 48 px.
        assertEquals(STATUS.LEFT_HIDE, ball.status);
        assertEquals(-24, lp.leftMargin);

        // Touching the hidden ball brings it back to 0 and NORMAL. The lift that follows is a tap,
        // and it opens the panel.
        touch(MotionEvent.ACTION_DOWN, 10, y + 50);
        advance(1000);
        assertEquals(STATUS.NORMAL, ball.status);
        assertEquals(0, lp.leftMargin);
        touch(MotionEvent.ACTION_UP, 10, y + 50);
        MiFloatPanelView panel = manager().panelView;
        assertSame(manager().floatContainer, panel.getParent());
        assertEquals(View.VISIBLE, panel.getVisibility());
        // The panel fills the 320 px screen width and shows the uid of the logged-in user.
        assertEquals(320, panel.getLayoutParams().width);
        assertEquals(User.getInstance().getUserInfo().getUID(), panel.getText().toString());

        // Clicking the panel hides it. A tap right after that keeps the same panel in the
        // container but leaves it GONE; it is expected to be visible again within the next 500 ms.
        panel.performClick();
        assertEquals(View.GONE, panel.getVisibility());
        gesture(10, y + 50, 10, y + 50);
        assertSame(manager().floatContainer, panel.getParent());
        assertEquals(View.GONE, panel.getVisibility());
        advance(500);
        assertEquals(View.VISIBLE, panel.getVisibility());
    }

    @Test
    public void pausesWithTheGameAndShakeHidesIt() {
        advance(1000);
        MiFloatManager manager = manager();
        // Pausing the game makes the ball INVISIBLE, and resuming shows it again.
        controller.pause();
        advance(20);
        assertTrue(manager.isPaused);
        assertEquals(View.INVISIBLE, ball.getVisibility());
        controller.resume();
        advance(20);
        assertFalse(manager.isPaused);
        assertEquals(View.VISIBLE, ball.getVisibility());

        // Every shake run starts from a resting reading: 0 on x and y, 9.8 on z.
        send(0); // at rest
        // Five strong samples 100 ms apart hide the ball. The hidden flag is stored, a toast is
        // shown, and the shake listener is removed.
        shake(5, 100, 20);
        assertEquals(View.GONE, ball.getVisibility());
        assertTrue(manager.isFloatHidden);
        assertTrue(prefs().getBoolean("float_hidden", false));
        assertEquals("Float ball hidden by shaking", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(sensors).getListeners().isEmpty());

        // Pausing still sets isPaused, but a hidden ball stays GONE rather than INVISIBLE.
        controller.pause(); // a hidden ball is not paused
        advance(20);
        assertTrue(manager.isPaused);
        assertEquals(View.GONE, ball.getVisibility());
    }

    @Test
    public void fewerSlowerOrDisabledShakesChangeNothing() {
        send(0);
        shake(4, 100, 20);
        // Turning shake_hide off between the fourth and fifth sample stops the hide, so the
        // setting is read at the time of each shake.
        prefs().edit().putBoolean("shake_hide", false).commit();
        shake(1, 100, 20); // the fifth within 5 s
        assertEquals(View.VISIBLE, ball.getVisibility());

        prefs().edit().putBoolean("shake_hide", true).commit();
        // Logging out and in again gives a fresh ball and manager, so ball is read again.
        activity.Logout();
        activity.Login();
        advance(20);
        ball = MiFloatManager.mFloatView;
        send(0);
        // Samples land at 1.5 s, 3 s, and so on up to 7.5 s. That is 6 s from first to fifth,
        // outside the 5 s window, so there is no hide, no toast and no float_hidden key.
        shake(5, 1500, 300); // 6 s from the first to the fifth
        assertEquals(View.VISIBLE, ball.getVisibility());
        assertFalse(manager().isFloatHidden);
        assertEquals(0, ShadowToast.shownToastCount());
        assertFalse(prefs().contains("float_hidden"));
    }

    /** Strong samples of alternating sign, gapMs apart. */
    private void shake(int times, long gapMs, float value) {
        for (int i = 0; i < times; i++) {
            advance(gapMs);
            // Even samples are positive and odd ones negative. The final 20 ms lets posted work
            // after the last sample run.
            send(i % 2 == 0 ? value : -value);
        }
        advance(20);
    }

    private void send(float v) {
        // The same value goes to x and y while z keeps 9.8.
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(accel).setValues(new float[]{v, v, 9.8f}).build());
    }

    private void gesture(float fromX, float fromY, float toX, float toY) {
        touch(MotionEvent.ACTION_DOWN, fromX, fromY);
        touch(MotionEvent.ACTION_MOVE, (fromX + toX) / 2, (fromY + toY) / 2);
        touch(MotionEvent.ACTION_MOVE, toX, toY);
        touch(MotionEvent.ACTION_UP, toX, toY);
    }

    /** A touch at screen point (rawX, rawY) on the ball's root view. */
    private void touch(int action, float rawX, float rawY) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, rawX, rawY, 0);
        // Shifting by the ball's layout position makes getX and getY relative to the ball, while
        // the raw position stays the screen point.
        event.offsetLocation(-ball.getLayoutX(), -ball.getLayoutY());
        ball.floatRootView.dispatchTouchEvent(event);
        // Each touch moves the clock two frames, so the ball reacts before the next touch.
        advance(20);
    }

    private MiFloatManager manager() {
        return (MiFloatManager) ball.callback;
    }

    private android.content.SharedPreferences prefs() {
        return activity.getSharedPreferences("mi_float_window", Context.MODE_PRIVATE);
    }

    /** Moves the clock a frame at a time: posts wait for a pending layout, animations see each frame. */
    private static void advance(long ms) {
        for (long t = 0; t < ms; t += 10) {
            // The last step is shorter when ms is not a multiple of 10. For example, advance(25)
            // idles for 10, 10 and then 5 ms.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(10, ms - t)));
        }
    }

    private static void idle() {
        // Runs everything already due on the main looper without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
