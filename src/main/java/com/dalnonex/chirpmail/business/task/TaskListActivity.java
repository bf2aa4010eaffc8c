/*
 * Runs the task list screen. Tasks fetched from the server are written to the local store, then
 * read back, sorted and split into an ongoing section and an upcoming section, with the first
 * sorted task's banner at the top. The lists are filled only from the store, so both a successful
 * fetch and a failed one end in loadTasks. EventBus messages can close the screen, reload from the
 * store or refetch, and a repeating timer redraws the ongoing list after each load. Action buttons
 * set the sign-in or reminder flag on a task, save it and open its detail; the title bar opens
 * history.
 */
package com.dalnonex.chirpmail.business.task;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.api.server.ApiService;
import com.dalnonex.chirpmail.application.Constants;
import com.dalnonex.chirpmail.baselibrary.base.HPBaseActivity;
import com.dalnonex.chirpmail.baselibrary.utils.DensityUtil;
import com.dalnonex.chirpmail.baselibrary.utils.ListUtil;
import com.dalnonex.chirpmail.baselibrary.utils.Store;
import com.dalnonex.chirpmail.baselibrary.utils.ToastUtil;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.baselibrary.utils.rv.MyLinearLayoutManager;
import com.dalnonex.chirpmail.bean.eventbus.MessageEvent;
import com.dalnonex.chirpmail.dbmodule.Tasks;
import com.dalnonex.chirpmail.libcommon.rxjava.SimpleObserver;
import com.dalnonex.chirpmail.libcommon.utils.LanguageUtils;
import com.dalnonex.chirpmail.libcommon.utils.RxJavaUtils;
import com.dalnonex.chirpmail.util.analytics.AnalyticsEvent;
import com.dalnonex.chirpmail.util.analytics.AnalyticsUtil;
import com.dalnonex.chirpmail.util.daoutil.TasksDaoUtil;
import com.dalnonex.chirpmail.view.TitleBar;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TaskListActivity extends HPBaseActivity {

    private ImageView iv_banner;
    private LinearLayout ll_going;
    private RecyclerView rv_going;
    private TaskGoingAdapter goingAdapter;
    private LinearLayout ll_forecast;
    private RecyclerView rv_forecast;
    private TaskForecastAdapter forecastAdapter;

    private TitleBar title_bar;

    /**
     * The same instances are handed to the adapters, so loadTasks clears and refills them rather
     * than reassigning them.
     */
    private List<Tasks> goingTasks = new ArrayList<>();
    private List<Tasks> forecastTasks = new ArrayList<>();

    /**
     * Holds the current interval subscription so startTimer can cancel it before starting a new
     * one.
     */
    private Disposable timerDisposable = null;

    /**
     * Pending server requests. Clearing this in onDestroy disposes them, so their callbacks no
     * longer reach the destroyed screen.
     */
    private final CompositeDisposable requestDisposables = new CompositeDisposable();

    @Override
    public int setLayout() {
        return R.layout.activity_task_list;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before createView and unregistered in onDestroy, which ties the subscriber's
        // lifetime to the activity.
        EventBus.getDefault().register(this);
        createView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        requestDisposables.clear();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageEvent event) {
        // REFRESH_TASKS only rereads the local store, while RE_GET_TASKS asks the server again and
        // reloads afterwards. Other messages are ignored.
        switch (event.getMessage()) {
            case MessageEvent.SEND_MAIL_SUCC:
                LogUtil.log(TAG, "onMessage() called with: SEND_MAIL_SUCC");
                finish();
                break;
            case MessageEvent.REFRESH_TASKS:
                LogUtil.log(TAG, "onMessage() called with: REFRESH_TASKS");
                loadTasks();
                break;
            case MessageEvent.RE_GET_TASKS:
                LogUtil.log(TAG, "onMessage() called with: RE_GET_TASKS");
                initData();
                break;
        }
    }

    private void loadTasks() {
        LogUtil.log(TAG, "loadTasks() called");
        goingTasks.clear();
        forecastTasks.clear();
        List<Tasks> localTasks = TasksDaoUtil.getInstance().loadAll();
        if (!ListUtil.isEmpty(localTasks)) {
            // Sorting uses the ordering that Tasks defines, and the banner is taken from the first
            // task after sorting, whatever its state.
            Collections.sort(localTasks);
            Glide.with(this).load(localTasks.get(0).banner_md).into(iv_banner);
            for (Tasks t : localTasks) {
                //已结束的任务不显示
                if (t.isGoing()) {
                    goingTasks.add(t);
                } else if (t.isForecast()) {
                    forecastTasks.add(t);
                }
            }
        }
        // Each section is hidden when its list is empty and is redrawn only when it has rows.
        if (!ListUtil.isEmpty(goingTasks)) {
            ll_going.setVisibility(View.VISIBLE);
            goingAdapter.notifyDataSetChanged();
        } else {
            ll_going.setVisibility(View.GONE);
        }
        if (!ListUtil.isEmpty(forecastTasks)) {
            ll_forecast.setVisibility(View.VISIBLE);
            forecastAdapter.notifyDataSetChanged();
        } else {
            ll_forecast.setVisibility(View.GONE);
        }
        // Every load restarts the timer, so a reload replaces the previous interval instead of
        // adding another.
        startTimer();
    }

    @Override
    public void initData() {
        // The response's current value is saved under Constants.TIMESTAMP before the tasks are
        // stored, and loadTasks then reads everything back from the store.
        requestDisposables.add(ApiService.getTasks(LanguageUtils.INSTANCE.getLanguage())
                .subscribe(getTasksRespSimpleObserver -> {
                    Store.putLong(getApplicationContext(), Constants.TIMESTAMP, getTasksRespSimpleObserver.current);
                    List<Tasks> tasks = getTasksRespSimpleObserver.tasks;
                    TasksDaoUtil.getInstance().insertTasks(tasks);
                    loadTasks();
                }, throwable -> {
                    LogUtil.log(TAG, "getTasks,error:" + throwable);
                    loadTasks();
                }));
    }

    @Override
    public void initView() {
        title_bar = findViewById(R.id.title_bar);
        iv_banner = findViewById(R.id.iv_banner);
        ll_going = findViewById(R.id.ll_going);
        rv_going = findViewById(R.id.rv_going);
        ll_forecast = findViewById(R.id.ll_forecast);
        rv_forecast = findViewById(R.id.rv_forecast);

        rv_going.setLayoutManager(new MyLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv_going.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Adds a 10dp gap above every row, converted to pixels for the device density.
                outRect.set(0, DensityUtil.dp2px(getApplicationContext(), 10), 0, 0);
            }
        });
        goingAdapter = new TaskGoingAdapter(goingTasks);
        rv_going.setAdapter(goingAdapter);
        goingAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // A null item at that position makes the tap do nothing.
            Tasks g = (Tasks) adapter.getItem(position);
            if (g == null) {
                return;
            }
            // Only the tv_action child is handled; other child clicks do nothing.
            if (view.getId() == R.id.tv_action) {
                //Not Signed In
                if (!g.isSignIn()) {
                    // The flag is set, saved and the list redrawn only the first time. An already
                    // signed-in task just opens its detail.
                    g.signin = Boolean.TRUE;
                    TasksDaoUtil.getInstance().updateTask(g);
                    adapter.notifyDataSetChanged();
                    ToastUtil.showMessageCenter(R.string.task_signin_set);
                    AnalyticsUtil.logEventWithTaskId(AnalyticsEvent.click_signin_register_now, g.id);
                }
                // Runs whether or not the flag was just set.
                TaskDetailActivity.start(this, g.id);
            }
        });

        // Opens the tapped task's detail and logs the list-item click with its id.
        goingAdapter.setOnItemClickListener((adapter, view, position) -> {
            TaskDetailActivity.start(this, ((Tasks)goingAdapter.getItem(position)).id);
            AnalyticsUtil.logEventWithTaskId(AnalyticsEvent.click_signin_list_item, ((Tasks)goingAdapter.getItem(position)).id);
        });

        rv_forecast.setLayoutManager(new MyLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv_forecast.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.set(0, DensityUtil.dp2px(getApplicationContext(), 10), 0, 0);
            }
        });
        forecastAdapter = new TaskForecastAdapter(forecastTasks);
        rv_forecast.setAdapter(forecastAdapter);
        forecastAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            Tasks f = (Tasks) adapter.getItem(position);
            if (f == null) {
                return;
            }
            if (view.getId() == R.id.tv_action) {
                // Same pattern as the sign-in action, using the remind flag: the first tap saves
                // it and confirms with a toast, and later taps only open the detail.
                if (!f.isRemind()) {
                    f.remind = Boolean.TRUE;
                    TasksDaoUtil.getInstance().updateTask(f);
                    adapter.notifyDataSetChanged();
                    ToastUtil.showMessageCenter(R.string.task_remind_set);
                    AnalyticsUtil.logEventWithTaskId(AnalyticsEvent.click_signin_remind_me, f.id);
                }
                TaskDetailActivity.start(this, f.id);
            }
        });

        forecastAdapter.setOnItemClickListener((adapter, view, position) -> {
            TaskDetailActivity.start(this, ((Tasks)forecastAdapter.getItem(position)).id);
            AnalyticsUtil.logEventWithTaskId(AnalyticsEvent.click_signin_list_item, ((Tasks)forecastAdapter.getItem(position)).id);
        });
    }

    @Override
    public void initListener() {
        // The left action closes the screen; the right action opens TaskHistoryActivity on top of
        // it.
        title_bar.setTitleClickListener(new TitleBar.TitleClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                Intent intent = new Intent(getContextWithinHost(), TaskHistoryActivity.class);
                startActivity(intent);
            }
        });
    }

    private void startTimer() {
        // Disposes any running interval first, so only the newest subscription redraws the list.
        stopTimer();
        RxJavaUtils.INSTANCE.interval(this, new SimpleObserver<Long>() {
            @Override
            public void onError(Throwable e) {
                LogUtil.log(TAG, "onError() called with: e = [" + e + "]");
            }

            @Override
            public void onSubscribe(Disposable d) {
                // Saved so stopTimer can dispose this subscription later.
                timerDisposable = d;
            }

            @Override
            public void onNext(Long aLong) {
                LogUtil.log(TAG, "onNext() called with: t = [" + aLong + "]");
                // Each tick redraws only the ongoing list, and only when it has rows. The upcoming
                // list is not touched.
                if (goingAdapter.getItemCount() > 0) {
                    goingAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void stopTimer() {
        // The check skips a disposable that is still null before the first startTimer, or one
        // already disposed, so calling this with no running timer does nothing.
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
    }
}
