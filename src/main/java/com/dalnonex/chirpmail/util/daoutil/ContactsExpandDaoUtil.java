/*
 * Keeps ContactsExpand rows that link a contact_id to lowercased pinyin spellings of the contact's
 * display name and nick name. Rows are built from a Contacts entity and written with
 * insert-or-replace, or refreshed in place when a row for that contact already exists. Errors are
 * logged and reported as -1, null or false rather than thrown.
 */
package com.dalnonex.chirpmail.util.daoutil;

import android.text.TextUtils;

import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.dbmodule.Contacts;
import com.dalnonex.chirpmail.dbmodule.ContactsExpand;
import com.dalnonex.chirpmail.greendao.ContactsExpandDao;
import com.dalnonex.chirpmail.manager.dao.DaoManager;
import com.github.promeg.pinyinhelper.Pinyin;

import java.util.concurrent.Callable;

public class ContactsExpandDaoUtil {

    private static ContactsExpandDaoUtil contactsExpandDaoUtil;

    public static ContactsExpandDaoUtil getInstance() {
        if (contactsExpandDaoUtil == null) {
            contactsExpandDaoUtil = new ContactsExpandDaoUtil();
        }
        return contactsExpandDaoUtil;
    }

    /**
     * 插入通讯录扩展信息
     */
    public long insertContactsExpand(Contacts contacts) {
        // A null contact yields -1 without a database call.
        if (contacts == null) return -1;
        ContactsExpand expand = new ContactsExpand();
        expand.contact_id = contacts.contact_id;
        // An empty name leaves its spelling field unset; a non-empty one is converted with no
        // separator between syllables, then lowercased.
        if (!TextUtils.isEmpty(contacts.display_name)) {
            expand.display_name_spell = Pinyin.toPinyin(contacts.display_name, "").toLowerCase();
        }
        if (!TextUtils.isEmpty(contacts.nick_name)) {
            expand.nick_name_spell = Pinyin.toPinyin(contacts.nick_name, "").toLowerCase();
        }
        return insertContactsExpand(expand);
    }

    /**
     * 插入通讯录扩展信息
     */
    public long insertContactsExpand(ContactsExpand contactsExpand) {
        try {
            // insertOrReplace replaces any row with the same key; the row id is returned, or -1 on
            // failure.
            return getDaoSession().insertOrReplace(contactsExpand);
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
        }
        return -1;
    }

    /**
     * 查询通讯录扩展信息
     */
    public ContactsExpand queryContactsExpand(Long contactId) {
        try {
            // Returns null when no row has this contact_id, when several do, or on error.
            return getDaoSession().queryBuilder()
                    .where(ContactsExpandDao.Properties.Contact_id.eq(contactId))
                    .unique();
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
        }
        return null;
    }

    /**
     * 更新通讯录扩展信息
     */
    public boolean updateContactsExpand(ContactsExpand contactsExpand) {
        try {
            getDaoSession().update(contactsExpand);
            return true;
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
        }
        return false;
    }

    /**
     * 更新通讯录扩展信息
     */
    public void updateContactsExpand(final Contacts contacts) {
        try {
            DaoManager.getInstance().callInTx(new Callable<Object>() {
                @Override
                public Object call() {
                    // Only an existing row is changed; a contact with no expand row gets none
                    // created here.
                    ContactsExpand contactsExpand = queryContactsExpand(contacts.contact_id);
                    if (contactsExpand != null) {
                        // An empty display_name or nick_name keeps the stored spelling instead of
                        // clearing it.
                        if (!TextUtils.isEmpty(contacts.display_name)) {
                            contactsExpand.display_name_spell =
                                    Pinyin.toPinyin(contacts.display_name, "").toLowerCase();
                        }
                        if (!TextUtils.isEmpty(contacts.nick_name)) {
                            contactsExpand.nick_name_spell =
                                    Pinyin.toPinyin(contacts.nick_name, "").toLowerCase();
                        }
                        // The boolean result is ignored; failures inside the update are logged
                        // there.
                        updateContactsExpand(contactsExpand);
                    }
                    return null;
                }
            });
        } catch (Exception e) {
            LogUtil.logError(e.getMessage());
        }
    }

    private ContactsExpandDaoUtil() {
    }

    private ContactsExpandDao getDaoSession() {
        return DaoManager.getInstance().getDaoSession().getContactsExpandDao();
    }
}
