/*
 * Forwards a stored mail, a set of attachments, plain text or content shared into the app. Each
 * forward goes either straight into a known conversation or through a contact picker. Both routes
 * open a LeaveMessageDialog for an extra note and build the final HTML body with
 * buildNewBodyWithTemplate. They end in forward, which saves the sent copy on an IO thread and
 * then hands a MessageBuilder or Exchange XML to SendMailManager on the main thread. When several
 * contacts are picked, the user first chooses the sender address and then whether to send one
 * message per recipient or one message to all. The receiveShare flag is state shared across calls
 * that changes the subject and the send call used by forward.
 */
package com.dalnonex.chirpmail.util;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;

import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.application.ChirpOperationCallback;
import com.dalnonex.chirpmail.baselibrary.base.FragmentController;
import com.dalnonex.chirpmail.baselibrary.base.Host;
import com.dalnonex.chirpmail.baselibrary.environment.GlobalCache;
import com.dalnonex.chirpmail.baselibrary.utils.ListUtil;
import com.dalnonex.chirpmail.baselibrary.utils.dialog.DialogResponseListener;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.bean.eventbus.MessageEvent;
import com.dalnonex.chirpmail.bean.server.resp.TailsResp;
import com.dalnonex.chirpmail.bean.viewbean.SelectContactsType;
import com.dalnonex.chirpmail.business.account.AccountInfoManager;
import com.dalnonex.chirpmail.business.attachments.LeaveMessageDialog;
import com.dalnonex.chirpmail.business.contacts.select.SelectContactsFragment;
import com.dalnonex.chirpmail.business.contacts.select.SelectForwardTypeDialog;
import com.dalnonex.chirpmail.business.conversation.detail.ConversationDetailActivity;
import com.dalnonex.chirpmail.business.mail.WriteMailActivity;
import com.dalnonex.chirpmail.dbmodule.Contacts;
import com.dalnonex.chirpmail.dbmodule.Conversations;
import com.dalnonex.chirpmail.dbmodule.MailAttachments;
import com.dalnonex.chirpmail.dbmodule.MailBoxes;
import com.dalnonex.chirpmail.dbmodule.MailContents;
import com.dalnonex.chirpmail.dbmodule.MailHeaders;
import com.dalnonex.chirpmail.manager.SendMailManager;
import com.dalnonex.chirpmail.manager.dao.DaoManager;
import com.dalnonex.chirpmail.util.cleantext.StringKit;
import com.dalnonex.chirpmail.util.daoutil.MailAttachmentsDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.MailBoxesDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.MailContentsDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.MailHeadersDaoUtil;
import com.dalnonex.chirpmail.view.dialog.DialogManager;
import com.libmailcore.MessageBuilder;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class ForwardUtil {

    /**
     * Values for forwardMail's from argument: 1 opens the contact picker and 2 opens
     * WriteMailActivity; any other value makes forwardMail do nothing outside the conversation
     * route.
     */
    public static final int FROM_CONVERSATION_DETAIL = 1;
    public static final int FROM_MAIN_DETAIL = 2;
    /**
     * Supplies strings, context, the fragment manager and activity launching for every dialog and
     * screen opened here.
     */
    Host host;
    /**
     * Passed unchanged to CreateConversationUtil.selectSendAddress when the sender address is
     * chosen.
     */
    private View rootView;
    /**
     * Set by receiveShare and not cleared in this class, so later forwards through the same
     * instance also keep the original subject, send with sendMail and open the conversation
     * screen.
     */
    private boolean receiveShare = false;

    public ForwardUtil(Host host, View rootView) {
        this.host = host;
        this.rootView = rootView;
    }

    /**
     * Builds the HTML body of a forward. Callers pass the dialog's note as the first text argument
     * and the original body as signatureBody. ForwardMail appends the stored signature and a quote
     * of the original mail and ignores signatureBody. ReceiveShare or ForwardAttachment with an
     * empty signatureBody and at least one attachment gives the note plus the attachment template.
     * If there is no template, the signature is used instead. Any other case returns signatureBody
     * unchanged and drops the note, e.g. ForwardText returns the original text as is.
     */
    final String buildNewBodyWithTemplate(Long originMailId, String body, String signatureBody,
                                          List<MailAttachments> attachments, SelectContactsType type) {
        String newBody;
        // Html.toHtml turns the plain note into HTML markup; an empty or null note skips the
        // conversion and adds nothing.
        if (TextUtils.isEmpty(body)) {
            newBody = "";
        } else {
            newBody = Html.toHtml(new SpannableString(body));
        }
        if (SelectContactsType.ForwardMail == type) {
            newBody += "<br><br>";
            newBody += SignatureUtil.getSignatureBeanFromDB().html;
            newBody += "<br><br>";
            MailHeaders mailHeaders = MailHeadersDaoUtil.getInstance().queryMailHeaders(originMailId);
            // The quote is built from the original header row looked up by originMailId, which is
            // a real id only on the forwardMail routes.
            newBody += SendMailManager.setReplyQuote(mailHeaders, true, 2);
            return newBody;
        }
        if (TextUtils.isEmpty(signatureBody) && !ListUtil.isEmpty(attachments) && (
                SelectContactsType.ReceiveShare == type ||
                        SelectContactsType.ForwardAttachment == type)) {

            // The template depends on the message type derived from the attachment list; an empty
            // template falls back to the stored signature.
            String template = AttachmentUtil.getAttachmentsTemplate(AttachmentUtil.getMessageType(attachments));
            if (TextUtils.isEmpty(template)) {
                signatureBody = newBody + "<br><br>" + SignatureUtil.getSignatureBeanFromDB().html;
            } else {
                signatureBody = newBody + "<br><br>" + template;
            }
        }
        return signatureBody;
    }

    //一次发送一封
    @SuppressLint("CheckResult")
    private void forward(final String fromAddress, final String toAddress, final List<MailAttachments> attachments,
                         final String subject, final String content, String refMessageId) {
        // Shares keep their subject; other forwards get the localized forward prefix in front of
        // the subject as cleaned by StringKit.extractSubject.
        final String subjectCopy;
        if (receiveShare) {
            subjectCopy = subject;
        } else {
            subjectCopy = host.getStringWithinHost(R.string.fw_upper) +
                    StringKit.extractSubject(subject);
        }
        final String toAddress2;
        // The comparison is case-sensitive; a recipient string that differs from the sender is
        // passed through removeTargetAddress together with the sender, while an exact match is
        // kept as is.
        if (!toAddress.equals(fromAddress)) {
            toAddress2 = MailHeaderUtil.removeTargetAddress(toAddress, fromAddress);
        } else {
            toAddress2 = toAddress;
        }

        // One id per call is used for both the saved copy and the outgoing message, so in
        // per-address mode each recipient's message gets its own id.
        final String newMessageId = StringKit.buildNewMessageId();

        // Saving runs on an IO thread and the returned row id drives sending on the main thread;
        // errors anywhere in the chain go to LogUtil.logError.
        Observable.create((ObservableOnSubscribe<Long>) e -> {
            e.onNext(SendMailManager.saveSendByMe(refMessageId, newMessageId, fromAddress, subjectCopy, toAddress2,
                    "", "", content, attachments, "", -1));
            e.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bodyId -> {
                    // A negative id means the save produced no row, so nothing is sent.
                    if (bodyId < 0) {
                        DaoManager.bark();
                        return;
                    }
                    MailBoxes mailBoxes = MailBoxesDaoUtil.getInstance().getMailboxesByAddress(fromAddress);

                    MessageBuilder messageBuilder = new MessageBuilder();
                    String exchangeXML = "";
                    TailsResp tailsResp = AccountInfoManager.getTails();
                    // The account's normal tail is added only to the outgoing message; the saved
                    // copy above keeps the content without it.
                    String normalTail = content + (TextUtils.isEmpty(tailsResp.normal) ? "" : tailsResp.normal);
                    // Exchange accounts fill the XML and keep the empty MessageBuilder; other
                    // accounts fill the builder and keep an empty XML string, and both values are
                    // passed on in each case.
                    boolean isExchange = mailBoxes.is_exchange != 0;
                    if (isExchange) {
                        exchangeXML = SendMailManager.getMessageXml(refMessageId, newMessageId, fromAddress,
                                subjectCopy, toAddress2, "", "", normalTail, attachments, "");
                    } else {
                        messageBuilder = SendMailManager.getMessageBuilder(refMessageId, newMessageId, fromAddress,
                                subjectCopy, toAddress2, "", "", normalTail, attachments, "", -1);
                    }
                    // Shares are sent with sendMail and then open the conversation of the saved
                    // message; other forwards use forwardMail and stay on the current screen.
                    if (receiveShare) {
                        SendMailManager.sendMail(mailBoxes, bodyId, messageBuilder, exchangeXML);
                        jumpToConversationDetail(bodyId);
                    } else {
                        SendMailManager.forwardMail(mailBoxes, bodyId, messageBuilder, exchangeXML);
                    }
                }, LogUtil::logError);
    }

    private void forwardToConversation(SelectContactsType type, Conversations conversations, Long originMailId,
                                       String fromAddress, String toAddress, List<MailAttachments> attachments,
                                       String subject, String body, String refMessageId) {
        // The dialog is prefilled with the known recipient and the original body, and no cancel
        // listener is given.
        LeaveMessageDialog leaveMessageDialog = LeaveMessageDialog.newInstance(originMailId, conversations,
                toAddress, body, attachments);
        // On confirm the note goes through buildNewBodyWithTemplate, one message goes to
        // toAddress, and a MessageEvent with code "39" is posted on the default EventBus.
        leaveMessageDialog.setCallBack(signatureBody -> {
            String newBody = buildNewBodyWithTemplate(originMailId, signatureBody, body, attachments, type);
            forward(fromAddress, toAddress, attachments, subject, newBody, refMessageId);
            EventBus.getDefault().post(new MessageEvent<>("39"));
        }, null);
        leaveMessageDialog.show(host.getFragmentManagerWithinHost(), "LeaveMessageDialog");
    }

    @SuppressLint("CheckResult")
    private void jumpToConversationDetail(Long mailHeaderId) {
        // Waits 100 ms, then on the main thread loads the header by the saved id and opens its
        // conversation by talk_key. CLEAR_TOP removes activities above an existing
        // ConversationDetailActivity in the task.
        Observable.timer(100, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
            MailHeaders mailHeaders = MailHeadersDaoUtil.getInstance().queryMailHeaders(mailHeaderId);
            Intent intent = new Intent(host.getContextWithinHost(), ConversationDetailActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("316", mailHeaders.talk_key);
            host.startActivityWithinHost(intent);
        }, LogUtil::logError);
    }

    private void selectForwardAddresses(Long originMailId, SelectContactsType type, String subject, String body,
                                        String refMessageId, final List<MailAttachments> attachments) {
        // Share data and forward data use different setters; only the forward variant receives
        // originMailId.
        SelectContactsFragment fragment = SelectContactsFragment.newInstance();
        if (SelectContactsType.ReceiveShare == type) {
            fragment.setShareDate(subject, body, attachments);
        } else {
            fragment.setForwardDate(originMailId, subject, body, attachments);
        }
        fragment.setCallback(new ChirpOperationCallback<Set<Contacts>, String>() {
            @Override
            public void succeeded(Set<Contacts> contacts) {
                // A null or empty selection does nothing. Addresses go into a HashSet, so contacts
                // with the same address count once, which decides the single or multiple recipient
                // split in selectSendAddress.
                if (contacts != null && contacts.size() > 0) {
                    Set<String> addresses = new HashSet<>();
                    Iterator<Contacts> iterator = contacts.iterator();
                    while (iterator.hasNext()) {
                        Contacts contact = iterator.next();
                        String address = contact.address;
                        addresses.add(address);
                    }

                    // The joined string is only used to prefill the note dialog; sending later
                    // uses the address set itself.
                    String s = MailHeaderUtil.appendStringByDot(new ArrayList<>(addresses));

                    LeaveMessageDialog leaveMessageDialog = LeaveMessageDialog.newInstance(
                            originMailId, null, s, body, attachments);

                    leaveMessageDialog.setCallBack(new LeaveMessageDialog.DialogLeaveMessageListener() {
                        @Override
                        public void response(String signatureBody) {
                            String newBody = buildNewBodyWithTemplate(originMailId, signatureBody, body,
                                    attachments, type);
                            selectSendAddress(addresses, attachments, subject, newBody, refMessageId, fragment);
                        }
                    }, new DialogResponseListener() {
                        @Override
                        public void response() {
                            // Only for shares are the picked addresses handed to
                            // cancelContactSelect; other types leave the picker as is.
                            if (SelectContactsType.ReceiveShare == type) {
                                fragment.cancelContactSelect(addresses);
                            }
                        }
                    });
                    leaveMessageDialog.show(host.getFragmentManagerWithinHost(), "LeaveMessageDialog");
                }
            }

            // Picker failures are ignored.
            @Override
            public void failed(String errMsg) {
            }
        }, type, null);
        // The picker is added as a fragment that slides in from the bottom and out to the bottom.
        FragmentController.addFragment(host.getFragmentManagerWithinHost(), fragment,
                SelectContactsFragment.TAG,
                R.anim.translate_bottom_in, R.anim.translate_bottom_out);
    }

    /**
     * Asks for the sender address, then either sends once to a single recipient or, for two or
     * more distinct addresses, lets the user choose the forward mode. fragment may be null and is
     * dismissed only after sending has started.
     */
    final void selectSendAddress(Set<String> addresses, List<MailAttachments> attachments, String subject,
                                 String body, String refMessageId, SelectContactsFragment fragment) {
        CreateConversationUtil.selectSendAddress(host, rootView, addresses, new ChirpOperationCallback<String, String>() {
            @Override
            public void succeeded(String choiceAddress) {
                // Example: {a@x} sends one message to a@x, while {a@x, b@x} opens
                // SelectForwardTypeDialog.
                if (addresses.size() > 1) {
                    showSelectForwardTypeDialog(choiceAddress, addresses, attachments, subject, body, refMessageId, fragment);
                } else {
                    String receivers = MailHeaderUtil.appendStringByDot(new ArrayList<>(addresses));
                    forward(choiceAddress, receivers, attachments, subject, body, refMessageId);
                    if (fragment != null) {
                        fragment.dismissSelf();
                    }
                }
            }

            @Override
            public void failed(String errMsg) {
            }
        });
    }

    /**
     * The first listener sends one message per address and the second sends one message to all
     * addresses joined; both dismiss the picker afterwards.
     */
    private void showSelectForwardTypeDialog(String fromAddress, Set<String> addresses, List<MailAttachments> attachments,
                                             String subject, String body, String refMessageId, SelectContactsFragment fragment) {
        SelectForwardTypeDialog forwardTypeDialog = SelectForwardTypeDialog.newInstance();
        forwardTypeDialog.setCallBack(new DialogResponseListener() {
            @Override
            public void response() {
                for (String address : addresses) {
                    // The sender is skipped ignoring case, e.g. from me@x with {a@x, Me@X} sends
                    // only one message, to a@x.
                    if (address.equalsIgnoreCase(fromAddress)) {
                        continue;
                    }
                    forward(fromAddress, address, attachments, subject, body, refMessageId);
                }
                if (fragment != null) {
                    fragment.dismissSelf();
                }
            }
        }, new DialogResponseListener() {
            @Override
            public void response() {
                // The joined string may contain the sender; forward passes it through
                // removeTargetAddress because it differs from the sender string.
                String receivers = MailHeaderUtil.appendStringByDot(new ArrayList<>(addresses));
                forward(fromAddress, receivers, attachments, subject, body, refMessageId);
                if (fragment != null) {
                    fragment.dismissSelf();
                }
            }
        });
        forwardTypeDialog.show(host.getFragmentManagerWithinHost(), "SelectForwardTypeDialog");
    }

    /**
     * An empty or null list does nothing. There is no original mail id or reference id on this
     * route.
     */
    public void forwardAttachments(List<MailAttachments> attachments, Conversations conversations, final String fromAddress,
                                   String toAddress) {
        if (ListUtil.isEmpty(attachments))
            return;
        for (MailAttachments attachment : attachments) {
            // Marked non-inline with no content id; these are the caller's objects, changed in
            // place.
            attachment.inline = 0;
            attachment.content_id = null;
        }
        String subject = GlobalCache.getContext().getString(R.string.see_attachment);

        // A known conversation with both addresses skips the picker; otherwise the user picks
        // contacts.
        if (conversations != null && !TextUtils.isEmpty(fromAddress) && !TextUtils.isEmpty(toAddress)) {
            forwardToConversation(SelectContactsType.ForwardAttachment, conversations, null,
                    fromAddress, toAddress, attachments, subject, "", "");
        } else {
            selectForwardAddresses(null, SelectContactsType.ForwardAttachment, subject, "", "", attachments);
        }
    }

    public void forwardMail(final Long originMailId, int from, Conversations conversations, final String fromAddress,
                            String toAddress) {
        // A missing header or content row leaves subject, body and reference id as empty strings.
        MailHeaders header = MailHeadersDaoUtil.getInstance().queryMailHeaders(originMailId);
        MailContents content = MailContentsDaoUtil.getInstance().queryMailContent(originMailId);

        String refMessageId = "";
        String subject = "";
        String body = "";
        final List<MailAttachments> attachments = new ArrayList<>();

        if (header != null) {
            refMessageId = header.message_id;
            subject = header.subject;
        }
        if (content != null) {
            body = content.full;
        }

        List<MailAttachments> mailAttachments = MailAttachmentsDaoUtil.getInstance().
                queryAttachments(originMailId);
        boolean hasUndownloadAttach = false;
        // Attachments with an invalid file path count as not downloaded and are left out; of the
        // valid ones only non-inline parts are forwarded.
        for (MailAttachments attachment : mailAttachments) {
            if (AttachmentUtil.pathIsInvalid(attachment.getAbsolutePath())) {
                hasUndownloadAttach = true;
            } else {
                if (attachment.inline == 0) {
                    attachments.add(attachment);
                }
            }
        }
        // With missing files the user confirms first. The final copies exist because the anonymous
        // listener can only capture effectively final locals.
        if (hasUndownloadAttach) {
            String finalSubject = subject;
            String finalBody = body;
            String finalRefMessageId = refMessageId;
            DialogManager.showExecuteDialog(host,
                    host.getStringWithinHost(R.string.tips),
                    host.getStringWithinHost(R.string.has_undownload_attachment),
                    host.getStringWithinHost(R.string.cancel),
                    host.getStringWithinHost(R.string.forward),
                    new DialogResponseListener() {
                        @Override
                        public void response() {
                            if (conversations != null && !TextUtils.isEmpty(fromAddress) && !TextUtils.isEmpty(toAddress)) {
                                forwardToConversation(SelectContactsType.ForwardMail, conversations, originMailId,
                                        fromAddress, toAddress, attachments, finalSubject, finalBody, finalRefMessageId);
                            } else {
                                // Same routing as below: conversation first, then by caller
                                // origin.
                                if (from == FROM_CONVERSATION_DETAIL) {
                                    selectForwardAddresses(originMailId, SelectContactsType.ForwardMail, finalSubject,
                                            finalBody, finalRefMessageId, attachments);
                                } else if (from == FROM_MAIN_DETAIL) {
                                    WriteMailActivity.forwardMail(host.getContextWithinHost(), originMailId, attachments);
                                }
                            }
                        }
                    }, null);
        } else {
            if (conversations != null && !TextUtils.isEmpty(fromAddress) && !TextUtils.isEmpty(toAddress)) {
                forwardToConversation(SelectContactsType.ForwardMail, conversations, originMailId,
                        fromAddress, toAddress, attachments, subject, body, refMessageId);
            } else {
                if (from == FROM_CONVERSATION_DETAIL) {
                    selectForwardAddresses(originMailId, SelectContactsType.ForwardMail, subject, body, refMessageId,
                            attachments);
                } else if (from == FROM_MAIN_DETAIL) {
                    // From the main detail screen the forward opens the compose screen with the
                    // filtered attachments instead of the picker.
                    WriteMailActivity.forwardMail(host.getContextWithinHost(), originMailId, attachments);
                }
            }
        }
    }

    /**
     * Forwards plain text with no attachments and no reference id; buildNewBodyWithTemplate
     * returns the text unchanged for this type.
     */
    public void forwardText(final String subject, final String body, Conversations conversations, final String fromAddress,
                            String toAddress) {
        if (conversations != null && !TextUtils.isEmpty(fromAddress) && !TextUtils.isEmpty(toAddress)) {
            forwardToConversation(SelectContactsType.ForwardText, conversations, null,
                    fromAddress, toAddress, new ArrayList<>(), subject, body, "");
        } else {
            selectForwardAddresses(null, SelectContactsType.ForwardText, subject, body, "", new ArrayList<>());
        }
    }

    public void receiveShare(final List<MailAttachments> attachments, String subject, String body, Conversations conversations,
                             final String fromAddress, String toAddress) {
        // Switches this instance into share mode before routing.
        this.receiveShare = true;
        if (conversations != null && !TextUtils.isEmpty(fromAddress) && !TextUtils.isEmpty(toAddress)) {
            forwardToConversation(SelectContactsType.ReceiveShare, conversations, null,
                    fromAddress, toAddress, attachments, subject, body, "");
        } else {
            selectForwardAddresses(null, SelectContactsType.ReceiveShare, subject, body, "", attachments);
        }
    }
}
