package com.dalnonex.chirpmail.util.daoutil;

import com.dalnonex.chirpmail.dbmodule.ZenTracks;
import com.dalnonex.chirpmail.greendao.ZenTracksDao;
import com.dalnonex.chirpmail.manager.dao.DaoManager;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

public class ZenTrackDaoUtil {

    private static ZenTrackDaoUtil daoUtil;

    public static ZenTrackDaoUtil getInstance() {
        if (null == daoUtil) {
            synchronized (ZenTrackDaoUtil.class) {
                if (null == daoUtil) {
                    daoUtil = new ZenTrackDaoUtil();
                }
            }
        }
        return daoUtil;
    }

    private ZenTrackDaoUtil() {
    }

    /**
     * The DAO is fetched from DaoManager on every call instead of being cached here.
     */
    private ZenTracksDao getDaoSession() {
        return DaoManager.getInstance().getDaoSession().getZenTracksDao();
    }

    public void deleteTrack(long id) {
        getDaoSession().deleteByKey(id);
    }

    public void insertTrack(ZenTracks track) {
        getDaoSession().insert(track);
    }

    /**
     * Orders by Timestamp descending, so the newest track comes first. limit caps how many rows
     * the query returns before the first of them is given as the single result.
     */
    public ZenTracks queryTrackLimit(int limit) {
        QueryBuilder<ZenTracks> builder = getDaoSession().queryBuilder()
                .limit(limit)
                .orderDesc(ZenTracksDao.Properties.Timestamp);
        List<ZenTracks> tracks = builder.list();
        return tracks.isEmpty() ? null : tracks.get(0);
    }

}
