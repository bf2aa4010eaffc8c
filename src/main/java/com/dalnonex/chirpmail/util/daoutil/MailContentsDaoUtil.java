/*
 * Stores each message body under the header's pkid, preferring a file on disk and falling back to
 * the full column when the file write fails. Saving writes the body through FileUtil to a path
 * from FileDirectoryManager, builds a trimmed summary and summary type with CleanText, then calls
 * insertOrReplace on the row. Reading refills full from the file when the column is empty and the
 * stored path is accepted. The single instance is created on the first getInstance call.
 */
package com.dalnonex.chirpmail.util.daoutil;

import android.text.TextUtils;

import com.dalnonex.chirpmail.baselibrary.environment.GlobalCache;
import com.dalnonex.chirpmail.baselibrary.utils.ChirpMailFile;
import com.dalnonex.chirpmail.baselibrary.utils.FileUtil;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.bean.GumboBean;
import com.dalnonex.chirpmail.dbmodule.MailContents;
import com.dalnonex.chirpmail.greendao.MailContentsDao;
import com.dalnonex.chirpmail.manager.dao.DaoManager;
import com.dalnonex.chirpmail.util.AttachmentUtil;
import com.dalnonex.chirpmail.util.FileDirectoryManager;
import com.dalnonex.chirpmail.util.SummaryUtil;
import com.dalnonex.chirpmail.util.cleantext.CleanText;

import java.util.List;

/**
 * 每封邮件的正文内容数据库操作接口类
 */

public class MailContentsDaoUtil {
    private MailContentsDao getDaoSession() {
        return DaoManager.getInstance().getDaoSession().getMailContentsDao();
    }

    private static MailContentsDaoUtil mailContentsDaoUtil;

    public static MailContentsDaoUtil getInstance() {

        if (mailContentsDaoUtil == null) {
            mailContentsDaoUtil = new MailContentsDaoUtil();
        }

        return mailContentsDaoUtil;
    }

    private MailContentsDaoUtil() {
    }

    public boolean deleteMailContent(List<Long> listPkids) {
        try {
            // Deletes all the given keys in one greenDAO in-transaction call; any failure returns
            // false.
            getDaoSession().deleteByKeyInTx(listPkids);
            return true;
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
            return false;
        }
    }

    /**
     * 插入或替换邮件正文
     *
     * @param mailContents 要插入的邮件正文
     * @return 正文的pkid，-1，插入失败
     */
    public long insertMailContents(MailContents mailContents) {
        try {
            // insertOrReplace overwrites an existing row with the same pkid, so saving a body
            // again for the same header replaces the earlier one.
            return getDaoSession().insertOrReplace(mailContents);
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
            return -1;
        }
    }


    public MailContents queryMailContent(Long pkid) {
        try {
            MailContents content = getDaoSession().queryBuilder()
                    .where(MailContentsDao.Properties.Pkid.eq(pkid))
                    .unique();
            if (content != null) {
                // 处理full or relative_path ，只能使用其中一个
                if (TextUtils.isEmpty(content.full)
                        && !AttachmentUtil.pathIsInvalid(content.getAbsolutePath())) {
                    content.full = FileUtil.readFile(content.getAbsolutePath());
                }
            }

            return content;
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
            return null;
        }
    }

    public long insertMailContents(String fullMail, long headerId) {
        // A null body is treated as empty, which still writes a file and leaves an empty summary
        // with type 0.
        if (fullMail == null) {
            fullMail = "";
        }
        long ret;
        try {
            ChirpMailFile mailFile = FileDirectoryManager.createBodyPath(headerId);

            MailContents mailContents = new MailContents();

            String fileName;
            boolean writeSucess = FileUtil.writeToFile(GlobalCache.getContext(), fullMail, mailFile.getAbsoluteFilePath());
            // The content row reuses the header's pkid, so one header maps to at most one body
            // row.
            mailContents.pkid = headerId;
            // Exactly one of relative path or full is set, which matches the either-or rule on the
            // read side.
            if (writeSucess) {
                fileName = mailFile.getRelativeFilePath();
                mailContents.setRelativePath(fileName);
            } else {
                mailContents.full = fullMail;
            }

            // 正文生成摘要
            if (!TextUtils.isEmpty(fullMail)) {
                CleanText cleanText = new CleanText(fullMail, false, 3);
                GumboBean gumboBean = cleanText.parsed();
                // A null parse result also yields an empty summary with type 0.
                if (gumboBean != null) {
                    mailContents.summary = gumboBean.summary;
                    mailContents.summary_type = SummaryUtil.getSummaryType(gumboBean.type);
                } else {
                    mailContents.summary = "";
                    mailContents.summary_type = 0;
                }
            } else {
                mailContents.summary = "";
                mailContents.summary_type = 0;
            }
            if (!TextUtils.isEmpty(mailContents.summary))
                mailContents.summary = mailContents.summary.trim();

            ret = insertMailContents(mailContents);
        } catch (Exception e) {
            // Any exception, including one from creating the body path or writing the file, gives
            // -1.
            LogUtil.logError(e);
            ret = -1;
        }
        return ret;
    }
}
