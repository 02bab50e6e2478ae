/*
 * Checks the application start. ApolloGameApplication must be the running application, Extend must
 * hold channel type 15, and a Timber tree must drop INFO and keep WARN and ERROR. Kept logs are
 * tagged *Apollo*, the outer class and a line. The test logs from itself and from an anonymous
 * class, then reads Robolectric's captured logs.
 */
package com.quaviria.quick.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import com.welmerel.Extend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

import timber.log.Timber;

@RunWith(RobolectricTestRunner.class)
public class ApolloGameApplicationTest {

    @Test
    public void startLoadsChannelConfigAndPlantsWarnTree() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof ApolloGameApplication);
        assertEquals(15, Extend.getInstance().getChannelType());

        Timber.i("dropped");
        Timber.w("kept");
        new Runnable() {
            @Override
            public void run() {
                Timber.e("anonymous");
            }
        }.run();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs().stream()
                .filter(l -> l.tag.startsWith("*Apollo*")).collect(Collectors.toList());
        assertTrue(logs.stream().noneMatch(l -> l.msg.equals("dropped")));
        assertTrue(logs.stream().anyMatch(l -> l.msg.equals("kept") && l.type == Log.WARN
                && l.tag.matches("\\*Apollo\\*ApolloGameApplicationTest:\\d+")));
        // Only the prefix is matched for the anonymous class, whose tag must still name the outer
        // class.
        assertTrue(logs.stream().anyMatch(l -> l.msg.equals("anonymous")
                && l.tag.startsWith("*Apollo*ApolloGameApplicationTest:")));
    }
}
