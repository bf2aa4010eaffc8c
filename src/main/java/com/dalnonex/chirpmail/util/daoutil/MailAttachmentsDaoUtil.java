/*
 * Persists and queries attachment rows linked to a mail header by pkid, using the greenDAO
 * MailAttachmentsDao from DaoManager. IMAP parts and Exchange attachments are normalized the same
 * way: a lower-case MIME type, an inline flag, and a file_type code derived from MimeTypeUtil's
 * attachment type. A row is inserted only if none exists with the same pkid and unique id or eid.
 * Meeting invitations built from an .ics file go through the same lookup and are then handed to
 * MeetingKit. Queries use either the query builder or raw SQL that greenDAO places after a select
 * from the attachment table aliased T, joined here to mail_headers as H. Errors are logged and
 * become -1, false, null or an empty list.
 */
package com.dalnonex.chirpmail.util.daoutil;

import android.text.TextUtils;

import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.baselibrary.environment.GlobalCache;
import com.dalnonex.chirpmail.baselibrary.utils.ChirpMailFile;
import com.dalnonex.chirpmail.baselibrary.utils.FileUtil;
import com.dalnonex.chirpmail.baselibrary.utils.StringUtil;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.bean.exchange.AttachmentForExchange;
import com.dalnonex.chirpmail.business.meeting.MeetingKit;
import com.dalnonex.chirpmail.dbmodule.MailAttachments;
import com.dalnonex.chirpmail.greendao.MailAttachmentsDao;
import com.dalnonex.chirpmail.manager.dao.DaoManager;
import com.dalnonex.chirpmail.util.MimeTypeUtil;
import com.libmailcore.IMAPPart;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

public class MailAttachmentsDaoUtil {

    private static MailAttachmentsDaoUtil mailAttachmentsDaoUtil;

    private MailAttachmentsDaoUtil() {
    }

    /**
     * Lazily created, unsynchronized singleton.
     */
    public static MailAttachmentsDaoUtil getInstance() {
        if (mailAttachmentsDaoUtil == null)
            mailAttachmentsDaoUtil = new MailAttachmentsDaoUtil();
        return mailAttachmentsDaoUtil;
    }

    private MailAttachmentsDao getDaoSession() {
        return DaoManager.getInstance().getDaoSession().getMailAttachmentsDao();
    }

    /**
     * Deletes every attachment of the given mails in one transaction after loading them through
     * the raw IN query; returns false only when the delete throws.
     */
    public boolean deleteAttachments(List<Long> pkids) {
        try {
            List<MailAttachments> attachments = queryAttachments(pkids);
            DaoManager.getInstance().deleteInTxFor(getDaoSession(), attachments);
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
            return false;
        }
        return true;
    }

