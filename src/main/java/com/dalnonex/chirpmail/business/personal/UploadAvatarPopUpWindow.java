/*
 * Shows a pop-up at the bottom of the screen that offers to take a photo or pick one from the
 * album for the avatar, and dims the host window while it is open. Unless a pop-up is already
 * showing, show builds a fresh PopupWindow through init and sets the window alpha to 0.5. The
 * dismiss listener restores the alpha to 1.0, so every way of closing (outside touch, back key or
 * an action) undoes the dimming. The camera action first asks for the camera permission through
 * RxPermissions and hands off to PhotoUtil only if it is granted.
 */
package com.dalnonex.chirpmail.business.personal;

import android.Manifest;
import android.annotation.SuppressLint;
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
import com.dalnonex.chirpmail.baselibrary.utils.ToastUtil;
import com.dalnonex.chirpmail.util.PhotoUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

public class UploadAvatarPopUpWindow {
    private Host host;
    private TextView mTakePhoto;
    private TextView mPicture;

    private PopupWindow popupWindow;
    private View contentView;
    private View parentView;

    public UploadAvatarPopUpWindow(Host host, View parentView) {
        this.host = host;
        this.parentView = parentView;
    }

    /**
     * 隐藏
     */
    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * 显示
     */
    public void show() {
        if (isShowing()) {
            return;
        }
        init();
        // Anchored at the bottom of the parent view's window with no offset; init must run first
        // because it creates popupWindow.
        popupWindow.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
        backgroundAlpha(0.5f);
    }

    /**
     * 初始化PopupWindow
     */
    public void init() {
        contentView = LayoutInflater.from(host.getContextWithinHost()).inflate(R.layout.layout_pop_upload_avatar,
                null);
        initContentView(contentView);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                .WRAP_CONTENT);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setContentView(contentView);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOnDismissListener(() -> {
            backgroundAlpha(1.0f);
        });

        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);
        // The back key on the content view dismisses the pop-up; returning false leaves the event
        // to other handlers.
        contentView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((keyCode == KeyEvent.KEYCODE_BACK) && popupWindow != null) {
                    popupWindow.dismiss();

                }
                return false;
            }
        });
    }

    /**
     * 设置背景透明度
     */
    private void backgroundAlpha(float alpha) {
        // Changes the alpha of the whole host activity window, not just the pop-up, which is why
        // the dismiss listener must reset it.
        WindowManager.LayoutParams lp = host.getActivityWithinHost().getWindow().getAttributes();
        lp.alpha = alpha;
        host.getActivityWithinHost().getWindow().setAttributes(lp);
    }

    /**
     * 初始化内容视图
     */
    @SuppressLint("CheckResult")
    private void initContentView(View view) {
        mTakePhoto = view.findViewById(R.id.tv_take_photo);
        mPicture = view.findViewById(R.id.tv_picture);

        mTakePhoto.setOnClickListener(v -> {
            // 动态确定拍照权限
            RxPermissions rxPermission = new RxPermissions(host.getActivityWithinHost());
            rxPermission.requestEachCombined(Manifest.permission.CAMERA)
                    .subscribe(permission -> {
                        if (permission.granted) {
                            PhotoUtil.photograph(host);
                            dismiss();
                        } else {
                            ToastUtil.showToast(host.getStringWithinHost(R.string.refuse_camera_permission_tips));
                        }
                    });

        });

        // Album selection asks for no permission here and closes the pop-up right after handing
        // off to PhotoUtil.
        mPicture.setOnClickListener(v -> {
            PhotoUtil.selectPictureFromAlbum(host);
            dismiss();
        });
    }

    /**
     * 判断pop是否显示
     */
    public boolean isShowing() {
        if (popupWindow != null) {
            return popupWindow.isShowing();
        }
        return false;
    }
}
