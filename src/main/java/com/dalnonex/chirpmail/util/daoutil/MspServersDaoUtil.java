/*
 * Copies server-side MspService settings into MspServers rows and stores, reads, updates and
 * deletes them through greenDAO. The two static parse methods fill a row. The Exchange variant
 * copies the domain and exchange URL; the IMAP/SMTP variant copies host, port and connection type
 * and takes the domain as an argument. Both map service_type through ServiceTypeUtil and store a
 * missing remote service id as 0. Each insert method builds a fresh row, fills it through one of
 * these parsers and writes it with insertOrReplace.
 */
package com.dalnonex.chirpmail.util.daoutil;

import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.bean.server.module.MspService;
import com.dalnonex.chirpmail.dbmodule.MspServers;
import com.dalnonex.chirpmail.greendao.MspServersDao;
import com.dalnonex.chirpmail.manager.dao.DaoManager;
import com.dalnonex.chirpmail.util.ConnectionTypeUtil;
import com.dalnonex.chirpmail.util.ServiceTypeUtil;
import com.dalnonex.chirpmail.util.cleantext.StringKit;

public class MspServersDaoUtil {

    /**
     * The instance is created lazily on the first call and reused afterwards.
     */
    public static MspServersDaoUtil getInstance() {
        if (mspServersDaoUtil == null) {
            mspServersDaoUtil = new MspServersDaoUtil();
        }
        return mspServersDaoUtil;
    }

    private MspServersDao getDaoSession() {
        return DaoManager.getInstance().getDaoSession().getMspServersDao();
    }

    private static MspServersDaoUtil mspServersDaoUtil;


    private MspServersDaoUtil() {
    }

    public static void parseExchangeMspServer(MspService mspService, MspServers mspServers) {
        mspServers.service_type = ServiceTypeUtil.getServiceType(mspService.service_type);
        mspServers.domain = mspService.exchange_domain;
        mspServers.exchange_url = mspService.exchange_url;
        // A null msp_service_id is stored as 0, so remote_msp_service_id is never left null by
        // this path.
        mspServers.remote_msp_service_id = mspService.msp_service_id != null ? mspService.msp_service_id : 0;
    }

    /**
     * The address argument is stored in domain exactly as given. Both insert methods pass the
     * value that StringKit.extractDomain returns.
     */
    public static void parseImapAndSmtpMspServer(MspService mspService, String address, MspServers mspServers) {
        mspServers.host = mspService.host;
        mspServers.port = mspService.port;
        mspServers.connection_type = ConnectionTypeUtil.getConnectionType(mspService.connection_type);
        mspServers.service_type = ServiceTypeUtil.getServiceType(mspService.service_type);
        mspServers.domain = address;
        mspServers.remote_msp_service_id = mspService.msp_service_id != null ? mspService.msp_service_id : 0;
    }

    /**
     * 删除邮箱服务数据
     * @param mspServiceId
     * @return
     */
    public boolean deleteMspServer(Long mspServiceId) {
        try {
            // deleteByKey removes the row by primary key. True means only that no exception was
            // thrown.
            getDaoSession().deleteByKey(mspServiceId);
            return true;
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
        }
        return false;
    }

    public long insertExchangeServer(MspService mspService) {
        try {
            MspServers mspServers = new MspServers();
            MspServersDaoUtil.parseExchangeMspServer(mspService, mspServers);
            // insertOrReplace overwrites any row with the same primary key and returns the row id.
            return getDaoSession().insertOrReplace(mspServers);
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
        }
        return -1;
    }

    public long insertImapMspServer(String mailBoxAddress, MspService mspService) {
        try {
            // Only the value derived from the mailbox address is stored, not the full address.
            String domain = StringKit.extractDomain(mailBoxAddress);
            MspServers mspServers = new MspServers();
            MspServersDaoUtil.parseImapAndSmtpMspServer(mspService, domain, mspServers);
            return getDaoSession().insertOrReplace(mspServers);
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
        }
        return -1;
    }

    /**
     * Builds the row the same way as insertImapMspServer, but returns 0 rather than -1 when an
     * exception occurs.
     */
    public long insertSmtpMspServer(String mailBoxAddress, MspService mspService) {
        try {
            String domain = StringKit.extractDomain(mailBoxAddress);
            MspServers mspServers = new MspServers();
            MspServersDaoUtil.parseImapAndSmtpMspServer(mspService, domain, mspServers);
            return getDaoSession().insertOrReplace(mspServers);
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
        }
        return 0;
    }

    public MspServers queryMspServerById(Long mspServiceId) {
        try {
            // unique() throws when several rows match; that is caught and reported as null, the
            // same as for no row.
            return getDaoSession().queryBuilder().where(MspServersDao.Properties.Msp_service_id.eq(mspServiceId)).unique();
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
        }
        return null;
    }

    /**
     * 更新邮箱服务器数据
     * @param mspServers
     * @return
     */
    public boolean updateMspServer(MspServers mspServers) {
        try {
            // update() is keyed on the row's primary key.
            getDaoSession().update(mspServers);
            return true;
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
        }
        return false;
    }

}
