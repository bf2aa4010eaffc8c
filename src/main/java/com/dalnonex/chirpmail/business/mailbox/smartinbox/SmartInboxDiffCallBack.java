/*
 * Diff rules for the mixed smart inbox list. Rows are the same item when view type, group code and
 * mail headers all agree, so two rows with null headers and the same type and group also match.
 * Content is then compared according to the kind of row.
 */
package com.dalnonex.chirpmail.business.mailbox.smartinbox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.diff.BaseQuickDiffCallback;
import com.dalnonex.chirpmail.dbmodule.MailHeaders;

import java.util.List;
import java.util.Objects;

public class SmartInboxDiffCallBack extends BaseQuickDiffCallback<SmartInboxEntity> {
    public SmartInboxDiffCallBack(@Nullable List<SmartInboxEntity> oldList) {
        super(oldList);
    }

    @Override
    protected boolean areItemsTheSame(@NonNull SmartInboxEntity oldItem, @NonNull SmartInboxEntity newItem) {
        return oldItem.getItemType() == newItem.getItemType()
                && oldItem.getSubType() == newItem.getSubType()
                && Objects.equals(oldItem.getMailHeaders(), newItem.getMailHeaders());
    }

    @Override
    protected boolean areContentsTheSame(@NonNull SmartInboxEntity oldItem, @NonNull SmartInboxEntity newItem) {
        // Footers display only their total count, so they compare the whole header list; a changed
        // list rebinds the footer and its count.
        if(oldItem.isFooterItem() && newItem.isFooterItem()){
            return Objects.equals(oldItem.getAllHeaders(),newItem.getAllHeaders());
        }

        MailHeaders oldMailHeaders = oldItem.getMailHeaders();
        MailHeaders newMailHeaders = newItem.getMailHeaders();
        // Two rows without headers count as unchanged; a null on only one side counts as changed.
        if(oldMailHeaders== null && newMailHeaders ==null){
            return true;
        }
        if(oldMailHeaders== null || newMailHeaders ==null){
            return false;
        }
        return oldMailHeaders.getFlags() == newMailHeaders.getFlags()
                && Objects.equals(oldMailHeaders.subject, newMailHeaders.subject)
                && Objects.equals(oldMailHeaders.mailContents, newMailHeaders.mailContents);
    }
}
