/*
 * Hosts three meeting lists in a ViewPager: pages 0, 1 and 2 belong to the accept, tentative and
 * invalid tabs. currentType tracks the page; tab clicks and swipes both update it, and
 * switchIndicate then marks the matching tab. initData opens the accept page and, in the
 * background, checks stored meetings to decide whether to jump to the tentative or invalid page
 * instead. A REFRESH_TENTATIVE_MEETING_COUNT event refreshes the count on the tentative tab.
 */
package com.dalnonex.chirpmail.business.meeting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.baselibrary.base.LazyLoadFragment;
import com.dalnonex.chirpmail.baselibrary.utils.ListUtil;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.bean.eventbus.MessageEvent;
import com.dalnonex.chirpmail.dbmodule.MeetingEvents;
import com.dalnonex.chirpmail.util.daoutil.MeetingEventsDaoUtil;
import com.dalnonex.chirpmail.util.tuple.TwoTuple;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainMeetingFragment extends LazyLoadFragment {

    // region 成员变量
    private TextView mAccept;
    private TextView mInvalid;
    private TextView mTentative;
    private ViewPager mViewPager;
    private MeetingListPagerAdapter pagerAdapter;
    /**
     * 0 is accept, 1 tentative, 2 invalid, matching the pager page index.
     */
    private int currentType = 0;
    //endregion

    @SuppressLint("CheckResult")
    private void checkIsNeedSwitchToTentativeList() {
        // Captures the type at call time; the queries run only if it was 0, otherwise both results
        // stay false.
        final int type = currentType;
        Observable.create(new ObservableOnSubscribe<TwoTuple>() {
            @Override
            public void subscribe(ObservableEmitter<TwoTuple> emitter) throws Exception {
                boolean result1 = false;
                boolean result2 = false;
                // Example: nothing in the queryMeetingList(2) list and 2 tentative meetings lead
                // to the tentative page; both empty and 1 invalid meeting lead to the invalid
                // page; any other case stays on accept.
                if (type == 0) {
                    List<MeetingEvents> needResponse = MeetingEventsDaoUtil.getInstance().queryMeetingList(2);
                    List<MeetingEvents> tentative = MeetingEventsDaoUtil.getInstance().queryMeetingList(1);
                    List<MeetingEvents> invalids = MeetingEventsDaoUtil.getInstance().queryInvalidMeetingList();
                    result1 = ListUtil.isEmpty(needResponse) && !ListUtil.isEmpty(tentative);
                    result2 = ListUtil.isEmpty(needResponse) && ListUtil.isEmpty(tentative) && !ListUtil.isEmpty(invalids);
                }
                emitter.onNext(new TwoTuple<Boolean, Boolean>(result1, result2));
                emitter.onComplete();
            }
        })
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<TwoTuple>() {
                    @Override
                    public void accept(TwoTuple tuple) throws Exception {
                        // The casts rely on the tuple built above holding two Booleans.
                        boolean needSwitchToTentative = (boolean) tuple.getFirst();
                        boolean needSwitchToInvalid = (boolean) tuple.getSecond();
                        if (needSwitchToTentative) {
                            switchToTentativeList();
                        } else if (needSwitchToInvalid) {
                            switchToInvalidList();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.logError(throwable);
                    }
                });
    }

    public MainMeetingFragment() {
    }

    public static MainMeetingFragment newInstance() {
        Bundle args = new Bundle();
        MainMeetingFragment fragment = new MainMeetingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sets the tentative tab label and appends the count when the list is non-empty; e.g. 3
     * meetings give the label followed by " (3)". Calls made off the main thread or before
     * initView change nothing.
     */
    private void setTentativeText(List<MeetingEvents> list) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // 仅在主线程更新
            return;
        }
        if (mTentative == null) {
            return;
        }
        if (ListUtil.isEmpty(list)) {
            mTentative.setText(getStringWithinHost(R.string.need_tentative));
        } else {
            String string = getStringWithinHost(R.string.need_tentative)
                    + " (%d)";
            string = String.format(string, list.size());
            mTentative.setText(string);
        }
    }

    /**
     * Selects only the tab for currentType and clears the other two; any other value leaves the
     * tabs unchanged.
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

    /**
     * currentType is set before moving the pager, so the tabs are right even when the page is
     * already current and no selection callback fires.
     */
    private void switchToAcceptList() {
        currentType = 0;
        switchIndicate();
        mViewPager.setCurrentItem(0);
    }

    private void switchToInvalidList() {
        currentType = 2;
        switchIndicate();
        mViewPager.setCurrentItem(2);
    }

    private void switchToTentativeList() {
        currentType = 1;
        switchIndicate();
        mViewPager.setCurrentItem(1);
    }

    @Override
    public void initData() {
        // Setting the accept list first ensures the background check captures type 0.
        switchToAcceptList();
        checkIsNeedSwitchToTentativeList();
    }

    @Override
    public void initListener() {
        // 切换指示器
        mAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchToAcceptList();
            }
        });
        mTentative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchToTentativeList();
            }
        });
        mInvalid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchToInvalidList();
            }
        });
        // Keeps currentType and the tab selection in step with swipes.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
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
        // 获得控件
        mAccept = rootView.findViewById(R.id.tv_accept);
        mTentative = rootView.findViewById(R.id.tv_tentative);
        mInvalid = rootView.findViewById(R.id.tv_invalid);
        mViewPager = rootView.findViewById(R.id.vp_meeting_list);
        // 添加ViewPager适配器
        pagerAdapter = new MeetingListPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        // Keeps up to two pages on each side of the current one, enough for pages 0 to 2 to stay
        // created.
        mViewPager.setOffscreenPageLimit(2);
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Undone by the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(MessageEvent messageEvent) {
        if (MessageEvent.REFRESH_TENTATIVE_MEETING_COUNT.equals(messageEvent.getMessage())) {
            // Re-queries with 1, the same query initData checks for tentative meetings; its size
            // becomes the count.
            setTentativeText(MeetingEventsDaoUtil.getInstance().queryMeetingList(1));
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // No styling until LazyLoadFragment reports the fragment as prepared.
            if (!isPrepared()) {
                return;
            }
            setStatusBarColorAttr(R.attr.CMThirdBackgroundColor);
        }
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching; the container adds the view itself.
        View view = inflater.inflate(R.layout.fragment_meeting, container, false);
        return view;
    }
}
