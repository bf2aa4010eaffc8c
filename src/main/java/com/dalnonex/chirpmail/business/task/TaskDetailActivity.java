/*
 * Shows one task loaded from the local database by the id passed in the intent. It fills in the
 * task's banner, prices, a grid of the user's dated items, a status header and one action button,
 * each chosen by whether the task is going, forecast or history. initData fills the views once.
 * For going or forecast tasks a repeating timer then calls updateTopUI, updateBottomUI and the
 * adapter refresh, and hands over to getWinners once the task has turned into history. The action
 * button signs in, sets a reminder or opens a contact picker that starts a new chat; these changes
 * are persisted and broadcast over EventBus, and the screen closes itself when a mail-sent event
 * arrives.
 */
package com.dalnonex.chirpmail.business.task;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.api.server.ApiService;
import com.dalnonex.chirpmail.application.ChirpOperationCallback;
import com.dalnonex.chirpmail.application.Constants;
import com.dalnonex.chirpmail.baselibrary.base.FragmentController;
import com.dalnonex.chirpmail.baselibrary.base.HPBaseActivity;
import com.dalnonex.chirpmail.baselibrary.utils.DensityUtil;
import com.dalnonex.chirpmail.baselibrary.utils.ListUtil;
import com.dalnonex.chirpmail.baselibrary.utils.TimeUtil;
import com.dalnonex.chirpmail.baselibrary.utils.ToastUtil;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.bean.eventbus.MessageEvent;
import com.dalnonex.chirpmail.bean.server.module.Winner;
import com.dalnonex.chirpmail.bean.viewbean.SelectContactsType;
import com.dalnonex.chirpmail.business.contacts.select.SelectContactsFragment;
import com.dalnonex.chirpmail.dbmodule.Contacts;
import com.dalnonex.chirpmail.dbmodule.TaskItem;
import com.dalnonex.chirpmail.dbmodule.Tasks;
import com.dalnonex.chirpmail.libcommon.rxjava.SimpleObserver;
import com.dalnonex.chirpmail.libcommon.utils.DateUtils;
import com.dalnonex.chirpmail.libcommon.utils.LanguageUtils;
import com.dalnonex.chirpmail.libcommon.utils.RxJavaUtils;
import com.dalnonex.chirpmail.util.CreateConversationUtil;
import com.dalnonex.chirpmail.util.RecyclerViewGridItemDecoration;
import com.dalnonex.chirpmail.util.TaskUtil;
import com.dalnonex.chirpmail.util.analytics.AnalyticsEvent;
import com.dalnonex.chirpmail.util.analytics.AnalyticsUtil;
import com.dalnonex.chirpmail.util.daoutil.TaskItemDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.TasksDaoUtil;
import com.dalnonex.chirpmail.view.H5Fragment;
import com.dalnonex.chirpmail.view.TitleBar;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.text.ParseException;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TaskDetailActivity extends HPBaseActivity {

    private TitleBar title_bar;
    private TextView tv_serial_no;
    private TextView tv_subject;
    private ImageView iv_pic;
    private LinearLayout ll_action;
    private ImageView iv_action;
    private TextView tv_action;
    private TextView tv_gift_currency_unit;
    private TextView tv_gift_currency_sign;
    private TextView tv_gift_price;
    private TextView tv_market_currency_unit;
    private TextView tv_market_currency_sign;
    private TextView tv_market_price;
    private TextView tv_lottery_code;
    private RecyclerView rv_date;
    private LinearLayout ll_forecast;
    private TextView tv_forecast_tip;
    private LinearLayout ll_going;
    private TextView tv_remain_date;
    private TextView tv_remain_day;
    private TextView tv_remain_time;
    private LinearLayout ll_history;
    private TextView tv_history_result;
    private TextView tv_history_tip;

    /**
     * Grid adapter for the dated items; it is given the same task object through setTask and is
     * refreshed whenever the task's state or sign-in flag changes.
     */
    private TaskItemAdapter adapter;
    /**
     * The same list instance is handed to TaskItemAdapter, so initData fills it with addAll and
     * then notifies rather than replacing it; item clicks also index into it by position.
     */
    private List<TaskItem> taskItemList = new ArrayList<>();
    /**
     * Task id read from the intent extra "id"; it is 0 when the extra is missing.
     */
    private long id;

    private Tasks task;
    /**
     * Subscription of the interval started in startTimer, kept so stopTimer can dispose it before
     * a new one starts or once the task has become history.
     */
    private Disposable timerDisposable;

    /**
     * One drawable shared as the action button background; its corner radius is set once in
     * initData and each updateBottomUI branch only recolours it.
     */
    private GradientDrawable actionDrawable = new GradientDrawable();
    /**
     * Winners from the last getWinners response; tv_history_result opens the winner list only
     * while this is non-empty.
     */
    private List<Winner> winners = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so onMessage receives SEND_MAIL_SUCC for
        // the whole life of the screen.
        EventBus.getDefault().register(this);
        // Runs before createView because initData looks up the task with this id.
        initIntent();
        createView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_task_detail;
    }

    private void initIntent() {
        id = getIntent().getLongExtra("id" , 0);
    }

    @Override
    public void initView() {
        title_bar = findViewById(R.id.title_bar);
        tv_serial_no = findViewById(R.id.tv_serial_no);
        tv_subject = findViewById(R.id.tv_subject);
        iv_pic = findViewById(R.id.iv_pic);
        ll_action = findViewById(R.id.ll_action);
        iv_action = findViewById(R.id.iv_action);
        tv_action = findViewById(R.id.tv_action);
        tv_gift_currency_unit = findViewById(R.id.tv_gift_currency_unit);
        tv_gift_currency_sign = findViewById(R.id.tv_gift_currency_sign);
        tv_gift_price = findViewById(R.id.tv_gift_price);
        tv_market_currency_unit = findViewById(R.id.tv_market_currency_unit);
        tv_market_currency_sign = findViewById(R.id.tv_market_currency_sign);
        tv_market_price = findViewById(R.id.tv_market_price);
        tv_lottery_code = findViewById(R.id.tv_lottery_code);
        rv_date = findViewById(R.id.rv_date);
        ll_forecast = findViewById(R.id.ll_forecast);
        tv_forecast_tip = findViewById(R.id.tv_forecast_tip);
        ll_going = findViewById(R.id.ll_going);
        tv_remain_date = findViewById(R.id.tv_remain_date);
        tv_remain_day = findViewById(R.id.tv_remaind_day);
        tv_remain_time = findViewById(R.id.tv_remain_time);
        ll_history = findViewById(R.id.ll_history);
        tv_history_tip = findViewById(R.id.tv_history_tip);
        tv_history_result = findViewById(R.id.tv_history_result);

        // Two-column grid; the item decoration is built with the same span count of 2 so its
        // spacing matches the layout manager.
        rv_date.setLayoutManager(new GridLayoutManager(this , 2 , GridLayoutManager.VERTICAL , false));
        rv_date.addItemDecoration(new RecyclerViewGridItemDecoration(2, DensityUtil.dp2px(this, 10), false));
        adapter = new TaskItemAdapter(taskItemList);
        rv_date.setAdapter(adapter);
    }

    @Override
    public void initData() {
        actionDrawable.setCornerRadius(DensityUtil.dp2px(this , 4));
        // Loaded synchronously from the database; every later step works on this one object, and
        // changes to it are written back with updateTask.
        task = TasksDaoUtil.getInstance().getTaskById(id);

        adapter.setTask(task);

        Glide.with(this).load(task.getBanner_lg()).into(iv_pic);
        tv_serial_no.setText(StringUtils.defaultString(task.getSerial_no()));
        tv_subject.setText(StringUtils.defaultString(task.getSubject()));
        // Gift and market prices share the task's currency unit and sign.
        tv_gift_currency_unit.setText(task.getCurrency_unit());
        tv_gift_currency_sign.setText(task.getCurrency_sign());
        tv_gift_price.setText(task.getGift_price());
        tv_market_currency_unit.setText(task.getCurrency_unit());
        tv_market_currency_sign.setText(task.getCurrency_sign());
        tv_market_price.setText(task.getMarket_price());

        List<TaskItem> itemList = TaskItemDaoUtil.getInstance().getTaskItemsByTask(task);
        if(!ListUtil.isEmpty(itemList)){
            // Shows how many stored items already carry a serial number against the number of task
            // dates, e.g. 3 stored items of which 2 have serial numbers and 5 dates give the
            // values 2 and 5.
            tv_lottery_code.setText(String.format(getString(R.string.task_my_lottery_code),
                    itemList.stream().filter(taskItem -> !TextUtils.isEmpty(taskItem.serial_no)).count(),
                    task.dates.size()));
            taskItemList.addAll(itemList);
            adapter.notifyDataSetChanged();
        }else{
            // With no stored items the count is 0 out of all dates.
            tv_lottery_code.setText(String.format(getString(R.string.task_my_lottery_code),
                    0,
                    task.dates.size()));
        }

        updateTopUI();
        updateBottomUI();

        // Rebinds the grid after the button state is settled, also in the case where no items were
        // added.
        adapter.notifyDataSetChanged();

        // Only going and forecast tasks change as time passes, so only they get the timer; a task
        // that is already history goes straight to fetching winners.
        if(task.isGoing() || task.isForecast()){
            startTimer();
        }else if(task.isHistory()){
            getWinners();
        }
    }

    /**
     * Fetches the winners for this task id and end time, then shows the history block and picks
     * its texts. It runs from initData, or from the timer once the task has become history; errors
     * are only logged.
     */
    private void getWinners() {
        if(task == null){
            return;
        }
        ApiService.getWinners(task.id , task.end)
                .subscribe(getWinnersResp -> {
                    ll_history.setVisibility(View.VISIBLE);
                    winners.clear();
                    // No winners returned: shows the ended and for-lottery strings, with the
                    // result line in the larger text size.
                    if(ListUtil.isEmpty(getWinnersResp.winners)){
                        tv_history_tip.setTextSize(12);
                        tv_history_result.setTextSize(23);
                        tv_history_tip.setText(R.string.task_activity_end);
                        tv_history_result.setText(R.string.task_for_lottery);
                    }else{
                        // Winners returned: they are stored for the winner screen, the tip line
                        // gets the larger size, and the wording depends on whether the user had
                        // signed in.
                        winners.addAll(getWinnersResp.winners);
                        tv_history_tip.setTextSize(23);
                        tv_history_result.setTextSize(12);
                        if(task.isSignIn()){
                            tv_history_tip.setText(R.string.task_no_lottery);
                            tv_history_result.setText(R.string.task_see_winners);
                        }else{
                            tv_history_tip.setText(R.string.task_no_attend);
                            tv_history_result.setText(R.string.task_see_winners);
                        }
                        // The result flag is set and persisted only when winners came back.
                        task.result = true;
                        TasksDaoUtil.getInstance().updateTask(task);
                    }
                }, throwable -> {
                    LogUtil.log(TAG, "getWinners error:"+throwable);
                });
    }

    @Override
    public void initListener() {
        title_bar.setTitleClickListener(new TitleBar.TitleClickListener() {
            @Override
            public void onRightClick() {
                // Opens the guide page in a web fragment, with the current language code filled
                // into its address.
                H5Fragment h5Fragment = H5Fragment.newInstance(String.format("https://www.taskguide.example/app/task-guide/%s"
                        , LanguageUtils.INSTANCE.getLanguage()), "", true);
                FragmentController.addFragment(getSupportFragmentManager(), h5Fragment, H5Fragment.TAG);
                AnalyticsUtil.logEvent(AnalyticsEvent.click_signin_rule);
            }

            @Override
            public void onLeftClick() {
                finish();
            }
        });

        tv_history_result.setOnClickListener(v -> {
            // Taps are ignored until getWinners has stored at least one winner.
            if(task != null && !ListUtil.isEmpty(winners)){
                TaskWinnerActivity.start(getContextWithinHost() , task , winners);
            }
        });

        ll_action.setOnClickListener(v -> {
            if(task.isGoing()){
                // The first press on a going task only signs in: it persists the flag, redraws the
                // button, rebinds the grid (which holds the same task object) and broadcasts
                // REFRESH_TASKS. Later presses open the send-mail flow instead.
                if(!task.isSignIn()){
                    task.signin = true;
                    updateBottomUI();
                    TasksDaoUtil.getInstance().updateTask(task);
                    adapter.notifyDataSetChanged();
                    ToastUtil.showMessageCenter(R.string.task_signin_set);
                    // tell other screens the task state changed
                    EventBus.getDefault().post(new MessageEvent(MessageEvent.REFRESH_TASKS));
                }else{
                    gotoSendMail();
                }
            }else if(task.isForecast()){
                // The reminder can only be switched on here; a forecast task that already has it,
                // and any history task, ignore the press.
                if(!task.isRemind()){
                    task.remind = true;
                    updateBottomUI();
                    TasksDaoUtil.getInstance().updateTask(task);
                    ToastUtil.showMessageCenter(R.string.task_remind_set);
                    EventBus.getDefault().post(new MessageEvent(MessageEvent.REFRESH_TASKS));
                }
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Grid taps act only for a going task the user has signed in to, and only on an
                // item that has no serial number yet.
                if(task != null && task.isGoing() && task.isSignIn()){
                    TaskItem item = taskItemList.get(position);
                    if(TextUtils.isEmpty(item.serial_no)){
                        try {
                            // The item's date is pinned to 23:59:59 and compared by calendar day
                            // with TaskUtil's current time, so only today's item opens the
                            // send-mail flow. A date that fails to parse is logged and the tap is
                            // ignored.
                            Date oldDate = DateUtils.INSTANCE.parse(item.date + " " + "23:59:59", "yyyy-MM-dd HH:mm:ss");
                            if(TimeUtil.isSameDay(TaskUtil.getTimeStamp(), oldDate.getTime())){
                                gotoSendMail();
                            }
                        } catch (ParseException e) {
                            LogUtil.logError(e);
                        }
                    }
                }
            }
        });
    }

    private void gotoSendMail() {
        // Does nothing when today's item already has a serial number; otherwise opens the contact
        // picker in new-chat mode, sliding in from the bottom.
        if(!isAlreadyGet()){
            SelectContactsFragment selectContactsFragment = SelectContactsFragment.newInstance();
            selectContactsFragment.setCallback(new ChirpOperationCallback<Set<Contacts>, String>() {
                @Override
                public void succeeded(Set<Contacts> result) {
                    if(result != null && result.size() > 0){
                        // A set, so contacts that share an address give a single recipient.
                        Set<String> tos = new HashSet<>();
                        for(Contacts contacts : result){
                            tos.add(contacts.address);
                        }
                        if(tos.size() > 0){
                            // Starts the new chat with these addresses and dismisses the picker
                            // only when that succeeds; on failure the picker stays open.
                            CreateConversationUtil.newChat(getActivityWithinHost() , getWindow().getDecorView() , tos , new ChirpOperationCallback<Boolean, String>() {
                                @Override
                                public void succeeded(Boolean result) {
                                    selectContactsFragment.dismissSelf();
                                }

                                @Override
                                public void failed(String reason) {

                                }
                            });
                        }
                    }
                }
                @Override
                public void failed(String reason) {
                }
            }, SelectContactsType.NewChat, null);
            FragmentController.addFragment(getSupportFragmentManager(), selectContactsFragment, SelectContactsFragment.TAG, R.anim.translate_bottom_in,
                    R.anim.translate_bottom_out);
        }
    }

    /**
     * True when some item's date equals TaskUtil.getCurrentDateTimeStr(), compared ignoring case,
     * and that item already has a serial number. This decides both the done-state button and
     * whether gotoSendMail proceeds.
     */
    private boolean isAlreadyGet() {
        String currentDateTimeStr = TaskUtil.getCurrentDateTimeStr();
        return taskItemList.stream().anyMatch(taskItem -> currentDateTimeStr.equalsIgnoreCase(taskItem.date) && !TextUtils.isEmpty(taskItem.serial_no));
    }

    /**
     * Entry point for other screens; the extra key "id" must match the one initIntent reads.
     */
    public static void start(Context context , long id){
        Intent intent = new Intent(context, TaskDetailActivity.class);
        intent.putExtra("id" , id);
        context.startActivity(intent);
    }

    private void startTimer(){
        // Disposes any earlier interval first, so only one timer drives the refresh.
        stopTimer();
        RxJavaUtils.INSTANCE.interval(this, new SimpleObserver<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                timerDisposable = d;
            }

            @Override
            public void onNext(Long aLong) {
                // Each tick recomputes the countdown and the button, then rebinds the grid.
                updateTopUI();
                updateBottomUI();
                adapter.notifyDataSetChanged();

                // Once the task reports history, the timer stops itself and the winners are
                // fetched a single time.
                if(task != null && task.isHistory()){
                    stopTimer();
                    getWinners();
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    private void stopTimer(){
        if(timerDisposable != null && !timerDisposable.isDisposed()){
            timerDisposable.dispose();
        }
    }

    /**
     * Sets the button's colour, icon, text and text colour from the task state. A going task shows
     * code-already-got, send-mail or sign-in; a forecast task shows reminder-set or remind; a
     * history task shows ended. A task in none of these states leaves the button unchanged.
     */
    private void updateBottomUI() {
        if(task.isGoing()){
            if(task.isSignIn()){
                // Signed in and today's code already obtained gives the done label without an
                // icon.
                if(isAlreadyGet()){
                    actionDrawable.setColor(Color.parseColor("#F4F4F4"));
                    ll_action.setBackground(actionDrawable);
                    iv_action.setVisibility(View.GONE);
                    tv_action.setText(R.string.task_already_get_code);
                    tv_action.setTextColor(Color.parseColor("#888888"));
                }else{
                    actionDrawable.setColor(Color.parseColor("#2899FF"));
                    ll_action.setBackground(actionDrawable);
                    iv_action.setVisibility(View.VISIBLE);
                    iv_action.setImageResource(R.drawable.task_gift);
                    tv_action.setText(R.string.task_send_mail_get_code);
                    tv_action.setTextColor(getColor(R.color.white));
                }
            }else{
                actionDrawable.setColor(Color.parseColor("#2899FF"));
                ll_action.setBackground(actionDrawable);
                iv_action.setVisibility(View.GONE);
                tv_action.setText(R.string.task_signin_now);
                tv_action.setTextColor(getColor(R.color.white));
            }
        }else if(task.isForecast()){
            if(task.isRemind()){
                actionDrawable.setColor(Color.parseColor("#262899FF"));
                ll_action.setBackground(actionDrawable);
                iv_action.setVisibility(View.VISIBLE);
                iv_action.setImageResource(R.drawable.task_clock_blue);
                tv_action.setText(R.string.task_remind_set);
                tv_action.setTextColor(getColor(R.color.color_2899ff));
            }else{
                actionDrawable.setColor(Color.parseColor("#2899FF"));
                ll_action.setBackground(actionDrawable);
                iv_action.setVisibility(View.VISIBLE);
                iv_action.setImageResource(R.drawable.task_clock_white);
                tv_action.setText(R.string.task_remind);
                tv_action.setTextColor(getColor(R.color.white));
            }
        }else if(task.isHistory()){
            actionDrawable.setColor(Color.parseColor("#F4F4F4"));
            ll_action.setBackground(actionDrawable);
            tv_action.setTextColor(Color.parseColor("#888888"));
            tv_action.setText(R.string.task_activity_end);
        }
    }

    /**
     * Switches the header blocks to match the task state and, for a going task, fills in the
     * countdown. For history it only hides the going and forecast blocks; ll_history is made
     * visible by getWinners.
     */
    private void updateTopUI() {
        if(task.isGoing()){
            ll_going.setVisibility(View.VISIBLE);
            ll_forecast.setVisibility(View.GONE);
            ll_history.setVisibility(View.GONE);

            long time = TaskUtil.getTimeStamp();
            long remainTime = task.end - time;
            // Clamped so that an end time already passed shows zero rather than a negative
            // countdown.
            if(remainTime < 0){
                remainTime = 0;
            }
            // Splits into whole days and a remainder, e.g. a remainTime of 2 × ONE_DAY_MS + 5000
            // gives day 2, shown as "02", and leftTime 5000 for millsecondsToHMS.
            int day = (int) (remainTime / Constants.ONE_DAY_MS);
            int leftTime = (int) (remainTime - day * Constants.ONE_DAY_MS);
            // In the final day the day counter and its label are hidden, leaving only the time.
            if(day > 0){
                tv_remain_date.setVisibility(View.VISIBLE);
                tv_remain_day.setVisibility(View.VISIBLE);
                tv_remain_date.setText(String.format("%02d" , day));
            }else{
                tv_remain_date.setVisibility(View.GONE);
                tv_remain_day.setVisibility(View.GONE);
            }
            tv_remain_time.setText(DateUtils.INSTANCE.millsecondsToHMS(leftTime));
        }else if(task.isForecast()){
            ll_going.setVisibility(View.GONE);
            ll_forecast.setVisibility(View.VISIBLE);
            ll_history.setVisibility(View.GONE);
            // The forecast header shows the start time, formatted with a pattern taken from the
            // string resources.
            tv_forecast_tip.setText(String.format(getString(R.string.task_for_sign_in), DateUtils.INSTANCE.format(task.start, getString(R.string.task_for_sign_in_format))));
        }else if(task.isHistory()){
            ll_going.setVisibility(View.GONE);
            ll_forecast.setVisibility(View.GONE);
        }
    }

    /**
     * Called on the main thread; only SEND_MAIL_SUCC is handled, and it closes this screen, while
     * any other message is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageEvent messageEvent) {
        String message = messageEvent.getMessage();
        switch (message) {
            // mail sent successfully
            case MessageEvent.SEND_MAIL_SUCC:
                LogUtil.log(TAG, "onMessage() called with: SEND_MAIL_SUCC");
                finish();
                break;
            default:
                break;
        }
    }
}
