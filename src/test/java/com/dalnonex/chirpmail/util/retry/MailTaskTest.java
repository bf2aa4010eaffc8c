/*
 * Drives MailTask's retry scheduling. Each failed() queues the wrapped work again until succeed()
 * is called or the retry limit given to the constructor is reached. Each test calls failed() once
 * to start the chain, then pumps the main looper in real time. The work reaches its own task
 * through a one-element array, because the lambda is built before the task exists.
 */
package com.dalnonex.chirpmail.util.retry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class MailTaskTest {

    /**
     * Idles the main looper repeatedly for about the given wall-clock time, sleeping 20 ms between
     * passes, so retries that MailTask queues get run as they come due.
     */
    private static void runFor(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void failedWorkIsRunAgainUntilItSucceeds() throws Exception {
        int[] runs = {0};
        MailTask[] task = new MailTask[1];
        task[0] = new MailTask(() -> {
            runs[0]++;
            // Fails on the first run and succeeds on the second.
            if (runs[0] < 2) {
                task[0].failed();
            } else {
                task[0].succeed();
            }
        }, 3);

        // Retries come 1 s and then 2 s after each failure.
        task[0].failed();
        runFor(4000);

        // Two failures are counted: the initial failed() and the first run's. succeed() does not
        // reset the count, and the limit of 3 was never reached.
        assertEquals(2, runs[0]);
        assertEquals(2, task[0].getFailedCount());
        assertFalse(task[0].isRetryFinish());
    }

    @Test
    public void retriesStopAtTheLimit() throws Exception {
        int[] runs = {0};
        MailTask[] task = new MailTask[1];
        task[0] = new MailTask(() -> {
            runs[0]++;
            task[0].failed();
        }, 2);

        task[0].failed();
        runFor(2500);

        // With limit 2, the initial failure plus the first run's failure reach it, so the work
        // runs once and no further retry is queued.
        assertEquals(1, runs[0]);
        assertTrue(task[0].isRetryFinish());
    }
}
