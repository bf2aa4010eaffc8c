/*
 * Builds the two things a favorite submission needs: a repeatable favorite id and the JSON
 * payload. The id joins the device UUID, the remote mailbox, folder and uid found through the
 * pkid, attachment keys, any text or URL fields and a type tag with newlines, then hashes that
 * string natively, so the same inputs on the same install give the same id. Each JSON builder
 * fills a FavoriteDataModule tree, sets its type and subtype numbers, and serializes it with Gson.
 * getVersion, getCategoryType and getSubtype supply the header numbers that the builders share.
 */
package com.dalnonex.chirpmail.business.personal.favorites;

import android.text.TextUtils;

import com.dalnonex.chirpmail.application.Constants;
import com.dalnonex.chirpmail.baselibrary.environment.GlobalCache;
import com.dalnonex.chirpmail.baselibrary.utils.ListUtil;
import com.dalnonex.chirpmail.baselibrary.utils.Store;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.dbmodule.MailAttachments;
import com.dalnonex.chirpmail.dbmodule.MailBoxes;
import com.dalnonex.chirpmail.dbmodule.MailUids;
import com.dalnonex.chirpmail.jniutil.JniUtils;
import com.dalnonex.chirpmail.util.GsonUtils;
import com.dalnonex.chirpmail.util.MimeTypeUtil;
import com.dalnonex.chirpmail.util.cleantext.CleanTextTagQuote;
import com.dalnonex.chirpmail.util.cleantext.CleanTextTagUrl;
import com.dalnonex.chirpmail.util.daoutil.MailBoxesDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.MailUidsDaoUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Every member is static and nothing is stored between calls, so callers use it as a set of
 * functions.
 */
public class CommitFavoriteHelper {

    /**
     * Only non-empty parts join the list, so a missing mailbox or text drops out instead of
     * leaving a blank line, while the device id is always first and the type tag always last.
     * Example: udid U, remote mailbox 7, folder 3, uid 42, one attachment with unique_id A and
     * type FILE give "U\n7\n3\n42\nattachment_A\nFILE" before hashing.
     */
    private static String buildFavoriteId(String type,
                                          Long pkid,
                                          String txtContent,
                                          String urlTitle,
                                          String urlContent,
                                          List<MailAttachments> attachmentList) {
        StringBuilder attachmentKey = new StringBuilder();
        // Each attachment gives one key, using unique_id first, then eid, then attachment_id; null
        // entries and entries with none of the three add nothing. Keys are concatenated with no
        // separator, so the order of the list changes the id.
        if(!ListUtil.isEmpty(attachmentList)) {
            for (MailAttachments attachment : attachmentList) {
                if(attachment == null) continue;
                if(!TextUtils.isEmpty(attachment.unique_id)) {
                    attachmentKey.append("attachment_").append(attachment.unique_id);
                }else if(!TextUtils.isEmpty(attachment.eid)) {
                    attachmentKey.append("attachment_").append(attachment.eid);
                }else if(attachment.attachment_id != null) {
                    attachmentKey.append("attachment_").append(attachment.attachment_id);
                }
            }
        }
        String attachmentId = attachmentKey.toString();

        // The device UUID from local storage ties the id to this install, and it is added even
        // when the optional fields below are all empty.
        String udid = Store.getString(GlobalCache.getContext(), Constants.UUID);

        String mailboxId = "";
        String folderId = "";
        String uid = "";
        // A null pkid, or no matching MailUids row, leaves mailbox, folder and uid empty so they
        // are skipped. The mailbox part is the remote_mailbox_id of the MailBoxes row, not the
        // local mailbox_id stored on the uid row.
        if(pkid != null) {
            MailUids mailUids = MailUidsDaoUtil.getInstance().queryMailUid(pkid);
            if(mailUids != null) {
                folderId = String.valueOf(mailUids.folder_id);
                uid = String.valueOf(mailUids.uid);
                MailBoxes mailBoxes = MailBoxesDaoUtil.getInstance().getMailboxesById(mailUids.mailbox_id);
                if(mailBoxes != null) {
                    mailboxId = String.valueOf(mailBoxes.remote_mailbox_id);
                }
            }
        }

        List<String> params = new ArrayList<>();
        params.add(udid);
        if(!TextUtils.isEmpty(mailboxId)) {
            params.add(mailboxId);
        }
        if(!TextUtils.isEmpty(folderId)) {
            params.add(folderId);
        }
        if(!TextUtils.isEmpty(uid)) {
            params.add(uid);
        }
        if(!TextUtils.isEmpty(attachmentId)) {
            params.add(attachmentId);
        }
        if(!TextUtils.isEmpty(txtContent)) {
            params.add(txtContent);
        }
        if(!TextUtils.isEmpty(urlTitle)) {
            params.add(urlTitle);
        }
        if(!TextUtils.isEmpty(urlContent)) {
            params.add(urlContent);
        }
        params.add(type);

        String paramsStr = TextUtils.join("\n", params);

        // The native hash takes the string together with its byte length in the platform default
        // charset.
        String md5 = JniUtils.czuuidHashR(paramsStr, paramsStr.getBytes().length);

        String favoriteId;

        // An empty hash result is not treated as an error: it falls back to the fixed id
        // CEID_UNKNOWED, so every such result shares that one id.
        if(TextUtils.isEmpty(md5)) {
            favoriteId = "CEID_UNKNOWED";
        }else{
            favoriteId = "CEID_" + md5;
        }

        return favoriteId;
    }

