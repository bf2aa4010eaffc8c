/*
 * Drives the compose-mail screen: it holds the chosen sending mailbox, the attachment lists and
 * one message id fixed for the presenter's lifetime, and reads subject and recipients back from
 * the view whenever a message is built. Sending first saves the mail on an io thread, then on the
 * main thread builds either an XML payload for Exchange mailboxes or a MessageBuilder for the rest
 * and hands it to SendMailManager. It also supplies JavaScript snippets that collect img src
 * values as JSON, and rewrites inline image paths in HTML into cid references. The mailbox getters
 * must be called on the main thread.
 */
package com.dalnonex.chirpmail.business.mail;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.dalnonex.chirpmail.baselibrary.utils.Assertion;
import com.dalnonex.chirpmail.baselibrary.utils.ListUtil;
import com.dalnonex.chirpmail.baselibrary.utils.StringUtil;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.bean.eventbus.MessageEvent;
import com.dalnonex.chirpmail.bean.server.resp.TailsResp;
import com.dalnonex.chirpmail.business.account.AccountInfoManager;
import com.dalnonex.chirpmail.dbmodule.Contacts;
import com.dalnonex.chirpmail.dbmodule.MailAttachments;
import com.dalnonex.chirpmail.dbmodule.MailBoxes;
import com.dalnonex.chirpmail.manager.ContactsManager;
import com.dalnonex.chirpmail.manager.SendMailManager;
import com.dalnonex.chirpmail.manager.SendStatusManager;
import com.dalnonex.chirpmail.manager.dao.DaoManager;
import com.dalnonex.chirpmail.util.cleantext.StringKit;
import com.dalnonex.chirpmail.util.daoutil.ContactsDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.MailBoxesDaoUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.libmailcore.MessageBuilder;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WriteMailPresenter implements IWriteMailPresenter {

    private IWriteMailView view;

    private MailBoxes currentMailBoxes;
    private List<MailBoxes> allMailBoxes = new ArrayList<>();
    private List<MailAttachments> attachments = new ArrayList<>();
    /**
     * parseInnerAttachment searches only this list; callers fill it through getInnnerAttachments.
     */
    private List<MailAttachments> innnerAttachments = new ArrayList<>();//内嵌图片附件

    private String conversationId;
    /**
     * Generated once, so the saved copy and the built message or XML all carry the same id.
     */
    private final String newMessageId = StringKit.buildNewMessageId();

    public WriteMailPresenter(IWriteMailView view) {
        allMailBoxes.clear();
        this.view = view;
    }

    @Override
    public List<MailBoxes> getAllMailBoxes() {
        Assertion.assertMainThread();
        // Loads from the database only while the cache is empty, so an empty table is queried
        // again on each call; the returned list is the live cache.
        if (ListUtil.isEmpty(allMailBoxes)) {
            MailBoxesDaoUtil mailBoxesDaoUtil = MailBoxesDaoUtil.getInstance();
            allMailBoxes.addAll(mailBoxesDaoUtil.loadAll());
        }
        return allMailBoxes;
    }

    @Override
    public MailBoxes getCurrentMailBoxes() {
        Assertion.assertMainThread();
        // Falls back to the first stored mailbox; with no stored mailbox, get(0) throws.
        if (currentMailBoxes == null) {
            currentMailBoxes = getAllMailBoxes().get(0);
        }
        return currentMailBoxes;
    }

    public MessageBuilder getMessageBuilder(String address, String conversationId, String myselfAddress, String mailContent, List<MailAttachments> realAttachments, int repleyFlag) {
        // Subject and recipients are read from the view at call time, so the compose fields must
        // still be populated.
        return SendMailManager.getMessageBuilder(myselfAddress, newMessageId, address, view.getMailSubject(), view.getMailTo(), view.getMailCc(), view.getMailBcc(), mailContent, realAttachments, conversationId, repleyFlag);
    }

    public String getMessageXml(String address, String conversationId, String myselfAddress, String mailContent, List<MailAttachments> realAttachments) {
        return SendMailManager.getMessageXml(myselfAddress, newMessageId, address, view.getMailSubject(), view.getMailTo(), view.getMailCc(), view.getMailBcc(), mailContent, realAttachments, conversationId);
    }

    public String parseInnerAttachment(String value, String contentHtml, List<MailAttachments> realAttachments) {
        LogUtil.log(value);
        if (TextUtils.isEmpty(value)) {
            return contentHtml;
        }
        // The value arrives as a quoted JSON string, e.g. "[\"/a.png\"]"; stripping the outer
        // quotes and then every backslash leaves ["/a.png"] for Gson to parse.
        value = StringUtil.trimFirstAndLastChar(value, "\"");
        LogUtil.log("value-delete-\"", value);
        value = value.replace("\\", "");
        LogUtil.log("value-delete-\\", value);
        List<String> pathList = new Gson().fromJson(value, new TypeToken<List<String>>() {
        }.getType());
        if (ListUtil.isEmpty(pathList)) {
            return contentHtml;
        }
        for (String path : pathList) {
            if (TextUtils.isEmpty(path)) {
                continue;
            }
            LogUtil.log("path", path);
            for (MailAttachments attachments : getInnnerAttachments()) {
                if (attachments.getAbsolutePath().contains(path) || ("file://" + attachments.getAbsolutePath()).contains(path)) {
                    realAttachments.add(attachments);
                    contentHtml = contentHtml.replace(path, "cid:" + attachments.content_id);
                }
            }
        }
        return contentHtml;
    }

    @Override
    public List<SearchContactsPopUpAdapter.SearchContact> searchContacts(String key) {
        if (TextUtils.isEmpty(key)) {
            return new ArrayList<>();
        }
        List<Contacts> dbContactList = ContactsDaoUtil.getInstance().searchContacts(key, null, false);
        if (ListUtil.isEmpty(dbContactList)) {
            return new ArrayList<>();
        }
        List<SearchContactsPopUpAdapter.SearchContact> contactList = new ArrayList<>();
        for (Contacts dbContact : dbContactList) {
            // Contacts without an address are dropped, since the row type depends on the address.
            if (dbContact == null || TextUtils.isEmpty(dbContact.address)) {
                continue;
            }
            SearchContactsPopUpAdapter.SearchContact searchContact = new SearchContactsPopUpAdapter.SearchContact();
            searchContact.name = ContactsManager.getShowName(dbContact.address);
            // Lowercased so sorting agrees with the case-insensitive equals and hash; the display
            // name is looked up with the stored address as is.
            searchContact.address = dbContact.address.toLowerCase();
            contactList.add(searchContact);
        }
        Collections.sort(contactList);
        return contactList;
    }

    @SuppressLint("CheckResult")
    @Override
    public void sendMail(String content, List<MailAttachments> realAttachments, String myselfAddress, int repleyFlag) {
        // Mailbox, address and conversation id are captured now, so a later switch does not change
        // the mail already in flight.
        MailBoxes currentMailBoxes = getCurrentMailBoxes();
        String address = currentMailBoxes.address;
        String conversationId = this.conversationId;
        Observable.create((ObservableOnSubscribe<Long>) emitter -> {
            // Runs on an io thread, and the view getters are also called from here; the returned
            // row id is what SendMailManager and SendStatusManager use to track the message.
            long id = SendMailManager.saveSendByMe(myselfAddress, newMessageId, address, view.getMailSubject(), view.getMailTo(), view.getMailCc(), view.getMailBcc(), content, realAttachments, conversationId, repleyFlag);
            emitter.onNext(id);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<Long>) id -> {
                    // A negative id means saving failed: nothing is sent, but the contacts refresh
                    // event below is still posted.
                    if (id < 0) {
                        DaoManager.bark();
                    } else {
                        MessageBuilder messageBuilder = new MessageBuilder();
                        String messageXml = "";
                        TailsResp tails = AccountInfoManager.getTails();

                        // The account's normal tail, when non-empty, is appended to the body.
                        String mailContent = content + (TextUtils.isEmpty(tails.normal) ? "" : tails.normal);
                        // Exchange mailboxes send the XML with an empty builder; all others send
                        // the builder with an empty XML string.
                        if (currentMailBoxes.is_exchange != 0) {
                            messageXml = getMessageXml(address, conversationId, myselfAddress, mailContent, realAttachments);
                        } else {
                            if (repleyFlag > 0) {
                                List<String> toList = new ArrayList<>();
                                toList.addAll(view.getMailToList());
                                toList.addAll(view.getMailCcList());
                                toList.addAll(view.getMailBccList());
                                // true when every recipient is on gmail, outlook or hotmail
                                boolean onlyGmailOrOutlook = toList.stream().noneMatch(s -> !s.endsWith("@gmail.com") && !s.endsWith("@outlook.com") && !s.endsWith("@hotmail.com"));
                                if (onlyGmailOrOutlook) {
                                    mailContent = content + (TextUtils.isEmpty(tails.colored_subject) ? "" : tails.colored_subject);
                                }
                            }
                            messageBuilder = getMessageBuilder(address, conversationId, myselfAddress, mailContent, realAttachments, repleyFlag);
                        }
                        SendMailManager.sendMail(currentMailBoxes, id, messageBuilder, messageXml);
                        // The send tip is shown only for mails that carry attachments.
                        if (!ListUtil.isEmpty(realAttachments)) {
                            SendStatusManager.newInstance().toastSendTips(id);
                        }
                    }
                    // Posted after both success and save failure; an exception anywhere in the
                    // chain goes to LogUtil.logError and skips this event.
                    EventBus.getDefault().post(new MessageEvent<>(MessageEvent.REFRESH_CONTACTS));
                }, LogUtil::logError);
    }

    /**
     * Returns the live list, so callers add and remove attachments on it directly.
     */
    public List<MailAttachments> getAttachments() {
        return attachments;
    }

    /**
     * 获取全部图片的src
     */
    public String getHtmlImgSrcs() {
        // Only builds the javascript: URL; once evaluated in a page it returns every img src, with
        // null for a missing attribute, as a JSON string.
        String res = "javascript:(function(){" +
                "var imageNodes = document.getElementsByTagName(\"img\");" +
                "var images = [].slice.call(imageNodes);" +
                "var imgLinks = [];" +
                "for (var i = 0; i < images.length; i++) { " +
                "    var url = images[i].getAttribute(\"src\");" +
                "     imgLinks.push(url);" +
                "}" +
                "return JSON.stringify(imgLinks);" +
                "})()";
        return res;
    }

    /**
     * 获取内嵌图片信息
     */
    public String getHtmlImgSrcsContainFilePath() {
        // Like getHtmlImgSrcs, but keeps only non-null src values that start with cid: or
        // x-mailcore-image:.
        String res = "javascript:(function(){" +
                "var imageNodes = document.getElementsByTagName(\"img\");" +
                "var images = [].slice.call(imageNodes);" +
                "var imgLinks = [];" +
                "for (var i = 0; i < images.length; i++) {" +
                "        var url = images[i].getAttribute(\"src\");" +
                "        if (url != null && (url.indexOf(\"cid:\") == 0 || url.indexOf(\"x-mailcore-image:\") == 0)) {" +
                "            imgLinks.push(url);" +
                "        }" +
                "    }" +
                "return JSON.stringify(imgLinks);" +
                "})()";
        return res;
    }

    public List<MailAttachments> getInnnerAttachments() {
        return innnerAttachments;
    }

    @Override
    public void setConversationId(String conversationId){
        this.conversationId = conversationId;
    }

    @Override
    public void setCurrentMailBoxes(MailBoxes currentMailBoxes){
        // Setting null makes getCurrentMailBoxes fall back to the first stored mailbox again.
        this.currentMailBoxes = currentMailBoxes;
    }

}
