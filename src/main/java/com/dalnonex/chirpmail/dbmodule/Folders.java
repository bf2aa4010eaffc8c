/*
 * Describes one mailbox folder as a greenDAO entity and answers which kinds of folder it is.
 * folder_type is a bit set, so each is... helper passes one flag to isFolderType, and a single
 * folder can answer true to several of them. The three flags declared after the stored columns
 * live only in memory and are left false by both constructors. As with the other entities, delete,
 * refresh and update forward to the FoldersDao that __setDaoSession caches in myDao.
 */
package com.dalnonex.chirpmail.dbmodule;

import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;
import com.dalnonex.chirpmail.greendao.DaoSession;
import com.dalnonex.chirpmail.greendao.FoldersDao;

import org.greenrobot.greendao.DaoException;

/**
 * 邮箱文件夹
 * folder_type holds the IMAP folder flag bits (inbox 16, sent 32, all mail 128, trash 256,
 * drafts 512, junk 1024) plus the app's own kinds: attachments 1048576, sent by me 2097152 and
 * contacts 4194304. sort is the weight from FolderUtil.getFolderWeightByFlag.
 */
public class Folders extends BusinessBean {
    /**
     * Boxed ids, so a folder that has not been stored yet can leave folder_id null.
     */
    public Long folder_id;
    public Long mailbox_id;
    public String path;
    public String name;
    public int count;
    /**
     * One folder may carry several bits at once, e.g. an inbox that is also all mail holds 16 |
     * 128 = 144.
     */
    public int folder_type;
    public int sort;
    public String eid;
    public String ekey;

    /**
     * Not stored: the unified folder that spans every mailbox, the folder chosen when the list
     * opens, and the drawer's selection.
     */
    public boolean isAllMailBox;
    public boolean isDefaultSelected;
    public boolean selected;

    /**
     * Has no parameters for isAllMailBox, isDefaultSelected or selected, so an object built here
     * starts with all three false.
     */
    public Folders(Long folder_id, Long mailbox_id, String path, String name, int count,
            int folder_type, int sort, String eid, String ekey) {
        this.folder_id = folder_id;
        this.mailbox_id = mailbox_id;
        this.path = path;
        this.name = name;
        this.count = count;
        this.folder_type = folder_type;
        this.sort = sort;
        this.eid = eid;
        this.ekey = ekey;
    }

    public Folders() {
    }

    public Long getFolder_id() {
        return folder_id;
    }

    public void setFolder_id(Long folder_id) {
        this.folder_id = folder_id;
    }

    public Long getMailbox_id() {
        return mailbox_id;
    }

    public void setMailbox_id(Long mailbox_id) {
        this.mailbox_id = mailbox_id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getFolder_type() {
        return folder_type;
    }

    public void setFolder_type(int folder_type) {
        this.folder_type = folder_type;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getEid() {
        return eid;
    }

    public void setEid(String eid) {
        this.eid = eid;
    }

    public String getEkey() {
        return ekey;
    }

    public void setEkey(String ekey) {
        this.ekey = ekey;
    }

    /**
     * True when folder_type shares any bit with type, the same test as the "T.folder_type & type >
     * 0" queries. A type of 0 matches nothing.
     */
    public boolean isFolderType(int type) {
        // For 144, 144 & 16 = 16 makes isInbox true and 144 & 256 = 0 makes isTrash false; a mask
        // with two bits such as 16 | 32 is true when either one is set.
        return (folder_type & type) > 0;
    }

    public boolean isInbox() {
        return isFolderType(16);
    }

    public boolean isSent() {
        return isFolderType(32);
    }

    public boolean isTrash() {
        return isFolderType(256);
    }

    public boolean isDrafts() {
        return isFolderType(512);
    }

    public boolean isJunk() {
        return isFolderType(1024);
    }

    public boolean isAttachment() {
        // The app's own kinds use bits far above the IMAP flags, so both groups can share one int
        // without overlapping.
        return isFolderType(1048576);
    }

    public boolean isSentByMe() {
        return isFolderType(2097152);
    }

    public boolean isContacts() {
        return isFolderType(4194304);
    }

    /**
     * A null session detaches the entity; delete, refresh and update then throw DaoException.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // The session yields its FoldersDao once; a null session clears myDao as well, and myDao
        // is the field the three persistence methods test.
        myDao = daoSession != null ? daoSession.getFoldersDao() : null;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Reloads only the stored columns; isAllMailBox, isDefaultSelected and selected are not
        // columns and keep their in-memory values.
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /**
     * Transient, so Java serialization skips both links; if the object is serialized, the copy is
     * detached until it is attached again.
     */
    private transient DaoSession daoSession;

    private transient FoldersDao myDao;
}
