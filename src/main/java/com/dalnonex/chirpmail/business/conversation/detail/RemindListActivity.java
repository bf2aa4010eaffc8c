/*
 * Lists the reminders, marks the unseen ones as seen, and opens a reminder's conversation when it
 * is tapped. The list is read, flagged and reversed off the main thread, then copied into the
 * adapter's list on the main thread. After that, an event tells the conversation list to recount
 * its reminder row. Because that event is posted only after the database update, the recount
 * already sees the new flags.
 */
package com.dalnonex.chirpmail.business.conversation.detail;

import com.dalnonex.chirpmail.application.Constants;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.baselibrary.base.HPBaseActivity;
import com.dalnonex.chirpmail.baselibrary.utils.TimeUtil;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.baselibrary.utils.rv.MyLinearLayoutManager;
import com.dalnonex.chirpmail.bean.eventbus.MessageEvent;
import com.dalnonex.chirpmail.dbmodule.Reminders;
import com.dalnonex.chirpmail.manager.ContactsManager;
import com.dalnonex.chirpmail.util.daoutil.ReminderDaoUtil;
import com.dalnonex.chirpmail.view.ChirpAvatarView;
import com.dalnonex.chirpmail.view.TitleBar;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The reminders that are due (or were pushed), newest first. Opening the list marks them seen
 * (flag 1), which clears the reminder row's badge in the conversation list. Tapping a reminder
 * opens its conversation.
 */
public class RemindListActivity extends HPBaseActivity {

    private TitleBar titleBar;
    private RecyclerView mRv;
    /**
     * The same list object is held by the adapter. It is refilled in place and never reassigned,
     * so the adapter keeps seeing it.
     */
    private final List<Reminders> reminderList = new ArrayList<>();
    private RemindListAdapter adapter;

    public static void startAction(Context context) {
        Intent intent = new Intent(context, RemindListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createView();
    }

    @Override
    public int setLayout() {
        return R.layout.activity_remind_list;
    }

    @Override
    public void initView() {
        titleBar = findViewById(R.id.title_bar);
        titleBar.setMiddleTitle(getStringWithinHost(R.string.reminders));
        mRv = findViewById(R.id.rv_remind_list);
        mRv.setLayoutManager(new MyLinearLayoutManager(getContextWithinHost(), LinearLayoutManager.VERTICAL, false));
        adapter = new RemindListAdapter(R.layout.item_remind_list, reminderList);
        // Inflated with no parent. The adapter shows this view in place of rows while the list is
        // empty.
        View emptyView = LayoutInflater.from(getContextWithinHost()).inflate(R.layout.layout_empty_rv, null);
        TextView tvEmpty = emptyView.findViewById(R.id.tv_empty);
        tvEmpty.setText(R.string.no_reminders);
        adapter.setEmptyView(emptyView);
        mRv.setAdapter(adapter);
    }

    @SuppressLint("CheckResult")
    @Override
    public void initData() {
        // Read and mark on the io thread; the rows are shown on the main thread.
        Observable.fromCallable(() -> {
                    List<Reminders> list = ReminderDaoUtil.getInstance().queryValidReminders();
                    List<Reminders> unseen = new ArrayList<>();
                    for (Reminders reminder : list) {
                        // Flag 0 means unseen and becomes 1. Only the changed rows are collected,
                        // so a list that was already all seen causes no database write.
                        if (reminder.flag == 0) {
                            reminder.flag = 1;
                            unseen.add(reminder);
                        }
                    }
                    if (!unseen.isEmpty()) {
                        ReminderDaoUtil.getInstance().updateReminders(unseen);
                    }
                    // The query gives the earliest first; the list shows the latest on top.
                    Collections.reverse(list);
                    return list;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    // Clearing and refilling in place, rather than assigning a new list, keeps the
                    // adapter bound to its data.
                    reminderList.clear();
                    reminderList.addAll(list);
                    adapter.notifyDataSetChanged();
                    // The conversation list recounts its reminder row.
                    EventBus.getDefault().post(new MessageEvent<>(MessageEvent.REFRESH_CONVERSATION_LIST));
                }, LogUtil::logError);
    }

    @Override
    public void initListener() {
        titleBar.setTitleClickListener(new TitleBar.TitleClickListener() {
            @Override
            public void onLeftClick() {
                // The left title button closes the screen. The right button and a tap on the title
                // do nothing.
                finishCurrent();
            }

            @Override
            public void onRightClick() {

            }

            @Override
            public void onTitleClick() {

            }
        });
        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            Reminders reminder = (Reminders) quickAdapter.getItem(position);
            // A reminder with no conversation key opens nothing.
            if (reminder == null || TextUtils.isEmpty(reminder.talk_key)) {
                return;
            }
            Intent intent = new Intent(getContextWithinHost(), ConversationDetailActivity.class);
            // If a conversation detail screen is already in the task, the activities above it,
            // including this list, are cleared.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The detail screen finds its conversation by this key alone.
            intent.putExtra(Constants.TALK_KEY, reminder.talk_key);
            startActivity(intent);
        });
    }

    /**
     * One reminder: the sender, the time it was due and the mail's summary.
     */
    private static class RemindListAdapter extends BaseQuickAdapter<Reminders, BaseViewHolder> {

        RemindListAdapter(int layoutResId, @Nullable List<Reminders> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, Reminders item) {
            ChirpAvatarView avatarView = helper.getView(R.id.avatar_view);
            avatarView.setAddress(item.from_address);
            helper.setText(R.id.tv_title, ContactsManager.getShowName(item.from_address));
            // A reminder with no due time shows a blank time rather than failing to format.
            helper.setText(R.id.tv_time, item.remind_at == null ? "" : TimeUtil.getTimeString(item.remind_at));
            helper.setText(R.id.tv_summary, item.summary == null ? "" : item.summary);
        }
    }
}