    /**
     * Builds an attachment row from an IMAP body part and returns its attachment_id, reusing an
     * existing row that has the same pkid and part uniqueID.
     */
    public long insertAttachment(long pkid, IMAPPart imapPart) {
        try {
            MailAttachments mailAttachments = new MailAttachments();
            mailAttachments.pkid = pkid;
            mailAttachments.unique_id = imapPart.uniqueID();
            mailAttachments.content_id = imapPart.contentID();
            mailAttachments.filename = imapPart.filename();
            mailAttachments.mime_type = imapPart.mimeType();
            // The MIME type passes through MimeTypeUtil together with the file name and is then
            // lower-cased, so the stored value and every later getAttachmentType call see
            // lower-case text; if the helper returns null, toLowerCase throws and the method
            // returns -1.
            mailAttachments.mime_type = MimeTypeUtil.handleDefaultMimeType(mailAttachments.filename, mailAttachments.mime_type);
            mailAttachments.mime_type = mailAttachments.mime_type.toLowerCase();
            // A part counts as inline (1) only when the library marks it inline and it has a
            // non-empty content id; an inline part without a content id is stored as 0.
            int inlineAttach = (imapPart.isInlineAttachment() && (!TextUtils.isEmpty(imapPart.contentID()))) ? 1 : 0;
            mailAttachments.inline = inlineAttach;
            mailAttachments.size = imapPart.decodedSize();
            mailAttachments.part_id = imapPart.partID();
            mailAttachments.encoding = imapPart.encoding();
            // Both the raw and the decoded size are logged, but only decodedSize is stored.
            LogUtil.log("JACK8", "attachment,fileName:" + imapPart.filename() + ",mimeType:" + imapPart.mimeType() + ",size:" + imapPart.size() + ",decodeSize:" + imapPart.decodedSize());
            // For attachment type 10, the file name becomes the localized "meeting" string
            // followed by whatever FileUtil.getExtensionName returns for the original name.
            if (MimeTypeUtil.getAttachmentType(mailAttachments.mime_type) == 10) {
                mailAttachments.filename = GlobalCache.getContext().getString(R.string.meeting) + FileUtil.getExtensionName(mailAttachments.filename);
            }
            // file_type starts at 0 and is remapped from the attachment type: 2→3, 3→2, 1→4, 4→1
            // and 10→5, while any other type stays 0. For example, type 2 yields file_type 3,
            // which queryImageAndVideoByTalkKey selects.
            mailAttachments.file_type = 0;
            if (MimeTypeUtil.getAttachmentType(mailAttachments.mime_type) == 2) {
                mailAttachments.file_type = 3;
            }
            if (MimeTypeUtil.getAttachmentType(mailAttachments.mime_type) == 3) {
                mailAttachments.file_type = 2;
            }
            if (MimeTypeUtil.getAttachmentType(mailAttachments.mime_type) == 1) {
                mailAttachments.file_type = 4;
            }
            if (MimeTypeUtil.getAttachmentType(mailAttachments.mime_type) == 4) {
                mailAttachments.file_type = 1;
            }
            if (MimeTypeUtil.getAttachmentType(mailAttachments.mime_type) == 10) {
                mailAttachments.file_type = 5;
            }
            // Dedupes on (pkid, unique_id); an existing row is returned as it is and is not
            // updated with the new values.
            MailAttachments query_mailAttachment = queryAttachments(mailAttachments.pkid, mailAttachments.unique_id);
            if (query_mailAttachment == null) {
                return insertAttachments(mailAttachments);
            } else {
                return query_mailAttachment.attachment_id;
            }
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
            return -1;
        }
    }

    /**
     * Plain insert that returns the new row id from greenDAO, or -1 on error; the methods that
     * dedupe query first and then call this.
     */
    public long insertAttachments(MailAttachments mailAttachments) {
        try {
            return getDaoSession().insert(mailAttachments);
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
            return -1;
        }
    }

    /**
     * Exchange counterpart of insertAttachment: the attachment id becomes eid, and the same MIME
     * normalization, inline rule, meeting rename and file_type mapping apply. Dedupe is on (pkid,
     * eid).
     */
    public long insertAttachmentsForExchange(long pkid, AttachmentForExchange attachment) {
        try {
            MailAttachments mailAttachments = new MailAttachments();
            mailAttachments.pkid = pkid;
            mailAttachments.eid = attachment.id;
            mailAttachments.filename = attachment.name;
            mailAttachments.mime_type = attachment.contentType;
            mailAttachments.mime_type = MimeTypeUtil.handleDefaultMimeType(mailAttachments.filename, mailAttachments.mime_type);
            mailAttachments.mime_type = mailAttachments.mime_type.toLowerCase();
            mailAttachments.size = attachment.size;
            mailAttachments.content_id = attachment.contentId;
            // Uses the same inline rule as the IMAP path, so both the inline flag and a non-empty
            // content id are required for 1.
            mailAttachments.inline = (attachment.inline && !TextUtils.isEmpty(mailAttachments.content_id)) ? 1 : 0;
            if (MimeTypeUtil.getAttachmentType(mailAttachments.mime_type) == 10) {
                mailAttachments.filename = GlobalCache.getContext().getString(R.string.meeting) + FileUtil.getExtensionName(mailAttachments.filename);
            }
            mailAttachments.file_type = 0;
            if (MimeTypeUtil.getAttachmentType(mailAttachments.mime_type) == 2) {
                mailAttachments.file_type = 3;
            }
            if (MimeTypeUtil.getAttachmentType(mailAttachments.mime_type) == 3) {
                mailAttachments.file_type = 2;
            }
            if (MimeTypeUtil.getAttachmentType(mailAttachments.mime_type) == 1) {
                mailAttachments.file_type = 4;
            }
            if (MimeTypeUtil.getAttachmentType(mailAttachments.mime_type) == 4) {
                mailAttachments.file_type = 1;
            }
            if (MimeTypeUtil.getAttachmentType(mailAttachments.mime_type) == 10) {
                mailAttachments.file_type = 5;
            }
            MailAttachments query_mailAttachment = queryAttachmentsForExchange(mailAttachments.pkid, mailAttachments.eid);
            if (query_mailAttachment == null) {
                return insertAttachments(mailAttachments);
            } else {
                return query_mailAttachment.attachment_id;
            }
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
            return -1;
        }
    }

