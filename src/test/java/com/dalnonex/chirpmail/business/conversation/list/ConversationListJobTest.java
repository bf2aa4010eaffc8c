package com.dalnonex.chirpmail.business.conversation.list;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnonex.chirpmail.api.server.ApiService;
import com.dalnonex.chirpmail.baselibrary.environment.GlobalCache;
import com.dalnonex.chirpmail.baselibrary.utils.Store;
import com.dalnonex.chirpmail.bean.eventbus.MessageEvent;
import com.dalnonex.chirpmail.bean.viewbean.ConversationListModule;
import com.dalnonex.chirpmail.bean.viewbean.ConversationListType;
import com.dalnonex.chirpmail.bean.viewbean.SelectStatusType;
import com.dalnonex.chirpmail.business.account.AccountTestSupport;
import com.dalnonex.chirpmail.business.conversation.ConversationJobSupport;
import com.dalnonex.chirpmail.business.main.MainActivity;
import com.dalnonex.chirpmail.dbmodule.Contacts;
import com.dalnonex.chirpmail.dbmodule.MailHeaders;
import com.dalnonex.chirpmail.stubs.Screens;
import com.dalnonex.chirpmail.util.tuple.TwoTuple;
import com.dalnonex.chirpmail.util.daoutil.ContactsDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.ConversationsDaoUtil;

