/*
 * When the suggestion list is replaced, rows are matched by plain string comparison.
 */
package com.dalnonex.chirpmail.business.mailbox.addmailbox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.diff.BaseQuickDiffCallback;

import java.util.List;

/**
 * Diffs the suggested mailbox addresses; an address is both the identity and the content of a row.
 */
public class MailboxDiffCallBack extends BaseQuickDiffCallback<String> {
    public MailboxDiffCallBack(@Nullable List<String> newList) {
        super(newList);
    }

    @Override
    protected boolean areItemsTheSame(@NonNull String oldItem, @NonNull String newItem) {
        return oldItem.equals(newItem);
    }

    @Override
    protected boolean areContentsTheSame(@NonNull String oldItem, @NonNull String newItem) {
        return oldItem.equals(newItem);
    }
}