    /**
     * Creates a meeting attachment row for an .ics file already on disk, passes the entity to
     * MeetingKit.saveMeetingEvent, and returns the row id, or -1 on error.
     */
    public long insertMeetingForExchange(long pkid, ChirpMailFile chirpMailFile) {
        try {
            File icsFile = new File(chirpMailFile.getAbsoluteFilePath());
            long downloadId;
            MailAttachments mailAttachments = new MailAttachments();
            mailAttachments.pkid = pkid;
            // The eid combines the current time in milliseconds, five random characters and
            // "_eid", so each call normally builds a fresh key and the lookup below finds no row.
            mailAttachments.eid = System.currentTimeMillis() + StringUtil.getRandomString(5) + "_eid";
            mailAttachments.filename = GlobalCache.getContext().getString(R.string.meeting) + ".ics";
            mailAttachments.mime_type = "text/calendar";
            // The size is the file length in bytes; File.length gives 0 when the file does not
            // exist.
            mailAttachments.size = icsFile.length();
            mailAttachments.inline = 0;
            mailAttachments.file_type = 5;
            // Stores the relative path; the absolute path is used only to read the size.
            mailAttachments.setRelativePath(chirpMailFile.getRelativeFilePath());
            MailAttachments query_mailAttachment = queryAttachmentsForExchange(mailAttachments.pkid, mailAttachments.eid);
            if (query_mailAttachment == null) {
                downloadId = insertAttachments(mailAttachments);
            } else {
                downloadId = query_mailAttachment.attachment_id;
            }
            // The id is written back into the entity so MeetingKit receives the row's
            // attachment_id whether the row was inserted or found.
            mailAttachments.attachment_id = downloadId;
            LogUtil.log("JACK8", "saveMeetingEvent start");
            MeetingKit.saveMeetingEvent(mailAttachments);
            LogUtil.log("JACK8", "saveMeetingEvent end");
            return downloadId;
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
            return -1;
        }
    }

    /**
     * Attachments of a mail that have a content id but are not marked inline.
     */
    public List<MailAttachments> queryAttHasContentIdNotInline(Long pkid) {
        // Content_id.isNotNull excludes only NULL, so rows with an empty content id still match;
        // Inline.notEq(1) admits 0 and any other value.
        try {
            QueryBuilder<MailAttachments> qb = getDaoSession().queryBuilder();
            return qb.where(MailAttachmentsDao.Properties.Pkid.eq(pkid),
                    MailAttachmentsDao.Properties.Inline.notEq(1), MailAttachmentsDao.Properties.Content_id.isNotNull()).list();
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
            return new ArrayList<>();
        }
    }

    /**
     * Primary-key lookup; null if the row is absent or on error.
     */
    public MailAttachments queryAttachment(Long attachment_id) {
        try {
            QueryBuilder<MailAttachments> qb = getDaoSession().queryBuilder();
            return qb.where(MailAttachmentsDao.Properties.Attachment_id.eq(attachment_id)).unique();
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
            return null;
        }
    }

    public List<MailAttachments> queryAttachments(Long pkid) {
        try {
            QueryBuilder<MailAttachments> qb = getDaoSession().queryBuilder();
            return qb.where(MailAttachmentsDao.Properties.Pkid.eq(pkid)).list();
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
            return new ArrayList<>();
        }
    }

