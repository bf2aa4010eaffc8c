/*
 * Keeps a table of URL domains, each row tagged safe (category 1) or spam (category 2), behind one
 * lazily created shared instance. updateUrls batches both groups into one insert-or-replace
 * transaction and then deletes the listed domains. queryDomains returns every row and
 * queryDomainsByCategory returns one group. The DAO is looked up from DaoManager on each call.
 */
package com.dalnonex.chirpmail.util.daoutil;

import com.dalnonex.chirpmail.baselibrary.utils.ListUtil;
import com.dalnonex.chirpmail.dbmodule.ZenUrls;
import com.dalnonex.chirpmail.greendao.ZenUrlsDao;
import com.dalnonex.chirpmail.manager.dao.DaoManager;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class ZenUrlDaoUtil {

    private static ZenUrlDaoUtil daoUtil;

    public static ZenUrlDaoUtil getInstance() {
        if (null == daoUtil) {
            synchronized (ZenUrlDaoUtil.class) {
                if (null == daoUtil) {
                    daoUtil = new ZenUrlDaoUtil();
                }
            }
        }
        return daoUtil;
    }

    private ZenUrlDaoUtil() {
    }

    private ZenUrlsDao getDaoSession() {
        return DaoManager.getInstance().getDaoSession().getZenUrlsDao();
    }

    public void updateUrls(List<String> safeList, List<String> spamList, List<String> deleteList) {
        List<ZenUrls> list = new ArrayList<>();
        if (!ListUtil.isEmpty(safeList)) {
            for (int i = 0; i < safeList.size(); i++) {
                ZenUrls url = new ZenUrls();
                url.setDomain(safeList.get(i));
                url.setCatagory(1);
                list.add(url);
            }
        }
        if (!ListUtil.isEmpty(spamList)) {
            for (int i = 0; i < spamList.size(); i++) {
                ZenUrls url = new ZenUrls();
                url.setDomain(spamList.get(i));
                url.setCatagory(2);
                list.add(url);
            }
        }
        // Skipped when neither input list produced a row, so no empty transaction is opened.
        if (!ListUtil.isEmpty(list)) {
            getDaoSession().insertOrReplaceInTx(list);
        }
        // Runs after the insert, so a domain present in both spamList and deleteList is first
        // written and then removed by this lookup by domain.
        if (!ListUtil.isEmpty(deleteList)) {
            QueryBuilder<ZenUrls> builder = getDaoSession().queryBuilder().where(ZenUrlsDao.Properties.Domain.in(deleteList));
            List<ZenUrls> deletes = builder.list();
            if (!ListUtil.isEmpty(deletes)) {
                getDaoSession().deleteInTx(deletes);
            }
        }
    }

    public List<ZenUrls> queryDomains() {
        QueryBuilder<ZenUrls> builder = getDaoSession().queryBuilder();
        return builder.list();
    }

    /**
     * Pass 1 or 2 to get the safe or spam group as updateUrls stores them.
     */
    public List<ZenUrls> queryDomainsByCategory(int catagory) {
        QueryBuilder<ZenUrls> builder = getDaoSession().queryBuilder()
                .where(ZenUrlsDao.Properties.Catagory.eq(catagory));
        return builder.list();
    }

}
