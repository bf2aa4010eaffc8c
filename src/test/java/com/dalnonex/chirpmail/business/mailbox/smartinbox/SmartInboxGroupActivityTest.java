/*
 * Robolectric test that stores a notification group in SmartInboxBridge's shared instance, the
 * hand-off the inbox uses for "see all", and then opens SmartInboxGroupActivity. The data is set
 * before the activity is built. The test then checks the title, the row count, the selection bar
 * after a long press and its removal on cancel.
 */
package com.dalnonex.chirpmail.business.mailbox.smartinbox;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.dbmodule.MailHeaders;
import com.dalnonex.chirpmail.stubs.Screens;
import com.dalnonex.chirpmail.view.TitleBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * "see all" of a smart inbox group opens SmartInboxGroupActivity with the group's mails;
 * a long press selects a mail and cancel leaves the selection.
 */
@RunWith(RobolectricTestRunner.class)
public class SmartInboxGroupActivityTest {

    /**
     * Headers get consecutive ids from 100 and rising timestamps, all from one sender.
     */
    private static SmartInboxEntity notificationGroup(int count) {
        List<MailHeaders> all = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            MailHeaders h = new MailHeaders();
            h.pkid = 100L + i;
            h.timestamp = 1_700_000_000_000L + i;
            h.from_address = "noreply@shop.example";
            h.subject = "Order " + i;
            all.add(h);
        }
        // What the inbox hands over when "see all" is tapped on the notifications group.
        return new SmartInboxEntity(4, 256, null, null, all);
    }

    @Test
    public void seeAllShowsTheGroupAndLongPressSelects() throws Exception {
        SmartInboxBridge.getInstance().setSmartInboxData(notificationGroup(5));
        SmartInboxGroupActivity screen = Robolectric.buildActivity(SmartInboxGroupActivity.class).setup().get();
        Screens.idleFor(200);

        TitleBar title = screen.findViewById(R.id.title_bar);
        assertEquals(screen.getString(R.string.notifications), title.getMiddleTitle());
        RecyclerView list = screen.findViewById(R.id.rv_list);
        // The screen lists all five mails of the group.
        assertEquals(5, list.getAdapter().getItemCount());

        // Waits until a row is laid out, because the long press needs a real child view.
        assertTrue(Screens.waitFor(() -> list.getChildCount() > 0, 5000));
        list.getChildAt(0).performLongClick();
        Screens.idleFor(100);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.re_select_title_in_inbox).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_set_select_layout).getVisibility());
        // The counter reads 1 after a single long press.
        assertEquals(screen.getString(R.string.select_count, 1), ((TextView) screen.findViewById(R.id.tv_select_count)).getText().toString());

        screen.findViewById(R.id.tv_cancel_select).performClick();
        assertEquals(View.GONE, screen.findViewById(R.id.re_select_title_in_inbox).getVisibility());
        // Cancel hides the selection title and leaves the normal title bar visible.
        assertEquals(View.VISIBLE, title.getVisibility());
    }
}