    /**
     * Finds a mail's attachment by its content id; unique() expects at most one match, and errors
     * give null.
     */
    public MailAttachments queryAttachmentsByContentId(long pkid, String content_id) {
        try {
            QueryBuilder<MailAttachments> qb = getDaoSession().queryBuilder();
            return qb.where(MailAttachmentsDao.Properties.Pkid.eq(pkid), MailAttachmentsDao.Properties.Content_id.eq(content_id)).unique();
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
            return null;
        }
    }

    public MailAttachments queryAttachmentsForExchange(long pkid, String eid) {
        try {
            QueryBuilder<MailAttachments> qb = getDaoSession().queryBuilder();
            return qb.where(MailAttachmentsDao.Properties.Pkid.eq(pkid), MailAttachmentsDao.Properties.Eid.eq(eid)).unique();
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
            return null;
        }
    }

    /**
     * Returns only rows whose inline flag is 1, as set by the insert methods.
     */
    public List<MailAttachments> queryAttachmentsInline(Long pkid) {
        try {
            QueryBuilder<MailAttachments> qb = getDaoSession().queryBuilder();
            return qb.where(MailAttachmentsDao.Properties.Pkid.eq(pkid), MailAttachmentsDao.Properties.Inline.eq(1)).list();
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
            return new ArrayList<>();
        }
    }

    /**
     * Returns only rows whose inline flag is exactly 0.
     */
    public List<MailAttachments> queryAttachmentsNotInline(Long pkid) {
        try {
            QueryBuilder<MailAttachments> qb = getDaoSession().queryBuilder();
            return qb.where(MailAttachmentsDao.Properties.Pkid.eq(pkid), MailAttachmentsDao.Properties.Inline.eq(0)).list();
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
            return new ArrayList<>();
        }
    }

    /**
     * Returns non-inline attachments from every mail with the given talk_key, skipping headers
     * whose flags have bit 8 set, newest header timestamp first. Because & yields a non-negative
     * value, "<= 0" means the bit is clear.
     */
    public List<MailAttachments> queryAttachmentsNotInlineByTalkKey(String talk_key) {
        String selectSql = "INNER JOIN mail_headers H "
                + "WHERE H.pkid = T.pkid "
                + "AND H.flags & 8 <= 0 "
                + "AND T.inline = 0 "
                + "AND H.talk_key = ? "
                + "ORDER BY H.timestamp DESC";
        try {
            Query<MailAttachments> query = getDaoSession().queryRawCreate(selectSql, talk_key);
            return query.list();
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
            return new ArrayList<>();
        }
    }

    /**
     * An empty or null talk_key returns an empty list without querying. Otherwise the query keeps
     * file_type 3 or 4, which the insert methods assign to attachment types 2 and 1, ordered by
     * header pkid ascending.
     */
    public List<MailAttachments> queryImageAndVideoByTalkKey(String talk_key) {
        if (TextUtils.isEmpty(talk_key)) {
            return new ArrayList<>();
        }
        String selectSql = "INNER JOIN mail_headers H "
                + "WHERE H.pkid = T.pkid "
                + "AND H.flags & 8 <= 0 "
                + "AND H.talk_key = ? "
                + "AND T.file_type IN (3,4) "
                + "ORDER BY H.pkid ASC";
        try {
            Query<MailAttachments> query = getDaoSession().queryRawCreate(selectSql, talk_key);
            return query.list();
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
            return new ArrayList<>();
        }
    }


    /**
     * Searches file names of all non-inline attachments. The keyword is wrapped in % and bound as
     * a parameter, so "pdf" becomes "%pdf%" and matches anywhere in the name.
     */
    public List<MailAttachments> searchAllAttachmentsNotInline(String keyWord) {
        try {
            String selectSql = "INNER JOIN mail_headers H "
                    + "WHERE T.pkid = H.pkid "
                    + "AND H.flags & 8 <= 0 "
                    + "AND T.inline = 0 "
                    + "AND T.filename LIKE ? "
                    + "ORDER BY H.timestamp DESC";
            keyWord = "%" + keyWord + "%";
            return getDaoSession().queryRawCreate(selectSql, keyWord).list();
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
            return new ArrayList<>();
        }
    }

