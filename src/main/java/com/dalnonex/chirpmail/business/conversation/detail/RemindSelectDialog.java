/*
 * Shows a two-wheel picker for a reminder time and reports the chosen instant in epoch
 * milliseconds. The left wheel holds dates from today onward and the right wheel holds hours.
 * Picking a date swaps the hour wheel between two lists: today's remaining times, which carry
 * absolute timestamps, and 24 whole hours, which carry only a time of day. The remind button
 * merges both selections in buildRemindTime, passes the result to the callback given to
 * setCallBack, then dismisses. The cancel button, and a root-view tap when back is allowed, call
 * the cancel listener instead.
 */
package com.dalnonex.chirpmail.business.conversation.detail;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.application.ChirpSingleCallback;
import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;
import com.dalnonex.chirpmail.baselibrary.environment.GlobalCache;
import com.dalnonex.chirpmail.baselibrary.utils.DensityUtil;
import com.dalnonex.chirpmail.baselibrary.utils.TimeUtil;
import com.dalnonex.chirpmail.baselibrary.utils.dialog.BaseDialogFragment;
import com.dalnonex.chirpmail.baselibrary.utils.dialog.DialogResponseListener;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.libcommon.utils.AttrUtils;
import com.dalnonex.chirpmail.view.wheelview.ArrayWheelAdapter;
import com.dalnonex.chirpmail.view.wheelview.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Listeners are supplied through setCallBack; either may be left null and is then simply skipped
 * when its button is tapped.
 */
public class RemindSelectDialog extends BaseDialogFragment {

    public static final String TAG = "RemindSelectDialog";

    /**
     * Told on the cancel button, and on a root-view tap when bIsBackAble is set.
     */
    private DialogResponseListener cancelListener;
    /**
     * Receives the reminder instant in epoch milliseconds when the remind button is tapped.
     */
    private ChirpSingleCallback<Long> remindListener;

    /**
     * 根据wheelView的当前选中值生产提醒时间的时间戳（毫秒）
     */
    private long buildRemindTime(WheelView dv, WheelView hv) {

        // Starts from now, so if the date wheel has no RemindDateBean selected, the hour is
        // applied to today's date.
        Calendar cal = Calendar.getInstance();

        boolean isToday = false;
        Object dvObj = dv.getSelectionItem();
        if (dvObj instanceof RemindDateBean) {
            RemindDateBean dateBean = (RemindDateBean) dvObj;
            cal.setTimeInMillis(dateBean.timeMillis);
            // This flag decides how the hour item is read: items from the today list are full
            // instants, while items from the whole-day list only give a time of day.
            isToday = TimeUtil.isToday(dateBean.timeMillis);
        }
        Object hvObj = hv.getSelectionItem();
        if (hvObj instanceof RemindDateBean) {
            RemindDateBean hourBean = (RemindDateBean) hvObj;
            Calendar hourCal = Calendar.getInstance();
            hourCal.setTimeInMillis(hourBean.timeMillis);
            // Today's hour items already hold the exact instant, e.g. 15:25 for "in 1 hour" at
            // 14:25. They are returned unchanged even when they fall past midnight.
            if (isToday) {
                return hourBean.timeMillis;
            }
            // For another day only hour, minute and second are copied, e.g. a date item three days
            // ahead plus the 11:00 item gives 11:00:00 on that day; milliseconds stay as the date
            // item had them.
            cal.set(Calendar.HOUR_OF_DAY, hourCal.get(Calendar.HOUR_OF_DAY));
            cal.set(Calendar.MINUTE, hourCal.get(Calendar.MINUTE));
            cal.set(Calendar.SECOND, hourCal.get(Calendar.SECOND));
        }
        return cal.getTimeInMillis();
    }

