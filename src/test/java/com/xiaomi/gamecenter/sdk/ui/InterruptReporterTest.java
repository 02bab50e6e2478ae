package com.xiaomi.gamecenter.sdk.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.quaviria.ui.ApolloUnityPlayerActivity;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** The Xiaomi pay statistics, reached from the game's Pay() after login. */
@RunWith(RobolectricTestRunner.class)
public class InterruptReporterTest {
    private ActivityController<ApolloUnityPlayerActivity> controller;

    @Before
    public void login() {
        controller = Robolectric.buildActivity(ApolloUnityPlayerActivity.class).setup();
        controller.get().Login();
        // Runs the work that login posts before any test pays.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void destroy() {
        // Takes the activity through pause, stop and destroy, so each test starts from a newly
        // built one.
        controller.pause().stop().destroy();
    }

    @Test
    public void payCountsAFailureAndEventsReadAsSet() {
        controller.get().Pay("{\"CpOrderID\":\"o1\",\"GoodsName\":\"Gem\",\"GoodsID\":\"gem60\",\"Count\":1,\"Amount\":6}");
        shadowOf(Looper.getMainLooper()).idle();
        // The pay must add exactly one statistics line, number 2092 with no event type.
        assertEquals(List.of("trackNum OneTrackNumBean{num=2092, eventType='null'}"), logs("MiStatistics"));
        assertTrue(logs("Unity").contains("Application.onResult: -50"));

        // The flag is kept per event name. It is false before being set, true after
        // setInterrupted, false after setNotInterrupted, and false for a name never set.
        assertFalse(InterruptReporter.checkInterrupted(false, "EVENT_PAY"));
        InterruptReporter.setInterrupted("EVENT_PAY");
        assertTrue(InterruptReporter.checkInterrupted(true, "EVENT_PAY"));
        InterruptReporter.setNotInterrupted("EVENT_PAY");
        assertFalse(InterruptReporter.checkInterrupted(false, "EVENT_PAY"));
        assertFalse(InterruptReporter.checkInterrupted(false, "EVENT_NEVER_SET"));
        // At least one of these checks is expected to log 2094 together with the event name.
        assertTrue(logs("MiStatistics").contains("trackNum OneTrackNumBean{num=2094, eventType='EVENT_PAY'}"));
    }

    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg).collect(Collectors.toList());
    }
}