    /**
     * Builds the same query and parameter as searchAllAttachmentsNotInline.
     */
    public List<MailAttachments> searchAttachmentsNotInline(String keyWord) {
        try {
            String selectSql = "INNER JOIN mail_headers H "
                    + "WHERE T.pkid = H.pkid "
                    + "AND H.flags & 8 <= 0 "
                    + "AND T.inline = 0 "
                    + "AND T.filename LIKE ? "
                    + "ORDER BY H.timestamp DESC";
            keyWord = "%" + keyWord + "%";
            return getDaoSession().queryRawCreate(selectSql, keyWord).list();
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
            return new ArrayList<>();
        }
    }

    /**
     * Narrows the keyword search to one conversation; parameters bind in the order of the ? marks,
     * talk_key first and then the pattern.
     */
    public List<MailAttachments> searchAttachmentsNotInlineByTalkKey(String talk_key, String keyWord) {
        String selectSql = "INNER JOIN mail_headers H "
                + "WHERE T.pkid = H.pkid "
                + "AND H.flags & 8 <= 0 "
                + "AND T.inline = 0 "
                + "AND H.talk_key = ? "
                + "AND T.filename LIKE ? "
                + "ORDER BY H.timestamp DESC";
        try {
            keyWord = "%" + keyWord + "%";
            String[] params = new String[2];
            params[0] = talk_key;
            params[1] = keyWord;
            return getDaoSession().queryRawCreate(selectSql, params).list();
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
            return new ArrayList<>();
        }
    }

    /**
     * The ids are joined into the SQL text, so [3, 7] gives "T.pkid IN ( 3,7 )"; only the keyword
     * is bound as a parameter.
     */
    public List<MailAttachments> searchAttachmentsNotInlineInPkid(List<Long> pkidList, String keyWord) {
        String selectSql = "INNER JOIN mail_headers H "
                + "WHERE T.pkid IN ( " + TextUtils.join(",", pkidList) + " ) "
                + "AND H.flags & 8 <= 0 "
                + "AND T.pkid = H.pkid AND T.inline = 0 "
                + "AND T.filename LIKE ? "
                + "ORDER BY H.timestamp DESC";
        try {
            keyWord = "%" + keyWord + "%";
            String[] params = new String[1];
            params[0] = keyWord;
            return getDaoSession().queryRawCreate(selectSql, params).list();
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
            return new ArrayList<>();
        }
    }

    /**
     * Updates the row matching the entity's key; returns false when that throws.
     */
    public boolean updateAttachments(MailAttachments mailAttachments) {
        try {
            getDaoSession().update(mailAttachments);
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
            return false;
        }
        return true;
    }

    /**
     * Uses a raw WHERE with no header join, so header flags do not filter here; the ids are joined
     * into the IN list as text.
     */
    public List<MailAttachments> queryAttachments(List<Long> pkidList) {
        String selectSql = " WHERE ( T.pkid IN ( " + TextUtils.join(",", pkidList) + " ) )";
        try {
            Query<MailAttachments> query = getDaoSession().queryRawCreate(selectSql);
            return query.list();
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
            return new ArrayList<>();
        }
    }

    /**
     * Applies the same header-flag filter and newest-first order as the talk_key queries,
     * restricted to the given ids and with no keyword.
     */
    public List<MailAttachments> queryAttachmentsNotInline(List<Long> pkidList) {
        String selectSql = "INNER JOIN mail_headers H "
                + "WHERE T.pkid IN ( " + TextUtils.join(",", pkidList) + " ) "
                + "AND H.flags & 8 <= 0 "
                + "AND H.pkid = T.pkid "
                + "AND T.inline = 0 "
                + "ORDER BY H.timestamp DESC";
        try {
            Query<MailAttachments> query = getDaoSession().queryRawCreate(selectSql);
            return query.list();
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
            return new ArrayList<>();
        }
    }

    /**
     * Dedupe lookup used by insertAttachment; unique() expects at most one row per (pkid,
     * unique_id), and errors give null.
     */
    public MailAttachments queryAttachments(long pkid, String unique_id) {
        try {
            QueryBuilder<MailAttachments> qb = getDaoSession().queryBuilder();
            return qb.where(MailAttachmentsDao.Properties.Pkid.eq(pkid), MailAttachmentsDao.Properties.Unique_id.eq(unique_id)).unique();
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
            return null;
        }
    }
}