    /**
     * 构建日期滚动列表数据
     */
    private @NonNull List<RemindDateBean> getDateList() {
        List<RemindDateBean> dataList = new ArrayList<>();
        // Every entry keeps the current time of day; buildRemindTime overwrites it with the hour
        // wheel's value for non-today picks.
        Calendar cal = Calendar.getInstance();
        RemindDateBean dateBean = new RemindDateBean();
        dateBean.hourOnly = false;
        dateBean.timeMillis = cal.getTimeInMillis();
        dateBean.label = parseDate(cal.getTime());
        dataList.add(dateBean);
        // Thirty further steps make the first 31 entries consecutive days starting today.
        for (int i = 0; i < 30; i++) {
            cal.add(Calendar.DAY_OF_MONTH, 1);
            dateBean = new RemindDateBean();
            dateBean.hourOnly = false;
            dateBean.timeMillis = cal.getTimeInMillis();
            dateBean.label = parseDate(cal.getTime());
            dataList.add(dateBean);
        }
        // Jumps to day 1 of the month reached by the 30th step, then adds day 1 of each following
        // month; starting on day 10 of month M, days run to day 9 of M+1, and monthly entries
        // cover M+2 through M+13, 43 entries in all.
        cal.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 12; i++) {
            cal.add(Calendar.MONTH, 1);
            dateBean = new RemindDateBean();
            dateBean.hourOnly = false;
            dateBean.timeMillis = cal.getTimeInMillis();
            dateBean.label = parseDate(cal.getTime());
            dataList.add(dateBean);
        }
        return dataList;
    }

    /**
     * 构建整天的小时滚动列表数据
     */
    private @NonNull List<RemindDateBean> getHourList() {
        List<RemindDateBean> hourList = new ArrayList<>();
        Calendar cal = Calendar.getInstance();
        // Any fixed day works here, because only hour, minute and second of these items are ever
        // read.
        cal.set(2020, 8, 8, 0, 0, 0);
        RemindDateBean dateBean = new RemindDateBean();
        dateBean.hourOnly = true;
        dateBean.timeMillis = cal.getTimeInMillis();
        dateBean.label = TimeUtil.getTime(cal.getTimeInMillis(), "HH:mm");
        hourList.add(dateBean);
        // Twenty-three more steps give 24 entries from 00:00 to 23:00; index 11 is 11:00, the
        // default chosen for non-today dates.
        for (int i = 0; i < 23; i++) {
            cal.add(Calendar.HOUR, 1);
            dateBean = new RemindDateBean();
            dateBean.hourOnly = true;
            dateBean.timeMillis = cal.getTimeInMillis();
            dateBean.label = TimeUtil.getTime(cal.getTimeInMillis(), "HH:mm");
            hourList.add(dateBean);
        }
        return hourList;
    }

    /**
     * 构建今天剩余的小时滚动列表数据
     */
    private @NonNull List<RemindDateBean> getTodayValidHourList() {
        List<RemindDateBean> hourList = new ArrayList<>();
        // Starts from now; the first three entries keep the current minutes and get relative
        // labels.
        Calendar cal = Calendar.getInstance();
        for (int i = 0; i < 23; i++) {
            cal.add(Calendar.HOUR, 1);
            // From the fourth step on, times are cut to the full hour and the loop stops at the
            // first time past today. At 14:25 this gives 15:25, 16:25, 17:25, then 18:00 to 23:00.
            // At 22:30 it gives 23:30, 00:30 and 01:30, then breaks, so the list always has at
            // least three entries.
            if (i >= 3) {
                if (!TimeUtil.isToday(cal.getTimeInMillis())) {
                    break;
                }
                cal.set(Calendar.MINUTE, 0);
                cal.set(Calendar.SECOND, 0);
            }
            RemindDateBean dateBean = new RemindDateBean();
            dateBean.hourOnly = true;
            dateBean.timeMillis = cal.getTimeInMillis();
            // The singular string is used for one hour and the plural for two and three; the count
            // fills the format's placeholder.
            if (i == 0) {
                dateBean.label = String.format(getString(R.string.in_d_hour), i + 1);
            } else if (i == 1) {
                dateBean.label = String.format(getString(R.string.in_d_hours), i + 1);
            } else if (i == 2) {
                dateBean.label = String.format(getString(R.string.in_d_hours), i + 1);
            } else {
                dateBean.label = TimeUtil.getTime(cal.getTimeInMillis(), "HH:mm");
            }
            hourList.add(dateBean);
        }
        return hourList;
    }

    /**
     * Gives a wheel the shared look: non-looping, five visible rows, colours from theme attributes
     * and fixed sizes for normal and selected text.
     */
    private void initWheelView(WheelView dv) {
        Context context = GlobalCache.getContext();
        dv.setWheelAdapter(new ArrayWheelAdapter<>(context));
        dv.setSkin(WheelView.Skin.Holo);
        dv.setLoop(false);
        dv.setWheelSize(5);
        dv.setLoop(false);
        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        style.backgroundColor = AttrUtils.INSTANCE.getAttrColor(context, R.attr.CMDialogBackgroundColor);
        style.textColor = context.getColor(R.color.color_888888);
        style.textSize = 15;
        style.selectedTextColor = context.getColor(R.color.black);
        style.selectedTextSize = 20;
        style.holoBorderWidth = DensityUtil.dp2px(context, 1);
        style.holoBorderColor = AttrUtils.INSTANCE.getAttrColor(context, R.attr.CMPrimaryDividerColor);
        dv.setStyle(style);
    }

    /**
     * The arguments bundle is empty; the dialog gets everything it needs from the clock and from
     * setCallBack.
     */
    public static RemindSelectDialog newInstance() {
        Bundle args = new Bundle();
        RemindSelectDialog fragment = new RemindSelectDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Dates in the current year get a localized month-and-day label, other dates also get the
     * year; null yields an empty label.
     */
    private static String parseDate(Date date) {
        if (date == null) {
            return "";
        }
        long d1 = date.getTime();
        long d2 = System.currentTimeMillis();
        if (TimeUtil.isSameYear(d1, d2)) {
            return TimeUtil.toLocalizedDateString(date, "MMMd");
        } else {
            return TimeUtil.toLocalizedDateString(date, "yMMMd");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_remind_select, container, false);

        TextView tvTips = view.findViewById(R.id.tv_tips);

        WheelView wheelViewDate = view.findViewById(R.id.wheel_view_date);
        WheelView wheelViewHour = view.findViewById(R.id.wheel_view_hour);

        TextView tvRemind = view.findViewById(R.id.tv_remind);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);

        // All three lists are computed once, from the clock at this moment; the date listener
        // below reuses the same two hour lists.
        List<RemindDateBean> dateList = getDateList();
        List<RemindDateBean> hourListD = getTodayValidHourList();
        List<RemindDateBean> hourListC = getHourList();

        initWheelView(wheelViewDate);
        initWheelView(wheelViewHour);

        wheelViewDate.setWheelData(dateList);
        // Opens on today with the first relative entry, one hour from now.
        wheelViewHour.setWheelData(hourListD);
        wheelViewDate.setSelection(0);
        wheelViewHour.setSelection(0);

        // On each date change, today gets the remaining-today list at its first entry, and any
        // other day gets the whole-day list at 11:00.
        wheelViewDate.setOnWheelItemSelectedListener((position, o) -> {
            if (o instanceof RemindDateBean) {
                RemindDateBean dateBean = (RemindDateBean) o;
                boolean isToday = TimeUtil.isToday(dateBean.timeMillis);
                if (isToday) {
                    wheelViewHour.resetDataFromTop(hourListD);
                    wheelViewHour.setSelection(0);
                } else {
                    wheelViewHour.resetDataFromTop(hourListC);
                    wheelViewHour.setSelection(11);
                }
            }
        });

        // The empty listener makes the tips text clickable, so taps on it are consumed there and
        // do not reach the root view's dismiss listener.
        tvTips.setOnClickListener(v -> {});

        tvRemind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long time = buildRemindTime(wheelViewDate, wheelViewHour);
                // Logs the result both as raw milliseconds and as a formatted local time before
                // handing it on.
                LogUtil.log("remind_mills", String.valueOf(time));
                LogUtil.log("remind_time", TimeUtil.getTime(time, "yyyy-MM-dd HH:mm"));
                if (remindListener != null) {
                    remindListener.callBack(time);
                }
                dismiss();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelListener != null) {
                    cancelListener.response();
                }
                dismiss();
            }
        });

        // bIsBackAble comes from BaseDialogFragment; when set, a tap on the root view outside the
        // child views acts like cancel.
        if (bIsBackAble) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cancelListener != null) {
                        cancelListener.response();
                    }
                    dismiss();
                }
            });
        }

        return view;
    }

    /**
     * Calling again replaces both listeners; the click handlers null-check each one before use.
     */
    public void setCallBack(ChirpSingleCallback<Long> remindListener, DialogResponseListener cancel) {
        this.remindListener = remindListener;
        this.cancelListener = cancel;
    }

    /**
     * 滚轮选项数据
     */
    private static class RemindDateBean extends BusinessBean {
        /**
         * True for hour-wheel items, whose text is just the label.
         */
        boolean hourOnly;
        String label;
        /**
         * Epoch milliseconds; for whole-day hour items only the time of day is meaningful.
         */
        long timeMillis;

        @NonNull
        @Override
        public String toString() {
            // Date items show "today" alone in place of the date, tomorrow and the day after get a
            // suffix after the date, and later days show the label only; the checks use the clock
            // at call time.
            if (hourOnly) {
                return label;
            }
            if (TimeUtil.isToday(timeMillis)) {
                return GlobalCache.getContext().getString(R.string.today);
            } else if (TimeUtil.isTomorrow(timeMillis)) {
                return label + " " + GlobalCache.getContext().getString(R.string.tomorrow);
            } else if (TimeUtil.is2DaysLater(timeMillis)) {
                return label + " " + GlobalCache.getContext().getString(R.string.two_days_later);
            } else {
                return label;
            }
        }
    }
}
