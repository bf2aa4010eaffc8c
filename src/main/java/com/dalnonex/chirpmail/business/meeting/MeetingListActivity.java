/*
 * Shows meeting lists on three ViewPager pages under three tab labels, and keeps currentType, the
 * selected label and the current page index in step. initData selects page 0 first. It then runs a
 * background check that may move the screen to page 1 or 2 when the lists before them are empty.
 * The activity registers with EventBus in onCreate and unregisters in onDestroy, so a refresh
 * message can update the count on the tentative label.
 */
package com.dalnonex.chirpmail.business.meeting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.baselibrary.base.HPBaseActivity;
import com.dalnonex.chirpmail.baselibrary.utils.ListUtil;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.bean.eventbus.MessageEvent;
import com.dalnonex.chirpmail.dbmodule.MeetingEvents;
import com.dalnonex.chirpmail.util.daoutil.MeetingEventsDaoUtil;
import com.dalnonex.chirpmail.util.tuple.TwoTuple;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeetingListActivity extends HPBaseActivity {
    private ImageView mBack;
    private TextView mAccept;
    private TextView mTentative;
    private TextView mInvalid;
    private ViewPager mViewPager;

    /**
     * Index of the page shown, 0 to 2, which switchIndicate reads to pick the selected label; the
     * switch methods and page swipes both set it.
     */
    private int currentType;
    private MeetingListPagerAdapter pagerAdapter;

    /**
     * 从本地数据库中查询会议邀约，决定是否切换到tentative列表或invalid列表
     */
    @SuppressLint("CheckResult")
    private void checkIsNeedSwitchToTentativeList() {
        // Copied into a final local so the background lambda sees the value at call time; the
        // database checks run only when page 0 is shown then.
        final int finalCurrentType = currentType;
        Observable.create((ObservableOnSubscribe<TwoTuple<Boolean, Boolean>>) emitter -> {
            boolean needToTentative = false;
            boolean needToInvalid = false;
            if (finalCurrentType == 0) {
                List<MeetingEvents> acceptMeetingEvents =
                        MeetingEventsDaoUtil.getInstance().queryMeetingList(2);
                List<MeetingEvents> tentativeMeetingEvents =
                        MeetingEventsDaoUtil.getInstance().queryMeetingList(1);
                List<MeetingEvents> invalidMeetingEvents = MeetingEventsDaoUtil.getInstance().queryInvalidMeetingList();
                // Example: if the list for 2 is empty and the list for 1 has items, the first flag
                // is true and page 1 is chosen. The two flags can never both be true, since the
                // first needs the second list non-empty and the second needs it empty.
                needToTentative = ListUtil.isEmpty(acceptMeetingEvents) && !ListUtil.isEmpty(tentativeMeetingEvents);
                needToInvalid = ListUtil.isEmpty(acceptMeetingEvents) && ListUtil.isEmpty(tentativeMeetingEvents) && !ListUtil.isEmpty(invalidMeetingEvents);
            }
            // Exactly one tuple is emitted each time; it is (false, false) when the start type was
            // not 0, so the subscriber then leaves the page unchanged.
            emitter.onNext(new TwoTuple<>(needToTentative, needToInvalid));
            emitter.onComplete();
        }).subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(twoTuple -> {
            // Runs on the main thread because of observeOn, so it can touch views; any error in
            // the query is passed to LogUtil.logError instead of switching.
            if (twoTuple.getFirst()) {
                //如果没有接收的邀约，但是有需要tentative的邀约，切换到tentative列表
                switchToTentativeList();
            } else if (twoTuple.getSecond()) {
                //如果没有有效的邀约，但是有无效的邀约，切换到invaild列表
                switchToInvalidList();
            }
        }, LogUtil::logError);
    }

    @Override
    public void initData() {
        // Selects page 0 at once so a tab is marked before the asynchronous check finishes and
        // maybe moves on.
        switchToAcceptList();
        checkIsNeedSwitchToTentativeList();
    }

    @Override
    public void initListener() {
        mBack.setOnClickListener(view -> finishCurrent());
        mAccept.setOnClickListener(view -> switchToAcceptList());
        mTentative.setOnClickListener(view -> switchToTentativeList());
        mInvalid.setOnClickListener(view -> switchToInvalidList());
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps currentType in step when the user swipes; setCurrentItem in the switch
                // methods can also reach this callback, which then sets the same value again.
                if (position == 0) {
                    currentType = 0;
                    switchIndicate();
                } else if (position == 1) {
                    currentType = 1;
                    switchIndicate();
                } else if (position == 2) {
                    currentType = 2;
                    switchIndicate();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void initView() {
        mBack = findViewById(R.id.iv_back);
        mAccept = findViewById(R.id.tv_accept);
        mTentative = findViewById(R.id.tv_tentative);
        mInvalid = findViewById(R.id.tv_invalid);

        mViewPager = findViewById(R.id.vp_meeting_list);
        pagerAdapter = new MeetingListPagerAdapter(getFragmentManagerWithinHost());
        mViewPager.setAdapter(pagerAdapter);
        // With three pages and a limit of 2, every page stays alive whichever one is selected, so
        // switching tabs does not rebuild them.
        mViewPager.setOffscreenPageLimit(2);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_meeting_list;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy; without that call the bus would keep a reference to
        // the closed activity.
        EventBus.getDefault().register(this);
        createView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(MessageEvent event) {
        // Only this message is handled, and the database query runs on the main thread because the
        // subscriber uses ThreadMode.MAIN.
        if (MessageEvent.REFRESH_TENTATIVE_MEETING_COUNT.equals(event.getMessage())) {
            setTentativeText(MeetingEventsDaoUtil.getInstance().queryMeetingList(1));
        }
    }

    private void setTentativeText(List<MeetingEvents> list) {
        // Leaves the label unchanged when called off the main thread, since views may only be
        // changed there.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            return;
        }
        if (mTentative == null) {
            return;
        }
        if (ListUtil.isEmpty(list)) {
            mTentative.setText(getStringWithinHost(R.string.need_tentative));
        } else {
            // Example: a list of 3 items shows the need_tentative text followed by " (3)"; a list
            // that ListUtil.isEmpty reports as empty shows the text alone.
            String tentativeTipStr =
                    String.format(
                            getStringWithinHost(R.string.need_tentative) + " (%d)", list.size());
            mTentative.setText(tentativeTipStr);
        }
    }

    /**
     * Starts the screen with no extras; callers need only a Context.
     */
    public static void startAction(Context context) {
        Intent intent = new Intent(context, MeetingListActivity.class);
        context.startActivity(intent);
    }

    private void switchToInvalidList() {
        // currentType must be set before switchIndicate, which reads it to choose the label.
        currentType = 2;
        switchIndicate();
        mViewPager.setCurrentItem(2);
    }

    private void switchToTentativeList() {
        currentType = 1;
        switchIndicate();
        mViewPager.setCurrentItem(1);
    }

    private void switchToAcceptList() {
        currentType = 0;
        switchIndicate();
        mViewPager.setCurrentItem(0);
    }

    /**
     * Marks exactly one label as selected for values 0 to 2; any other value leaves all labels as
     * they were.
     */
    private void switchIndicate() {
        if (currentType == 0) {
            mAccept.setSelected(true);
            mTentative.setSelected(false);
            mInvalid.setSelected(false);
        } else if (currentType == 1) {
            mAccept.setSelected(false);
            mTentative.setSelected(true);
            mInvalid.setSelected(false);
        } else if (currentType == 2) {
            mAccept.setSelected(false);
            mTentative.setSelected(false);
            mInvalid.setSelected(true);
        }
    }
}
