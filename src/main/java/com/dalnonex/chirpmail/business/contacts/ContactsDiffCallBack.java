/*
 * Tells the list adapter's diff how old and new ContactsSection lists relate. Headers are matched
 * and compared by their header text. Contact rows are identified by address plus flag, and
 * compared on many stored fields plus the display name and avatar URL that ContactsManager
 * currently derives from the address.
 */
package com.dalnonex.chirpmail.business.contacts;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.diff.BaseQuickDiffCallback;
import com.dalnonex.chirpmail.bean.viewbean.ContactsSection;
import com.dalnonex.chirpmail.dbmodule.Contacts;
import com.dalnonex.chirpmail.manager.ContactsManager;

import java.util.List;

public class ContactsDiffCallBack extends BaseQuickDiffCallback<ContactsSection> {

    @Override
    protected boolean areItemsTheSame(@NonNull ContactsSection oldItem, @NonNull ContactsSection newItem) {
        if (oldItem.isHeader && newItem.isHeader) {
            return oldItem.header.equals(newItem.header);
        } else if (oldItem.isHeader || newItem.isHeader) {
            return false;
        } else {
            return oldItem.t.address.equals(newItem.t.address) && oldItem.t.flag == newItem.t.flag;
        }
    }

    @Override
    protected boolean areContentsTheSame(@NonNull ContactsSection oldItem, @NonNull ContactsSection newItem) {
        // DiffUtil asks about contents only for pairs already judged the same item, so the mixed
        // header/contact branch never decides a result.
        if (oldItem.isHeader && newItem.isHeader) {
            return oldItem.header.equals(newItem.header);
        } else if (oldItem.isHeader || newItem.isHeader) {
            return true;
        } else {
            Contacts oldContact = oldItem.t;
            Contacts newContact = newItem.t;
            if (!oldContact.address.equals(newContact.address)) {
                return false;
            } else if (oldContact.weight != newContact.weight) {
                return false;
            } else if (oldContact.flag != newContact.flag) {
                return false;
            } else if (oldContact.change_status != newContact.change_status) {
                return false;
            } else if (oldContact.deleted != newContact.deleted) {
                return false;
            } else if (!oldContact.timestamp.equals(newContact.timestamp)) {
                return false;
            } else if (!oldContact.remote_contact_id.equals(newContact.remote_contact_id)) {
                return false;
            } else if (!TextUtils.equals(oldContact.display_name, newContact.display_name)) {
                return false;
            } else if (!TextUtils.equals(oldContact.nick_name, newContact.nick_name)) {
                return false;
            } else if (!TextUtils.equals(oldContact.telphone, newContact.telphone)) {
                return false;
            } else if (!TextUtils.equals(oldContact.tag_ids, newContact.tag_ids)) {
                return false;
            } else if ((oldContact.diuu == null ? 0 : oldContact.diuu) != (newContact.diuu == null ? 0 : newContact.diuu)) {
                return false;
            } else if (!TextUtils.equals(ContactsManager.getShowName(oldContact.address), ContactsManager.getShowName(newContact.address))) {
                return false;
            } else if (!TextUtils.equals(ContactsManager.getAvatarUrl(oldContact.address), ContactsManager.getAvatarUrl(newContact.address))) {
                return false;
            } else if (oldContact.selected != newContact.selected) {
                return false;
            } else {
                return true;
            }
        }
    }

    public ContactsDiffCallBack(@Nullable List<ContactsSection> data) {
        super(data);
    }
}
