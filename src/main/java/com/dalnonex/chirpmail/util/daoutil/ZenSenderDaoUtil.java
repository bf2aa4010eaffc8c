/*
 * Keeps a local table of sender domains, split into a safe group (category 1) and a spam group
 * (category 2). The table is reached through one lazily created shared instance, and each call
 * fetches the DAO afresh from DaoManager's session. updateUrls writes both groups in one batch and
 * then removes the listed domains, and queryDomainsByCategory reads one group back.
 */
package com.dalnonex.chirpmail.util.daoutil;

import com.dalnonex.chirpmail.baselibrary.utils.ListUtil;
import com.dalnonex.chirpmail.dbmodule.ZenSenders;
import com.dalnonex.chirpmail.greendao.ZenSendersDao;
import com.dalnonex.chirpmail.manager.dao.DaoManager;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class ZenSenderDaoUtil {

    private static ZenSenderDaoUtil daoUtil;

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from each creating one.
     */
    public static ZenSenderDaoUtil getInstance() {
        if (null == daoUtil) {
            synchronized (ZenSenderDaoUtil.class) {
                if (null == daoUtil) {
                    daoUtil = new ZenSenderDaoUtil();
                }
            }
        }
        return daoUtil;
    }

    private ZenSenderDaoUtil() {
    }

    private ZenSendersDao getDaoSession() {
        return DaoManager.getInstance().getDaoSession().getZenSendersDao();
    }

    /**
     * Inserts run before deletes, so a domain given in both safeList and deleteList ends up
     * removed, because the delete query matches every row with that domain, including the one just
     * written.
     */
    public void updateUrls(List<String> safeList, List<String> spamList, List<String> deleteList) {
        List<ZenSenders> list = new ArrayList<>();
        if (!ListUtil.isEmpty(safeList)) {
            for (int i = 0; i < safeList.size(); i++) {
                ZenSenders url = new ZenSenders();
                url.setDomain(safeList.get(i));
                url.setCatagory(1);
                list.add(url);
            }
        }
        if (!ListUtil.isEmpty(spamList)) {
            for (int i = 0; i < spamList.size(); i++) {
                ZenSenders url = new ZenSenders();
                url.setDomain(spamList.get(i));
                url.setCatagory(2);
                list.add(url);
            }
        }
        if (!ListUtil.isEmpty(list)) {
            getDaoSession().insertOrReplaceInTx(list);
        }
        if (!ListUtil.isEmpty(deleteList)) {
            QueryBuilder<ZenSenders> builder = getDaoSession().queryBuilder().where(ZenSendersDao.Properties.Domain.in(deleteList));
            List<ZenSenders> deletes = builder.list();
            if (!ListUtil.isEmpty(deletes)) {
                getDaoSession().deleteInTx(deletes);
            }
        }
    }

    public List<ZenSenders> queryDomainsByCategory(int catagory) {
        QueryBuilder<ZenSenders> builder = getDaoSession().queryBuilder()
                .where(ZenSendersDao.Properties.Catagory.eq(catagory));
        return builder.list();
    }

}
