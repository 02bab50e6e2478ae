/*
 * Checks that the shared TaskExecutor runs every submitted Runnable. Three tasks each count down
 * one latch, and the test fails if any of them has not run within ten seconds.
 */
package com.welmerel.utility;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class TaskExecutorTest {

    @Test
    public void runsSubmittedTasks() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(3);
        for (int i = 0; i < 3; i++) {
            TaskExecutor.getInstance().execute(done::countDown);
        }
        assertTrue(done.await(10, TimeUnit.SECONDS));
    }
}
