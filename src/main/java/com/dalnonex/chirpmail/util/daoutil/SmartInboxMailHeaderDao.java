/*
 * Builds raw SQL fragments for greenDAO's queryRawCreate to load mail headers for smart-inbox
 * lists. Each query joins the header table, aliased T by greenDAO, to mail_uids (U) on pkid. Every
 * query keeps rows whose T.flags has bit 8 clear and whose mail_uids row has deleted = 0. The seen
 * queries then require flag bit 1 set, and the unseen query requires it clear. Folder ids, uid
 * limits and paging values are concatenated straight into the SQL text. The single instance lives
 * in a holder class.
 */
package com.dalnonex.chirpmail.util.daoutil;

import com.dalnonex.chirpmail.baselibrary.utils.ListUtil;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.dbmodule.Folders;
import com.dalnonex.chirpmail.dbmodule.MailHeaders;
import com.dalnonex.chirpmail.greendao.MailHeadersDao;
import com.dalnonex.chirpmail.manager.dao.DaoManager;

import java.util.ArrayList;
import java.util.List;

public class SmartInboxMailHeaderDao {
    /**
     * The JVM initializes the holder class once, on the first getInstance call, so exactly one
     * instance is created.
     */
    private static final class InstanceHolder {
        static final SmartInboxMailHeaderDao instance = new SmartInboxMailHeaderDao();
    }

    public static SmartInboxMailHeaderDao getInstance() {
        return SmartInboxMailHeaderDao.InstanceHolder.instance;
    }

    private MailHeadersDao getDaoSession() {
        return DaoManager.getInstance().getDaoSession().getMailHeadersDao();
    }

    /**
     * 查询指定folder中uid小于给定值、包含Seen标志位且未删除的mailHeaders
     *
     * @param unSeen
     * @return
     */
    public List<MailHeaders> queryMailHeadersLessThanUidSeen(Folders unSeen, Long limit) {
        StringBuilder builder = new StringBuilder();
        // The join condition sits in the WHERE clause here, not in ON as in the other two queries;
        // for an inner join both forms return the same rows.
        builder.append("INNER JOIN mail_uids U WHERE U.pkid = T.pkid AND ");
        builder.append("T.flags & 8 <= 0");
        builder.append(" AND ");
        builder.append("T.flags & 1 >0");
        builder.append(" AND ");
        builder.append("U.deleted = 0");
        builder.append(" AND ");
        builder.append("U.folder_id");
        builder.append(" = ");
        // Reading folder_id from a null unSeen throws before the try block, so that exception
        // reaches the caller. For folder 5 and limit 100, the query ends with "U.folder_id = 5 AND
        // U.uid < 100".
        builder.append(unSeen.folder_id);
        builder.append(" AND U.uid < ");
        builder.append(limit);
        String sql = builder.toString();
        try {
            return getDaoSession()
                    .queryRawCreate(sql)
                    .list();
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
        }
        return new ArrayList<>();
    }

    /**
     * 查询多个folder中包含Seen标志位且未删除的mailHeaders（分页）
     *
     * @param list
     * @return
     */
    public List<MailHeaders> queryMailHeadersLimitSeen(List<Folders> list, int start, int end) {
        // A null or empty folder list returns an empty list without querying.
        if (ListUtil.isEmpty(list)) {
            return new ArrayList<>();
        }

        int index = 0;
        String key = "T.timestamp";

        // 拼接greenDao语句
        StringBuilder builderGroup = new StringBuilder();
        builderGroup.append("( ");

        // index tracks the position in the list so that only the last id has no trailing
        // separator. For example, ids 3, 4 and 9 produce "( 3 , 4 , 9 )".
        for (Folders folders : list) {
            if (index < list.size() - 1) {
                builderGroup.append(folders.folder_id);
                builderGroup.append(" , ");
            } else {
                builderGroup.append(folders.folder_id);
            }
            index++;
        }
        builderGroup.append(" )");

        // The list has at least one entry at this point, so this branch means exactly one folder,
        // which is sorted by pkid. Several folders are sorted by timestamp.
        if (list.size() <= 1) {
            // 单个folder排序 key = T.PKid
            key = "T.pkid";
        }

        StringBuilder builder = new StringBuilder();
        builder.append("INNER JOIN mail_uids U ON U.pkid = T.pkid AND ");
        builder.append("T.flags & 8 <= 0");
        builder.append(" AND ");
        builder.append("T.flags & 1 >0");
        builder.append(" AND ");
        builder.append("U.deleted = 0");
        builder.append(" AND ");
        builder.append("U.folder_id");
        builder.append(" IN ");
        builder.append(builderGroup);
        builder.append(" ORDER BY ");
        builder.append(key);
        builder.append(" DESC");
        // SQLite reads "LIMIT a , b" as skip a rows and return at most b. With start = 20 and end
        // = 20, rows 21 to 40 of the sorted result are returned.
        builder.append(" LIMIT ");
        builder.append(start);
        builder.append(" , ");
        builder.append(end);

        String sql = builder.toString();
        try {
            return getDaoSession()
                    .queryRawCreate(sql)
                    .list();
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
        }
        return new ArrayList<>();
    }

    public List<MailHeaders> queryMailHeadersUnSeen(List<Folders> foldersList) {
        // A null or empty folder list returns an empty list without querying.
        if (ListUtil.isEmpty(foldersList)) {
            return new ArrayList<>();
        }

        int index = 0;
        String key = "T.timestamp";

        // 拼接greenDao语句
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("( ");

        for (Folders folders : foldersList) {
            if (index < foldersList.size() - 1) {
                stringBuffer.append(folders.folder_id);
                stringBuffer.append(" , ");
            } else {
                stringBuffer.append(folders.folder_id);
            }
            index++;
        }
        stringBuffer.append(" )");

        // A single folder sorts by pkid, and several sort by timestamp, as in
        // queryMailHeadersLimitSeen.
        if (foldersList.size() <= 1) {
            // 单个folder排序 key = T.PKid
            key = "T.pkid";
        }

        StringBuilder builder = new StringBuilder();
        builder.append("INNER JOIN mail_uids U ON U.pkid = T.pkid AND ");
        builder.append("T.flags & 8 <= 0");
        builder.append(" AND ");
        // Here flag bit 1 must be clear, the reverse of the seen queries. There is no LIMIT, so
        // every matching row is returned.
        builder.append("T.flags & 1 <=0");
        builder.append(" AND ");
        builder.append("U.deleted = 0");
        builder.append(" AND ");
        builder.append("U.folder_id");
        builder.append(" IN ");
        builder.append(stringBuffer);
        builder.append(" ORDER BY ");
        builder.append(key);
        builder.append(" DESC");

        String sql = builder.toString();
        try {
            return getDaoSession()
                    .queryRawCreate(sql)
                    .list();
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
        }
        return new ArrayList<>();
    }

    /**
     * A private constructor, so only the holder creates an instance.
     */
    private SmartInboxMailHeaderDao() {
    }
}