    /**
     * The four public wrappers set the type tag to MAIL, TXT, FILE or URL and pass only the fields
     * for that kind, so one pkid gives a different id for each kind.
     */
    public static String buildFavoriteIdForMail(Long pkid, List<MailAttachments> attachmentList) {
        return buildFavoriteId("MAIL", pkid, null, null, null, attachmentList);
    }

    public static String buildFavoriteIdForText(Long pkid, String txtContent) {
        return buildFavoriteId("TXT", pkid, txtContent, null, null, null);
    }

    public static String buildFavoriteIdForFile(Long pkid, List<MailAttachments> attachmentList) {
        return buildFavoriteId("FILE", pkid, null, null, null, attachmentList);
    }

    public static String buildFavoriteIdForUrl(Long pkid, String urlTitle, String urlContent) {
        return buildFavoriteId("URL", pkid, null, urlTitle, urlContent, null);
    }

    /**
     * Produces a type 2 payload. The body is cleaned, the subtype is taken from the attachment
     * meta, and the millisecond timestamp is rebased to seconds before Gson serializes the tree.
     */
    public static String buildJsonForFavoriteMail(FavoriteType appType,
                                                  String info_from_name,
                                                  String info_from_address,
                                                  String content_from_name,
                                                  String content_from_address,
                                                  String content_from_avatar,
                                                  List<String> content_to,
                                                  List<String> content_cc,
                                                  List<String> content_bcc,
                                                  String content_subject,
                                                  String content_body,
                                                  long timestamp,
                                                  List<FavoriteDataModule.Meta> meta) {

        //清理正文
        if(!TextUtils.isEmpty(content_body)) {
            // The URL cleaner runs first and the quote cleaner works on its output, then the
            // result is trimmed; a null or empty body skips cleaning and is stored as it is.
            CleanTextTagUrl clean = new CleanTextTagUrl();
            String s = clean.getSimpleText(content_body);
            CleanTextTagQuote quote = new CleanTextTagQuote();
            s = quote.getSimpleText(s);
            content_body = s.trim();
        }

        FavoriteDataModule.Info info = new FavoriteDataModule.Info();
        info.from_address = info_from_address;
        info.from_name = info_from_name;
        FavoriteDataModule.From from = new FavoriteDataModule.From();
        from.name = content_from_name;
        from.address = content_from_address;
        from.avatar = content_from_avatar;

        FavoriteDataModule.MailBody mailBody = new FavoriteDataModule.MailBody();
        mailBody.from = from;
        mailBody.to = content_to;
        mailBody.cc = content_cc;
        mailBody.bcc = content_bcc;
        mailBody.subject = content_subject;
        mailBody.body = content_body;

        // Integer division drops the milliseconds before the offset is subtracted; for example
        // 978307201500 ms becomes 978307201 s and then 1.0.
        long ts = timestamp / 1000;
        // 毫秒转为以 2001-01-01 为起点的秒数
        mailBody.timestamp = (double) (ts - 978307200L);
        mailBody.extra = null;

        FavoriteDataModule.Content content = new FavoriteDataModule.Content();
        content.info = info;
        content.mail_body = mailBody;

        FavoriteDataModule module = new FavoriteDataModule();
        module.version = getVersion();
        module.category_type = getCategoryType(appType);
        // The numbers set by the builders here are text 1, mail 2, file 3 and URL 4.
        module.type = 2;
        module.subtype = getSubtype(meta);
        module.content = content;
        module.meta = meta;

        String json = GsonUtils.newInstance().getGson().toJson(module);

        // The whole payload, including the cleaned body and the addresses, is written to the log.
        LogUtil.log("buildJsonForFavoriteMail", json);

        return json;
    }

