/*
 * Checks that BaseCommonApplication's onCreate plants a Timber tree that keeps only ERROR logs and
 * tags them with *Apollo*, the calling outer class and a line number. The test clears the static
 * forest, reruns onCreate, and logs at WARN and ERROR from the test and from an anonymous class.
 * It then filters Robolectric's captured logs by the tag prefix.
 */
package com.dev.commonlibrary.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseCommonApplication.class)
public class BaseCommonApplicationTest {

    @After
    public void uprootThisAppsTree() {
        // Also runs after the test, so this app's tree doesn't catch other tests' logs in the same
        // JVM.
        Timber.uprootAll();
    }

    @Test
    public void logsErrorsOnlyTaggedWithOuterClassAndLine() {
        // The forest is static and keeps other tests' WARN trees: plant only this app's tree.
        Timber.uprootAll();
        ((BaseCommonApplication) RuntimeEnvironment.getApplication()).onCreate();

        Timber.w("dropped");
        Timber.e("kept");
        // The anonymous Runnable has its own class, yet its tag must still name
        // BaseCommonApplicationTest.
        new Runnable() {
            @Override
            public void run() {
                Timber.e("inner");
            }
        }.run();

        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.tag.startsWith("*Apollo*")) {
                assertEquals(Log.ERROR, item.type);
                assertTrue(item.tag,
                        item.tag.matches("\\*Apollo\\*BaseCommonApplicationTest:\\d+"));
                lines.add(item.msg);
            }
        }
        // Exact list and order: "dropped" is absent because WARN is filtered out.
        assertEquals(List.of("kept", "inner"), lines);
    }
}
