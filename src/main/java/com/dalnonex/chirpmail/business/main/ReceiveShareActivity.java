/*
 * Receives content shared from other apps and routes it into mail writing. If no mailbox exists
 * yet, it opens the add-mailbox screen, flagged as coming from a share, and closes. Otherwise
 * receiveShareIntent fills shareAttachments and shareText. onCreate then posts them as events to a
 * WriteMailActivity already on top, or passes them to MainActivity. Both branches of onCreate end
 * in finish(), so the activity never shows its own content.
 */
package com.dalnonex.chirpmail.business.main;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.application.Constants;
import com.dalnonex.chirpmail.baselibrary.manager.AppCache;
import com.dalnonex.chirpmail.baselibrary.utils.ListUtil;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.bean.eventbus.MessageEvent;
import com.dalnonex.chirpmail.business.mail.WriteMailActivity;
import com.dalnonex.chirpmail.business.mailbox.addmailbox.CheckMailBoxActivity;
import com.dalnonex.chirpmail.dbmodule.MailAttachments;
import com.dalnonex.chirpmail.util.AttachmentUtil;
import com.dalnonex.chirpmail.util.daoutil.MailBoxesDaoUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ReceiveShareActivity extends Activity {

    /**
     * Attachments built from shared stream URIs; set to a new empty list each time a non-null
     * intent is parsed.
     */
    private List<MailAttachments> shareAttachments;
    /**
     * Shared EXTRA_TEXT, or an empty string when the intent carried none.
     */
    private String shareText;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 若用户没有邮箱，先去添加邮箱
        if (ListUtil.isEmpty(MailBoxesDaoUtil.getInstance().loadAll())) {
            Intent intent = new Intent(this, CheckMailBoxActivity.class);
            intent.putExtra(Constants.FROM_SHARE, true);
            startActivity(intent);
            // Slides the add-mailbox screen in from the bottom while this one fades out.
            overridePendingTransition(R.anim.translate_bottom_in,
                    R.anim.alpha_out);
            finish();
            return;
        }

        // Parses before routing; when neither text nor attachments were found, nothing is
        // forwarded and the activity just closes.
        receiveShareIntent(getIntent());
        if (!ListUtil.isEmpty(shareAttachments)
                || !TextUtils.isEmpty(shareText)) {
            Activity topActivity = AppCache.getInstance().getTopActivity();
            // An open compose screen on top receives the content over EventBus instead of a new
            // screen being opened; text and attachments go as separate events, each only when
            // present.
            if (topActivity instanceof WriteMailActivity) {
                if (!TextUtils.isEmpty(shareText)) {
                    EventBus.getDefault().post(new MessageEvent<>(MessageEvent.SHARE_TEXT, shareText));
                }
                if (!ListUtil.isEmpty(shareAttachments)) {
                    EventBus.getDefault().post(new MessageEvent<>(MessageEvent.SHARE_ATTACHMENT, shareAttachments));
                }
            } else {
                // Any other top activity leads to MainActivity, which gets both values, even if
                // one of them is empty.
                MainActivity.actionStartForReceiveShare(this, shareAttachments, shareText);
            }
        }
        finish();
    }

    /**
     * Handles ACTION_SEND (one EXTRA_STREAM URI) and ACTION_SEND_MULTIPLE (a URI list); any other
     * action, or a null MIME type, leaves both fields empty. Any exception is logged and
     * swallowed, keeping what was collected before it.
     */
    private void receiveShareIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        try {
            // Reset first so a later failure still leaves both fields non-null.
            shareAttachments = new ArrayList<>();
            shareText = "";
            String action = intent.getAction();
            String type = intent.getType(); // 分享的数据类型
            if (Intent.ACTION_SEND.equals(action) && type != null) {
                LogUtil.log("ReceiveShare" + "_type", type);
                String txt = intent.getStringExtra(Intent.EXTRA_TEXT);
                if (txt != null) {
                    LogUtil.log("ReceiveShare" + "_text", txt);
                    shareText = txt;
                }
                Uri fileUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                // A null result adds no attachment.
                MailAttachments mailAttachments = AttachmentUtil.uriToMailAttachment(fileUri, false);
                if (mailAttachments != null) {
                    LogUtil.log("ReceiveShare", mailAttachments.filename);
                    shareAttachments.add(mailAttachments);
                }
            } else if (Intent.ACTION_SEND_MULTIPLE.equals(action) && type != null) {
                LogUtil.log("ReceiveShare" + "_type", type);
                String txt = intent.getStringExtra(Intent.EXTRA_TEXT);
                if (txt != null) {
                    LogUtil.log("ReceiveShare" + "_text", txt);
                    shareText = txt;
                }
                ArrayList<Uri> fileUris = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
                // URIs are converted one by one; e.g. three URIs where the second converts to null
                // give two attachments.
                if (!ListUtil.isEmpty(fileUris)) {
                    for (Uri uri : fileUris) {
                        MailAttachments mailAttachments = AttachmentUtil.uriToMailAttachment(uri, false);
                        if (mailAttachments == null) {
                            continue;
                        }
                        LogUtil.log("ReceiveShare", mailAttachments.filename);
                        shareAttachments.add(mailAttachments);
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.log("ReceiveShare" + "_error", e.getMessage());
            LogUtil.logError(e);
        }
    }
}
