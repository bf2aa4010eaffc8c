/*
 * Bottom popup offering preview, delete or cancel for an attachment. The choice is reported as a
 * string through the callback's succeeded method. show rebuilds the window via init whenever it is
 * not visible and dims the host window to 0.5 alpha, and the dismiss listener restores 1.0.
 * Callers compare the received string with the PREVIEW and DELETE constants.
 */
package com.dalnonex.chirpmail.business.mail;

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
import com.dalnonex.chirpmail.application.ChirpOperationCallback;
import com.dalnonex.chirpmail.baselibrary.base.Host;

public class PreviewOrDeleteAttachmentPopUpWindow {

    private Host host;
    private PopupWindow popupWindow;
    private View contentView;
    private View parentView;
    /**
     * Receives "preview" or "delete". This class never calls failed, and cancel reports nothing.
     */
    private ChirpOperationCallback<String,String> callback;

    public PreviewOrDeleteAttachmentPopUpWindow(Host host, View parentView, ChirpOperationCallback<String,String> callback) {
        this.host = host;
        this.parentView = parentView;
        this.callback = callback;
    }

    /**
     * Dims or restores the whole activity window. It is called with 0.5 on show and with 1.0 from
     * the dismiss listener.
     */
    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = host.getActivityWithinHost().getWindow()
                .getAttributes();
        lp.alpha = bgAlpha;
        host.getActivityWithinHost().getWindow().setAttributes(lp);
    }

    private void initContentView(View view){
        TextView tvPreview = view.findViewById(R.id.tv_preview);
        TextView tvDelete = view.findViewById(R.id.tv_delete);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);

        // The callback fires before dismiss, so it runs while the popup is still visible and the
        // window is still dimmed.
        tvPreview.setOnClickListener(v -> {
            if (callback != null){
                callback.succeeded("preview");
            }
            dismiss();
        });
        tvDelete.setOnClickListener(v -> {
            if (callback != null){
                callback.succeeded("delete");
            }
            dismiss();
        });
        tvCancel.setOnClickListener(v -> {
            dismiss();
        });
    }

    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }


    /**
     * Builds a new window on each call. The content is inflated without a parent, so the
     * PopupWindow's MATCH_PARENT by WRAP_CONTENT size applies.
     */
    public void init() {
        contentView = LayoutInflater.from(host.getContextWithinHost()).inflate(R.layout.layout_pop_preview_or_delete_attachment, null);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setContentView(contentView);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // 设置弹出窗体的背景
        popupWindow.setBackgroundDrawable(new ColorDrawable());

        // Every dismissal path, including the back key and an outside touch, restores full window
        // opacity here.
        popupWindow.setOnDismissListener(() -> backgroundAlpha(1.0f));

        initContentView(contentView);
        //添加按键事件监听
        contentView.setFocusable(true); //设置获取焦点 否则无法监听
        contentView.setFocusableInTouchMode(true);
        contentView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Returns false even after dismissing, which leaves the back event unconsumed.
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
     * Ignored while visible, which prevents a second window from stacking on the first and dimming
     * the screen twice.
     */
    public void show() {
        if (isShowing()) {
            return;
        }
        init();
        popupWindow.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
        backgroundAlpha(0.5f);
    }

    /**
     * Same literals that are passed to the callback, so callers can match the result with equals
     * against these constants.
     */
    public static final String PREVIEW = "preview";
    public static final String DELETE = "delete";
}