import org.greenrobot.eventbus.EventBus;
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
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Mail loaded from the mailbox shows as a conversation on the main screen's conversation
 * list; its long-press menu mutes it locally and on the API server; the e-sign row opens its
 * list. Then the rules the list rests on: one row per talk key, newest first, groups told from
 * one-to-one talks, e-sign senders folded into one row.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ConversationListJobTest extends ConversationJobSupport {

    private static ConversationListModule rowOf(ConversationListAdapter adapter, String talkKey) {
        for (ConversationListModule row : adapter.getData()) {
            if (talkKey.equals(row.talk_key)) {
                return row;
            }
        }
        return null;
    }

    @Test
    public void loadedMailShowsAsAConversationAndItsMenuMutesIt() throws Throwable {
        MailHeaders header = receiveFrom("ann@" + DOMAIN, "Lunch", "Lunch at noon?");
        MailHeaders sign = receiveFrom("dse@docusign.net", "Please sign", "Sign here");
        Store.putBoolean(GlobalCache.getContext(), "129", false);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AtomicReference<RecyclerView> list = new AtomicReference<>();
        assertTrue(Screens.waitFor(() -> {
            list.set((RecyclerView) Screens.findById(main, "rv_smart_inbox"));
            return list.get() != null && list.get().getAdapter() != null
                    && rowOf((ConversationListAdapter) list.get().getAdapter(), header.talk_key) != null;
        }, 60000));
        ConversationListAdapter adapter = (ConversationListAdapter) list.get().getAdapter();
        ConversationListModule row = rowOf(adapter, header.talk_key);
        assertEquals(ConversationListType.Contacts, row.type);
        assertEquals("ann@" + DOMAIN, row.with_address);

        int position = adapter.getData().indexOf(row) + adapter.getHeaderLayoutCount();
        list.get().scrollToPosition(position);
        Screens.idleFor(200);
        View rowView = list.get().getLayoutManager().findViewByPosition(position);
        assertNotNull(rowView);
        rowView.performLongClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(menu);
        menu.getContentView().findViewById(com.dalnonex.chirpmail.R.id.tv_mute).performClick();

        assertTrue(Screens.waitFor(() -> ConversationsDaoUtil.getInstance().queryConversations(header.talk_key).muted == 1, 10000));
        assertTrue(AccountTestSupport.await(ApiService.getTalkKeyMute(Collections.singletonList(header.talk_key)))
                .mute_talkkeys.contains(header.talk_key));

        // The e-sign row opens its list. The well-known sender's logo is not on the CDN, so the
        // avatar shows the placeholder, which a refresh (as a mail refresh posts) draws over.
        int signAt = adapter.getData().indexOf(adapter.getData().stream()
                .filter(r -> r.type == ConversationListType.EleSign).findFirst().get()) + adapter.getHeaderLayoutCount();
        list.get().scrollToPosition(signAt);
        Screens.idleFor(200);
        list.get().getLayoutManager().findViewByPosition(signAt).performClick();
        RecyclerView signList = Robolectric.buildActivity(EleSignConversationListActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get().findViewById(com.dalnonex.chirpmail.R.id.rv_list);
        assertTrue(Screens.waitFor(() -> signList.getChildCount() == 1 && ((BitmapDrawable) ((ImageView) signList.getChildAt(0)
                .findViewById(com.dalnonex.chirpmail.R.id.avatar_view)).getDrawable()).getBitmap().getWidth() == 24, 10000));
        EventBus.getDefault().post(new MessageEvent("1"));
        Screens.idleFor(500);
        assertEquals(sign.talk_key, ((ConversationListAdapter) signList.getAdapter()).getData().get(0).talk_key);
    }

    @Test
    public void oneRowPerTalkKeyNewestFirstWithESignFolded() throws Throwable {
        for (String address : Arrays.asList("bob@" + DOMAIN, "cat@" + DOMAIN, "dan@" + DOMAIN,
                "a@docusign.net", "b@docusign.net")) {
            ContactsDaoUtil.getInstance().addAsContact(address, false);
        }
        // A contact the user removed (weight 0) hides its conversation.
        ContactsDaoUtil.getInstance().addAsContact("gone@" + DOMAIN, false);
        Contacts gone = ContactsDaoUtil.getInstance().queryContacts("gone@" + DOMAIN);
        gone.weight = 0;
        ContactsDaoUtil.getInstance().updateContact(gone);

        insert("list-key-bob", 1000L, me, "bob@" + DOMAIN);
        insert("list-key-group", 3000L, me, "cat@" + DOMAIN, "dan@" + DOMAIN);
        insert("list-key-sign-a", 2000L, me, "a@docusign.net");
        insert("list-key-sign-b", 500L, me, "b@docusign.net");
        insert("list-key-gone", 4000L, me, "gone@" + DOMAIN);

        ConversationListPresenter presenter = new ConversationListPresenter(new NoScreen(), null);
        AtomicReference<List<ConversationListModule>> built = new AtomicReference<>();
        presenter.buildData(null, (TwoTuple<List<ConversationListModule>, List<ConversationListModule>> data) -> built.set(data.getFirst()));
        await(() -> built.get() != null);

        List<ConversationListModule> rows = built.get();
        assertEquals(3, rows.size());
        assertEquals("list-key-group", rows.get(0).talk_key);
        assertEquals(ConversationListType.Groups, rows.get(0).type);
        // Both e-sign senders make one row, dated by the newest of them.
        assertEquals(ConversationListType.EleSign, rows.get(1).type);
        assertEquals(Long.valueOf(2000L), rows.get(1).timestamp);
        assertEquals("list-key-bob", rows.get(2).talk_key);
        assertEquals(ConversationListType.Contacts, rows.get(2).type);
        // The e-sign screen lists the members themselves, newest first.
        List<ConversationListModule> signers = presenter.buildEleSignData(null);
        assertEquals(Arrays.asList("list-key-sign-a", "list-key-sign-b"), Arrays.asList(signers.get(0).talk_key, signers.get(1).talk_key));

        // The e-sign row opens its own list; a stranger's talk (weight 1) gets the strangers row
        // and the strangers screen.
        EleSignConversationListActivity eleSign = Robolectric.buildActivity(EleSignConversationListActivity.class).setup().get();
        RecyclerView signList = eleSign.findViewById(com.dalnonex.chirpmail.R.id.rv_list);
        assertTrue(Screens.waitFor(() -> signList.getAdapter().getItemCount() == 2, 10000));
        ConversationsDaoUtil.getInstance().insertConversations(mailbox, "hello", new HashSet<>(Arrays.asList(me, "new@" + DOMAIN)),
                "new@" + DOMAIN, "list-key-stranger", 6000L, 1, 6000L);
        ContactsDaoUtil.getInstance().addAsContact("new@" + DOMAIN, false);
        StrangerConversationListActivity strangers = Robolectric.buildActivity(StrangerConversationListActivity.class).setup().get();
        RecyclerView strangerList = strangers.findViewById(com.dalnonex.chirpmail.R.id.rv_stranger_conversation);
        assertTrue(Screens.waitFor(() -> strangerList.getAdapter().getItemCount() == 1
                && "list-key-stranger".equals(((ConversationListAdapter) strangerList.getAdapter()).getData().get(0).talk_key), 10000));
    }

    private void insert(String talkKey, long timestamp, String... addresses) {
        ConversationsDaoUtil.getInstance().insertConversations(mailbox, "subject", new HashSet<>(Arrays.asList(addresses)),
                addresses[addresses.length - 1], talkKey, timestamp, 2, timestamp);
    }

    private static final class NoScreen implements IConversationListView {
        @Override
        public SelectStatusType getSelectStatusType() {
            return SelectStatusType.Normal;
        }

        @Override
        public ConversationListModule getClickedItem() {
            return null;
        }

        @Override
        public void setClickedItem(ConversationListModule clickedItem) {
        }

        @Override
        public void notifyRv() {
        }
    }
}
