/*
 * Checks Extend against one Robolectric Activity. It reads the channel types and extra values from
 * the shared AppConfig, and the device ID from Settings.Secure. It asks which functions are
 * supported. It also checks, through the lines the channel plugin logs under "channel.Plugin",
 * that every call reaches the plugins before the adapter answers. AppConfig and Extend are
 * singletons, so a value set inside a test stays for the rest of that test.
 */
package com.welmerel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.provider.Settings;

import com.welmerel.utility.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ExtendTest {

    private final Extend extend = Extend.getInstance();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void readsChannelConfigAndDevice() {
        // This is asserted before parent_channelcode is set, so the parent type has to fall back
        // to the channel type. After the set, the string "24" must read back as the int 24, so
        // this order matters.
        assertEquals(extend.getChannelType(), extend.getParentChannelType());
        AppConfig.getInstance().setConfigValue("parent_channelcode", "24");
        assertEquals(24, extend.getParentChannelType());
        AppConfig.getInstance().setConfigValue("app_extra", "on");
        assertEquals("on", extend.getExtrasConfig("app_extra"));

        // Robolectric lets the test write ANDROID_ID, so the device ID is expected to be exactly
        // that secure setting.
        Settings.Secure.putString(
                activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        assertEquals("a1b2c3", extend.getDeviceID(activity));
    }

    @Test
    public void functionSupportAlwaysIncludesRealName() {
        // Real-name registration is expected to count as supported, as the test name says, while
        // SPLASH is reported as unsupported.
        assertTrue(extend.isFunctionSupported(FuncType.REAL_NAME_REGISTER));
        assertTrue(extend.isFunctionSupported(FuncType.HIDE_TOOLBAR));
        assertFalse(extend.isFunctionSupported(FuncType.SPLASH));
    }

    /**
     * Keeps, in log order, only the plugin lines for dispatch node 2; lines the plugin logs for
     * other nodes are skipped.
     */
    private List<String> dispatched() {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("channel.Plugin")) {
            if (item.msg.startsWith("dispatch node=2 ")) {
                lines.add(item.msg);
            }
        }
        return lines;
    }

    @Test
    public void pluginsSeeCallsBeforeTheAdapter() {
        List<Integer> pluginLinesAtAnswer = new ArrayList<>();
        // The toolbar call is made first, so the first dispatched line carries 103.
        extend.callFunction(activity, FuncType.SHOW_TOOLBAR);
        BaseCallBack callback = new BaseCallBack() {
            @Override
            public void onSuccess(Object... args) {
            }

            @Override
            public void onFailed(Object... args) {
                // The adapter answers the real-name call by failing here, because no real-name
                // record is set. Recording the count of plugin lines at that moment shows what was
                // dispatched before the answer.
                pluginLinesAtAnswer.add(dispatched().size());
            }
        };
        extend.callFunctionWithParamsCallBack(activity, FuncType.REAL_NAME_REGISTER, callback, "p");

        // The prefix is built from the activity's own toString, so it matches the args list
        // exactly as the plugin prints it.
        String node = "dispatch node=2 args=[" + activity + ", ";
        assertEquals(List.of(node + "103]", node + "105, [p]]",
                node + "10087, [" + User.getInstance().getUserInfo() + "]]"), dispatched());
        // A single answer, seen after all three lines (103, 105 with [p], and the one with the
        // user info), proves every dispatch happened before the adapter replied.
        assertEquals(List.of(3), pluginLinesAtAnswer);
    }
}
