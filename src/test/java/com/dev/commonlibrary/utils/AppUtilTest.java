/*
 * Tests AppUtil's process lookups against a fake ActivityManager process list and a fake current
 * pid of 7001. Each test fills the list through setProcesses. It then checks which process AppUtil
 * names as current, which pid it picks for the :gcsdk process, which pids it kills, and whether
 * the current process counts as foreground. Robolectric's ShadowProcess records the kills, so no
 * real process ends.
 */
package com.dev.commonlibrary.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;

import com.quaviria.ExitTrap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppUtilTest {

    /**
     * Importance values put on the fake entries, where BG is a cached, background level.
     */
    private static final int FG = RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    private static final int BG = RunningAppProcessInfo.IMPORTANCE_CACHED;

    private final Context app = RuntimeEnvironment.getApplication();
    private final String pkg = app.getPackageName();

    // Entries of name, pid, importance; the current process is pid 7001.
    private void setProcesses(Object... entries) {
        ShadowProcess.setPid(7001);
        List<RunningAppProcessInfo> list = new ArrayList<>();
        // Steps three at a time; a count that isn't a multiple of three throws
        // ArrayIndexOutOfBoundsException on the last partial entry.
        for (int i = 0; i < entries.length; i += 3) {
            RunningAppProcessInfo info =
                    new RunningAppProcessInfo((String) entries[i], (Integer) entries[i + 1], null);
            info.importance = (Integer) entries[i + 2];
            list.add(info);
        }
        ActivityManager manager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // The shadow returns this list from getRunningAppProcesses, replacing any earlier list.
        shadowOf(manager).setProcesses(list);
    }

    @Test
    public void findsTheCurrentAndSdkProcesses() {
        // Two entries carry the package name, but only 7001 matches the current pid, so it names
        // the current process, and 7002 is the only :gcsdk entry.
        setProcesses(pkg, 7001, FG, pkg + ":gcsdk", 7002, BG, pkg, 7003, BG);
        assertEquals(pkg, AppUtil.getCurrentProcessName(app));
        assertEquals(7002, AppUtil.getSdkPluginProcessId(app));
        // Only the :gcsdk pid is killed, leaving both the current process and the other same-named
        // process alive.
        AppUtil.exitSdkPluginProcess(app);
        assertTrue(ShadowProcess.wasKilled(7002));
        assertFalse(ShadowProcess.wasKilled(7001));
        assertFalse(ShadowProcess.wasKilled(7003));
    }

    @Test
    public void exitGameProcessKillsGameProcessesThenExits() {
        // A process of another package is listed so the test shows that only 7001 and 7003 are
        // killed, not the :gcsdk 7002 or com.other's 7004.
        setProcesses(pkg, 7001, FG, pkg + ":gcsdk", 7002, BG, pkg, 7003, BG, "com.other", 7004, FG);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The trap records the exit status 0 instead of letting the exit end the test JVM.
        try (ExitTrap trap = ExitTrap.install()) {
            AppUtil.exitGameProcess(activity);
            assertEquals(Integer.valueOf(0), trap.status);
        }
        // The activity is finished as well as the processes killed.
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(7001));
        assertTrue(ShadowProcess.wasKilled(7003));
        assertFalse(ShadowProcess.wasKilled(7002));
        assertFalse(ShadowProcess.wasKilled(7004));
    }

    @Test
    public void foregroundFollowsTheCurrentProcess() {
        setProcesses(pkg, 7001, FG);
        assertTrue(AppUtil.isGameForeground(app));
        // The current process drops to cached while another package is foreground, so the answer
        // depends only on pid 7001's importance.
        setProcesses(pkg, 7001, BG, "com.other", 7004, FG);
        assertFalse(AppUtil.isGameForeground(app));
    }

    @Test
    public void noSdkProcessOrUnlistedCurrentProcess() {
        // Only pid 7003 is listed: no match for 7001 gives a null name, no :gcsdk entry gives pid
        // 0, and an unlisted current process is not foreground.
        setProcesses(pkg, 7003, FG);
        assertEquals(0, AppUtil.getSdkPluginProcessId(app));
        assertNull(AppUtil.getCurrentProcessName(app));
        assertFalse(AppUtil.isGameForeground(app));
    }
}