    /**
     * Text favorites carry no files, so subtype is fixed at 0 and meta is set to an empty list.
     */
    public static String buildJsonForFavoriteText(FavoriteType appType,
                                              String info_from_name,
                                              String info_from_address,
                                              String txt_body_plain) {

        FavoriteDataModule.Info info = new FavoriteDataModule.Info();
        info.from_address = info_from_address;
        info.from_name = info_from_name;

        FavoriteDataModule.TxtBody txtBody = new FavoriteDataModule.TxtBody();
        txtBody.plain = txt_body_plain;

        FavoriteDataModule.Content content = new FavoriteDataModule.Content();
        content.info = info;
        content.txt_body = txtBody;

        FavoriteDataModule module = new FavoriteDataModule();
        module.version = getVersion();
        module.category_type = getCategoryType(appType);
        module.type = 1;
        module.subtype = 0;
        module.content = content;
        module.meta = new ArrayList<>();

        String json = GsonUtils.newInstance().getGson().toJson(module);

        LogUtil.log("buildJsonForFavoriteText", json);

        return json;
    }

    /**
     * Same shape as the text builder, but content holds a url_body with the title and address, and
     * the type is 4.
     */
    public static String buildJsonForFavoriteUrl(FavoriteType appType,
                                              String info_from_name,
                                              String info_from_address,
                                              String url_title,
                                              String url_url) {

        FavoriteDataModule.Info info = new FavoriteDataModule.Info();
        info.from_address = info_from_address;
        info.from_name = info_from_name;

        FavoriteDataModule.UrlBody website = new FavoriteDataModule.UrlBody();
        website.title = url_title;
        website.url = url_url;

        FavoriteDataModule.Content content = new FavoriteDataModule.Content();
        content.info = info;
        content.url_body = website;

        FavoriteDataModule module = new FavoriteDataModule();
        module.version = getVersion();
        module.category_type = getCategoryType(appType);
        module.type = 4;
        module.subtype = 0;
        module.content = content;
        module.meta = new ArrayList<>();

        String json = GsonUtils.newInstance().getGson().toJson(module);

        LogUtil.log("buildJsonForFavoriteUrl", json);

        return json;
    }

    /**
     * Content holds only the sender info and a note; the files are described by meta, which also
     * decides the subtype.
     */
    public static String buildJsonForFavoriteFile(FavoriteType appType,
                                                  String info_from_name,
                                                  String info_from_address,
                                                  String content_note,
                                                  List<FavoriteDataModule.Meta> meta) {
        FavoriteDataModule.Info info = new FavoriteDataModule.Info();
        info.from_address = info_from_address;
        info.from_name = info_from_name;

        FavoriteDataModule.Content content = new FavoriteDataModule.Content();
        content.info = info;
        content.note = content_note;

        FavoriteDataModule module = new FavoriteDataModule();
        module.version = getVersion();
        module.category_type = getCategoryType(appType);
        module.type = 3;
        module.subtype = getSubtype(meta);
        module.content = content;
        module.meta = meta;

        String json = GsonUtils.newInstance().getGson().toJson(module);

        LogUtil.log("buildJsonForFavoriteFile", json);

        return json;
    }

    /**
     * Mail maps to 0 and im to 1; any other value, including null, falls back to 0 like mail.
     */
    private static int getCategoryType(FavoriteType appType) {
        if(FavoriteType.mail == appType) {
            return 0;
        }else if(FavoriteType.im == appType) {
            return 1;
        }else {
            //TODO im和其他类型未定
            return 0;
        }
    }

    /**
     * Every payload built here declares version 1.
     */
    private static int getVersion() {
        return 1;
    }

    /**
     * Counts the entries by the attachment type number that MimeTypeUtil returns for each mime; a
     * null or empty list gives 0.
     */
    private static int getSubtype(List<FavoriteDataModule.Meta> metaList) {
        //subtype用于区分单个附件，图文，多个附件等情况
        //规则：有文件就按上传文件的规则归类，没有就按文本规则归类
        int subtype;
        if(ListUtil.isEmpty(metaList)) {
            subtype = 0;
        }else{
            int html = 0;
            int files = 0;
            int photos = 0;
            int photo = 0;
            for (FavoriteDataModule.Meta meta : metaList) {
                int type = MimeTypeUtil.getAttachmentType(meta.mime);
                if(10 == type) {
                    html++;
                }
                if(2 == type) {
                    files++;
                }
                if(3 == type) {
                    photos++;
                }
                if(1 == type) {
                    photo++;
                }
            }
            // Order sets priority: any type 10 gives 0, then any type 2 gives 4, then any type 3
            // gives 3, then exactly one type 1 gives 1 and more than one gives 2. Example: two
            // type 1 and one type 3 give 3. A list with only other types gives 0.
            if(html > 0) {
                subtype = 0;
            }else if(files > 0) {
                subtype = 4;
            }else if(photos > 0) {
                subtype = 3;
            }else if(photo == 1) {
                subtype = 1;
            }else if(photo > 1) {
                subtype = 2;
            }else{
                //FIXME 出现了unknow类型的文件
                subtype = 0;
            }
        }
        return subtype;
    }
}
