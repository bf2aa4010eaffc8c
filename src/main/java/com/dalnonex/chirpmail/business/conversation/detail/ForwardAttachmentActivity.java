/*
 * Forwards a single attachment read from the intent under Constants.FORWARD_ATTACHMENT. initView
 * wraps it in a one-element list and hands it, together with the root view, to
 * ForwardUtil.forwardAttachments, passing null and two empty strings as the other arguments. The
 * activity registers on EventBus in onCreate and unregisters in onDestroy. It closes itself when
 * the DISMISS_FORWARD_ATTACHMENT_ACTIVITY event arrives. Both finish paths play the same exit
 * animation.
 */
package com.dalnonex.chirpmail.business.conversation.detail;

import com.dalnonex.chirpmail.application.Constants;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.baselibrary.base.HPBaseActivity;
import com.dalnonex.chirpmail.bean.eventbus.MessageEvent;
import com.dalnonex.chirpmail.dbmodule.MailAttachments;
import com.dalnonex.chirpmail.util.ForwardUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ForwardAttachmentActivity extends HPBaseActivity {

    private View rootView;
    private MailAttachments attachment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initIntent runs before createView, so the attachment field is set before any view setup
        // reads it.
        EventBus.getDefault().register(this);
        initIntent();
        createView();
    }

    private void initIntent() {
        // If the extra is missing, attachment stays null and initView passes a list holding a
        // single null.
        attachment = (MailAttachments) getIntent().getSerializableExtra(Constants.FORWARD_ATTACHMENT);
    }

    @Override
    public int setLayout() {
        return R.layout.activity_select_contacts_for_forward;
    }

    @Override
    public void finish() {
        super.finish();
        // The transition is overridden after finishing so the screen slides out to the bottom.
        overridePendingTransition(R.anim.alpha_in, R.anim.translate_bottom_out);
    }

    @Override
    public void finishCurrent() {
        super.finishCurrent();
        overridePendingTransition(R.anim.alpha_in, R.anim.translate_bottom_out);
    }
    /**
     * Delivered on the main thread because it finishes the activity; any other message is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("CheckResult")
    public void finishSelf(MessageEvent messageEvent) {
        if (MessageEvent.DISMISS_FORWARD_ATTACHMENT_ACTIVITY.equals(messageEvent.getMessage())) {
            finishCurrent();
        }
    }

    @Override
    public void initView() {
        rootView = findViewById(R.id.root_view);
        List<MailAttachments> selectAttachments = new ArrayList<>();
        selectAttachments.add(attachment);
        new ForwardUtil(this, rootView).forwardAttachments(selectAttachments, null, "", "");
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
