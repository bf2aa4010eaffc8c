/*
 * Diff rules for a flat list of mail headers in a smart group. Two entries are the same mail when
 * their headers are equal. They are unchanged only when flags, subject and contents all match, so
 * a flag or contents change rebinds a row without treating it as a new item.
 */
package com.dalnonex.chirpmail.business.mailbox.smartinbox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.diff.BaseQuickDiffCallback;
import com.dalnonex.chirpmail.dbmodule.MailHeaders;

import java.util.List;
import java.util.Objects;

public class SmartGroupDiffCallBack extends BaseQuickDiffCallback<MailHeaders> {
    public SmartGroupDiffCallBack(@Nullable List<MailHeaders> oldList) {
        super(oldList);
    }

    @Override
    protected boolean areItemsTheSame(@NonNull MailHeaders oldItem, @NonNull MailHeaders newItem) {
        return oldItem.equals(newItem);
    }

    @Override
    protected boolean areContentsTheSame(@NonNull MailHeaders oldItem, @NonNull MailHeaders newItem) {
        return oldItem.getFlags() == newItem.getFlags()
                && Objects.equals(oldItem.subject, newItem.subject)
                && Objects.equals(oldItem.mailContents, newItem.mailContents);
    }

}
