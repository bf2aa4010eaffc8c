package com.dalnonex.chirpmail.business.conversation.setting;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.api.server.ApiService;
import com.dalnonex.chirpmail.business.account.AccountTestSupport;
import com.dalnonex.chirpmail.business.conversation.ConversationJobSupport;
import com.dalnonex.chirpmail.dbmodule.Conversations;
import com.dalnonex.chirpmail.dbmodule.MailHeaders;
import com.dalnonex.chirpmail.stubs.Screens;
import com.dalnonex.chirpmail.util.daoutil.ConversationsDaoUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The settings of a one-to-one conversation mute it (API server first, then the stored
 * row) and move it to the strangers; a group's settings list its members in GroupAvatarActivity.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ConversationSettingJobTest extends ConversationJobSupport {

    private static Conversations stored(String talkKey) {
        return ConversationsDaoUtil.getInstance().queryConversations(talkKey);
    }

    @Test
    public void muteThenMoveToStrangersAndListGroupMembers() throws Throwable {
        MailHeaders header = receiveFrom("dee@" + DOMAIN, "Hello", "Hi there");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConversationSettingActivity.class)
                .putExtra("322", stored(header.talk_key));
        ConversationSettingActivity screen = Robolectric.buildActivity(ConversationSettingActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_conversation_single).getVisibility());

        screen.findViewById(R.id.switch_mute_single_conversation).performClick();
        assertTrue(Screens.waitFor(() -> Integer.valueOf(1).equals(stored(header.talk_key).muted), 15000));
        assertTrue(AccountTestSupport.await(ApiService.getTalkKeyMute(Collections.singletonList(header.talk_key)))
                .mute_talkkeys.contains(header.talk_key));

        screen.findViewById(R.id.ll_move_to_stranger_message_single).performClick();
        Screens.idleFor(300);
        Fragment tip = null;
        for (Fragment shown : screen.getSupportFragmentManager().getFragments()) {
            if (shown instanceof MoveToStrangerMessageTipDialog) {
                tip = shown;
            }
        }
        assertTrue(tip != null && tip.getView() != null);
        tip.getView().findViewById(R.id.tv_ok).performClick();
        assertTrue(Screens.waitFor(() -> stored(header.talk_key).weight == 1, 15000));

        // A group: every member is listed.
        ConversationsDaoUtil.getInstance().insertConversations(mailbox, "team", new HashSet<>(Arrays.asList(
                me, "eve@" + DOMAIN, "fay@" + DOMAIN)), "fay@" + DOMAIN, "key-team", 77L, 2, 5000L);
        Intent members = new Intent(RuntimeEnvironment.getApplication(), GroupAvatarActivity.class)
                .putExtra("322", stored("key-team"));
        GroupAvatarActivity group = Robolectric.buildActivity(GroupAvatarActivity.class, members).setup().get();
        RecyclerView list = group.findViewById(R.id.rv_avatar_group);
        assertEquals(3, list.getAdapter().getItemCount());
    }
}
