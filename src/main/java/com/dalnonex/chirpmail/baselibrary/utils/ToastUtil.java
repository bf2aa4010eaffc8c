/*
 * Shows custom-styled toasts from anywhere in the app, using the context held by GlobalCache. The
 * resource-id overloads resolve the string and pass it to the String overloads, which call the
 * three- or four-argument showToast builders. The builders inflate layout_toast, paint it blue for
 * messages and red otherwise, and show it only while GlobalCache reports the app in the
 * foreground. A call from a background thread is reposted to the main looper through
 * showOnMainThread, which carries only the text and the message flag. The convenience overloads
 * return null; only the builders return the Toast they built on the main thread.
 */
package com.dalnonex.chirpmail.baselibrary.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dalnonex.chirpmail.baselibrary.R;
import com.dalnonex.chirpmail.baselibrary.environment.GlobalCache;

/**
 * 吐司类
 */

public class ToastUtil {
    public static Toast showMessage(int Id) {
        return showMessage(GlobalCache.getContext().getResources().getString(Id));
    }

    public static Toast showMessageCenter(int Id) {
        return showMessageCenter(GlobalCache.getContext().getResources().getString(Id));
    }

    /**
     * On the main thread this shows the toast at once; otherwise it posts the same work to the
     * main looper. Either way the toast comes from showMessage or showToast(String), so it takes
     * their long duration and bottom placement, whatever the first caller passed.
     */
    private static void showOnMainThread(final String message, final boolean isMessage) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (isMessage) {
                showMessage(message);
            } else {
                showToast(message);
            }
        } else {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (isMessage) {
                        showMessage(message);
                    } else {
                        showToast(message);
                    }
                }
            });
        }
    }


    public static Toast showShortMessage(int Id) {
        return showShortMessage(GlobalCache.getContext().getResources().getString(Id));
    }

    public static Toast showToast(int Id) {
        return showToast(GlobalCache.getContext().getResources().getString(Id));
    }

    /**
     * Blue background, long duration, at the bottom. The built Toast is discarded and null is
     * returned.
     */
    public static Toast showMessage(String str) {
        showToast(str, Toast.LENGTH_LONG, true);
        return null;
    }

    /**
     * Short blue toast at the screen centre with no offset.
     */
    public static Toast showMessageCenter(String str) {
        showToast(str, Toast.LENGTH_SHORT, true, Gravity.CENTER);
        return null;
    }


    public static Toast showShortMessage(String str) {
        showToast(str, Toast.LENGTH_SHORT, true);
        return null;
    }

    /**
     * Red variant with a long duration.
     */
    public static Toast showToast(String str) {
        showToast(str, Toast.LENGTH_LONG, false);
        return null;
    }


    /**
     * 吐司
     *
     * @param str
     */
    public static Toast showToast(String str, int duration, boolean isMessage) {
        // Null or empty text shows nothing and returns null.
        if (TextUtils.isEmpty(str)) {
            return null;
        }

        // Off the main thread the toast is reposted and null is returned, because no Toast exists
        // yet on this call.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            showOnMainThread(str, isMessage);
            return null;
        }

        View view = LayoutInflater.from(GlobalCache.getContext()).inflate(R.layout.layout_toast, null);
        TextView text = view.findViewById(R.id.text);
        if (isMessage) {
            view.setBackground(GlobalCache.getContext().getDrawable(R.drawable.shape_toast_blue_bg));
        } else {
            view.setBackground(GlobalCache.getContext().getDrawable(R.drawable.shape_toast_red_bg));
        }

        text.setText(str);
        Toast toast = new Toast(GlobalCache.getContext());
        // The y offset of 100 pixels lifts the toast above the bottom edge.
        toast.setGravity(Gravity.BOTTOM, 0, 100);
        toast.setDuration(duration);
        toast.setView(view);

        // While the app is in the background, the toast is built and returned but never shown.
        if (!GlobalCache.getInstance().appIsBack()) {
            toast.show();
        }

        return toast;
    }

    /**
     * 吐司
     *
     * @param str
     */
    public static Toast showToast(String str, int duration, boolean isMessage, int gravity) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            showOnMainThread(str, isMessage);
            return null;
        }

        View view = LayoutInflater.from(GlobalCache.getContext()).inflate(R.layout.layout_toast, null);
        TextView text = view.findViewById(R.id.text);
        if (isMessage) {
            view.setBackground(GlobalCache.getContext().getDrawable(R.drawable.shape_toast_blue_bg));
        } else {
            view.setBackground(GlobalCache.getContext().getDrawable(R.drawable.shape_toast_red_bg));
        }
        text.setText(str);
        Toast toast = new Toast(GlobalCache.getContext());
        // Uses the gravity the caller chose, with zero offsets, for example Gravity.CENTER from
        // showMessageCenter.
        toast.setGravity(gravity, 0, 0);
        toast.setDuration(duration);
        toast.setView(view);

        if (!GlobalCache.getInstance().appIsBack()) {
            toast.show();
        }

        return toast;
    }

    /**
     * 吐司
     *
     * @param str
     */
    public static Toast showToast(String str, int x, int y) {
        // A repost from here passes isMessage as false, so it appears as the red custom toast
        // rather than the plain one built below.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            showOnMainThread(str, false);
            return null;
        }

        // Uses the platform's default toast view, not layout_toast, centred and shifted by x and
        // y.
        Toast toast = Toast.makeText(GlobalCache.getContext(), str, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, x, y);

        if (!GlobalCache.getInstance().appIsBack()) {
            toast.show();
        }

        return toast;
    }
}
