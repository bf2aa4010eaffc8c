/*
 * Publishes two tasks to the stub API server for a fresh account: one already running and one
 * starting later. It checks that TaskListActivity puts them in separate lists. Tapping the running
 * task must start TaskDetailActivity with the task's id, and the detail screen then shows the
 * subject. Finally, the title bar's right-hand text opens TaskHistoryActivity.
 */
package com.dalnonex.chirpmail.business.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.business.account.AccountTestSupport;
import com.dalnonex.chirpmail.stubs.Screens;
import com.dalnonex.chirpmail.stubs.server.ApiServerStub;
import com.dalnonex.chirpmail.view.TitleBar;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The task list from the server splits running and coming tasks, and a running task opens
 * its detail screen; the title bar's word opens the past events.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class TasksJobTest {

    /**
     * Builds the task JSON the stub stores and returns the id it assigns. The serial number comes
     * from the subject length, so "Running draw" (12 characters) becomes "S-12".
     */
    private static long publish(String subject, long start, long end) {
        JsonObject info = new JsonObject();
        info.addProperty("subject", subject);
        info.addProperty("serial_no", "S-" + subject.length());
        info.addProperty("gift_price", "99");
        info.addProperty("market_price", "199");
        info.addProperty("currency_sign", "$");
        info.addProperty("currency_unit", "USD");
        info.addProperty("start", start);
        info.addProperty("end", end);
        JsonArray dates = new JsonArray();
        dates.add("2026-12-14");
        info.add("dates", dates);
        return ApiServerStub.state().publishTask(info);
    }

    @Test
    public void runningAndComingTasksAndTheDetail() throws Throwable {
        AccountTestSupport.signIn(AccountTestSupport.newMobile(), "pass-word-1");
        long now = System.currentTimeMillis();
        // Task times here are in milliseconds, unlike the seconds used by the settings and
        // favorites checks.
        long day = 24L * 3600 * 1000;
        // The running task spans from a day ago to two days ahead. The coming task starts three
        // days ahead, so each one belongs in only one list.
        long running = publish("Running draw", now - day, now + 2 * day);
        publish("Coming draw", now + 3 * day, now + 5 * day);

        TaskListActivity list = Robolectric.buildActivity(TaskListActivity.class).setup().get();
        RecyclerView going = list.findViewById(R.id.rv_going);
        RecyclerView coming = list.findViewById(R.id.rv_forecast);
        assertTrue(Screens.waitFor(() -> going.getAdapter().getItemCount() >= 1
                && coming.getAdapter().getItemCount() >= 1, 15000));

        // A RecyclerView creates its item views only after measure and layout. Without this step,
        // getChildAt(0) would have no row to click.
        going.measure(0, 0);
        going.layout(0, 0, 1080, 2000);
        going.getChildAt(0).performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(TaskDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail intent carries the running task's id under "id". The default of -1 makes a
        // missing extra fail.
        assertEquals(running, detail.getLongExtra("id", -1));

        // The detail screen is built from the recorded intent, and the test waits for the subject
        // because the detail loads asynchronously.
        TaskDetailActivity screen = Robolectric.buildActivity(TaskDetailActivity.class, detail).setup().get();
        assertTrue(Screens.waitFor(() -> ((TextView) screen.findViewById(R.id.tv_subject)).getText().toString()
                .contains("Running draw"), 5000));

        // The title bar's right button shows its word and opens the past events.
        TextView history = ((TitleBar) list.findViewById(R.id.title_bar)).tvRight;
        assertEquals("Past events", history.getText().toString());
        history.performClick();
        assertEquals(TaskHistoryActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }
}
