/*
 * Bottom popup that lists every stored mailbox and reports the one tapped through the callback.
 * show builds a fresh popup each time through init, which inflates the layout, reloads all
 * mailboxes and wires the list. It then dims the host window to half opacity. Every dismissal
 * path, whether item tap, cancel, back key or outside touch, goes through PopupWindow.dismiss,
 * whose listener restores full opacity. Only a successful choice reaches the callback; cancelling
 * reports nothing.
 */
package com.dalnonex.chirpmail.business.contacts.select;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.application.ChirpOperationCallback;
import com.dalnonex.chirpmail.baselibrary.base.Host;
import com.dalnonex.chirpmail.business.mail.SelectMailboxeAdapterInPersonCard;
import com.dalnonex.chirpmail.dbmodule.MailBoxes;
import com.dalnonex.chirpmail.util.daoutil.MailBoxesDaoUtil;

import java.util.List;

public class SelectMailboxPopUpWindowForCreateConversation {
    private Host host;
    private PopupWindow popupWindow;
    private View contentView;
    private View parentView;
    private ChirpOperationCallback<MailBoxes, String> callback;

    public SelectMailboxPopUpWindowForCreateConversation(Host host, View parentView,
                                                         ChirpOperationCallback<MailBoxes, String> callback) {
        this.host = host;
        this.parentView = parentView;
        this.callback = callback;
    }

    /**
     * Changes the opacity of the whole host activity window, not just the popup, so it must always
     * be reset to 1 on dismissal.
     */
    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = host.getActivityWithinHost().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        host.getActivityWithinHost().getWindow().setAttributes(lp);
    }

    private void initContentView(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.rv_select_mailbox);
        TextView cancelTV = view.findViewById(R.id.tv_cancel);

        // Mailboxes are read synchronously on each init, so the list reflects the database at the
        // moment show is called.
        List<MailBoxes> mailBoxesList = MailBoxesDaoUtil.getInstance().loadAll();

        recyclerView.setLayoutManager(new LinearLayoutManager(host.getContextWithinHost(),
                OrientationHelper.VERTICAL, false));

        BaseQuickAdapter<MailBoxes, BaseViewHolder> adapter =
                new SelectMailboxeAdapterInPersonCard(R.layout.item_select_mailbox_in_person_card, mailBoxesList);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MailBoxes mailBoxes = (MailBoxes) adapter.getItem(position);
                // The callback runs before dismiss, so the background is still dimmed while it
                // runs.
                callback.succeeded(mailBoxes);
                dismiss();
            }
        });

        cancelTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    public void dismiss() {
        // Safe to call before init or after an earlier dismiss, since both cases are checked.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public void init() {
        contentView = LayoutInflater.from(host.getContextWithinHost())
                .inflate(R.layout.layout_pop_window_select_mailbox_for_create_conversation, null);
        initContentView(contentView);
        // Full width and content height, so with BOTTOM gravity the popup sits as a sheet at the
        // foot of the screen.
        popupWindow = new PopupWindow(contentView,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setContentView(contentView);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // An empty background drawable lets the outside-touch setting take effect on platform
        // versions that need a background for it.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        // Any dismissal path, including outside touches, restores the window opacity here.
        popupWindow.setOnDismissListener(() -> backgroundAlpha(1f));
        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);
        // The content view must be focusable, as set just above, to receive the back key.
        contentView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // The back key closes the popup. false is returned so the event is not consumed.
                if (i == KeyEvent.KEYCODE_BACK && popupWindow != null) {
                    popupWindow.dismiss();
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


    public void show() {
        // Calling show again while the popup is open does nothing, which avoids a second window
        // and a second round of dimming.
        if (isShowing()) {
            return;
        }
        init();
        // The window is shown first and only then dimmed, so a failed show never leaves the
        // background dimmed.
        popupWindow.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
        backgroundAlpha(0.5f);
    }
}
