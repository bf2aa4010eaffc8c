/*
 * Popup anchored at the bottom of a parent view that offers reply, reply-all and forward for one
 * stored mail identified by pkid. show builds a fresh PopupWindow through init whenever none is
 * showing, displays it, and dims the host activity's window to half opacity. The dismiss listener
 * runs on every dismissal and restores full opacity. Reply and reply-all open WriteMailActivity
 * with the reply type and pkid as extras, while forward is handed to ForwardUtil.
 */
package com.dalnonex.chirpmail.business.mail;

import com.dalnonex.chirpmail.application.Constants;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.baselibrary.base.Host;
import com.dalnonex.chirpmail.bean.viewbean.InReplyType;
import com.dalnonex.chirpmail.util.ForwardUtil;

public class InReplyOrForwardPopUpWindow {

    private Host host;
    private PopupWindow popupWindow;
    private View contentView;
    private View parentView;
    /**
     * Primary key of the mail being answered. It is passed unchanged to the compose screen or to
     * ForwardUtil.
     */
    private Long pkid;

    public InReplyOrForwardPopUpWindow(Host host, View parentView, Long pkid) {
        this.host = host;
        this.parentView = parentView;
        this.pkid = pkid;
    }

    /**
     * Changes the alpha of the whole activity window, not just the popup, which produces the
     * dimmed backdrop: 0.5 on show and 1.0 on dismiss.
     */
    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = host.getActivityWithinHost().getWindow()
                .getAttributes();
        lp.alpha = bgAlpha;
        host.getActivityWithinHost().getWindow().setAttributes(lp);
    }

    private void initContentView(View view){
        TextView tvInReply = view.findViewById(R.id.tv_in_reply);
        TextView tvInReplyAll = view.findViewById(R.id.tv_in_reply_all);
        TextView tvForward = view.findViewById(R.id.tv_forward);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);

        // The activity is started before the popup is dismissed. overridePendingTransition is
        // called right after the start so the slide-in animation applies to that transition.
        tvInReply.setOnClickListener(v -> {
            Intent intent = new Intent(host.getContextWithinHost(),WriteMailActivity.class);
            intent.putExtra(Constants.IN_REPLY_TYPE, InReplyType.InReply);
            intent.putExtra(Constants.PKID, pkid);
            host.startActivityWithinHost(intent);
            host.getActivityWithinHost().overridePendingTransition(R.anim.translate_bottom_in, R.anim.alpha_out);
            dismiss();
        });
        tvInReplyAll.setOnClickListener(v -> {
            Intent intent = new Intent(host.getContextWithinHost(),WriteMailActivity.class);
            intent.putExtra(Constants.IN_REPLY_TYPE, InReplyType.InReplyAll);
            intent.putExtra(Constants.PKID, pkid);
            host.startActivityWithinHost(intent);
            host.getActivityWithinHost().overridePendingTransition(R.anim.translate_bottom_in, R.anim.alpha_out);
            dismiss();
        });

        // Forward dismisses first, which restores window alpha, before ForwardUtil is given the
        // host and parent view.
        tvForward.setOnClickListener(v -> {
            dismiss();
            ForwardUtil forwardUtil = new ForwardUtil(host,parentView);
            forwardUtil.forwardMail(pkid, 2, null, "", "");
        });

        tvCancel.setOnClickListener(v -> {
            dismiss();
        });
    }

    /**
     * Does nothing when init has not run yet or the popup is already hidden.
     */
    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }


    /**
     * A null root is passed because the PopupWindow, not a parent layout, gives the content its
     * MATCH_PARENT width and WRAP_CONTENT height. SuppressLint hides the lint warning this causes.
     */
    @SuppressLint("InflateParams")
    public void init() {
        contentView = LayoutInflater.from(host.getContextWithinHost()).inflate(R.layout.layout_pop_inreply_or_forward, null);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setContentView(contentView);
        popupWindow.setFocusable(true);
        // Focusable plus outside-touchable lets a tap outside close the popup. The empty
        // ColorDrawable below supplies the non-null background that older PopupWindow versions
        // need for outside touches and the back key to dismiss it.
        popupWindow.setOutsideTouchable(true);
        // 设置弹出窗体的背景
        popupWindow.setBackgroundDrawable(new ColorDrawable());

        // Runs on every dismissal, whether from a row, an outside touch or the back key, so the
        // dim is always undone.
        popupWindow.setOnDismissListener(() -> backgroundAlpha(1.0f));

        initContentView(contentView);
        //添加按键事件监听
        contentView.setFocusable(true); //设置获取焦点 否则无法监听
        contentView.setFocusableInTouchMode(true);
        contentView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the back key dismisses. Returning false leaves the event unconsumed for
                // further handling.
                if (keyCode == KeyEvent.KEYCODE_BACK){
                    if (popupWindow != null){
                        popupWindow.dismiss();
                    }
                }
                return false;
            }
        });
    }

    public boolean isShowing() {
        if (popupWindow != null) {
            return popupWindow.isShowing();
        }
        return false;
    }

    /**
     * A call while the popup is visible is ignored. Otherwise init rebuilds the window and its
     * listeners, replacing any earlier instance.
     */
    public void show() {
        if (isShowing()) {
            return;
        }
        init();
        popupWindow.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
        backgroundAlpha(0.5f);
    }
}
