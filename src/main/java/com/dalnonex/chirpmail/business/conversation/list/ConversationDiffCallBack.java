/*
 * Tells the adapter's diff which conversation rows are the same row and whether a row must be
 * redrawn, so a rebuilt list can be applied as item changes. Rows match on talk_key, and content
 * is compared field by field, with the fields chosen by row type. The constructor hands the new
 * list to the base callback, and the activity passes one instance to setNewDiffData after each
 * rebuild.
 */
package com.dalnonex.chirpmail.business.conversation.list;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.diff.BaseQuickDiffCallback;
import com.dalnonex.chirpmail.bean.viewbean.ConversationListModule;
import com.dalnonex.chirpmail.bean.viewbean.ConversationListType;

import java.util.List;

public class ConversationDiffCallBack extends BaseQuickDiffCallback<ConversationListModule> {
    @Override
    protected boolean areItemsTheSame(@NonNull ConversationListModule oldItem, @NonNull ConversationListModule newItem) {
        // talk_key is the row identity: equal keys mean one conversation even if every other field
        // differs, and areContentsTheSame then decides whether it redraws.
        return oldItem.talk_key.equals(newItem.talk_key);
    }

    @Override
    protected boolean areContentsTheSame(@NonNull ConversationListModule oldItem, @NonNull ConversationListModule newItem) {
        // A type change always counts as changed content, so the per-type checks below can read
        // the type from oldItem alone.
        if (oldItem.type != newItem.type) {
            return false;
        }
        if (oldItem.type == ConversationListType.Groups || oldItem.type == ConversationListType.Contacts) {
            // Null pkid and timestamp count as 0, and null title and draft count as "". The
            // ternary unboxes, so numbers compare by value: old pkid null and new pkid 0 gives no
            // change.
            if ((oldItem.pkid == null ? 0 : oldItem.pkid) != (newItem.pkid == null ? 0 : newItem.pkid)) {
                return false;
            }
            if (oldItem.weight != newItem.weight) {
                return false;
            }
            if ((oldItem.timestamp == null ? 0 : oldItem.timestamp) != (newItem.timestamp == null ? 0 : newItem.timestamp)) {
                return false;
            }
            if (!(oldItem.title == null ? "" : oldItem.title).equals(newItem.title == null ? "" : newItem.title)) {
                return false;
            }
            if (!(oldItem.draft == null ? "" : oldItem.draft).equals(newItem.draft == null ? "" : newItem.draft)) {
                return false;
            }
            if (oldItem.pin != newItem.pin) {
                return false;
            }
            if (oldItem.muted != newItem.muted) {
                return false;
            }
            if (oldItem.unreadCount != newItem.unreadCount) {
                return false;
            }
            if (oldItem.sendStatus != newItem.sendStatus) {
                return false;
            }
        }
        // Stranger rows redraw only when pkid or timestamp changes. Rows of any other type that
        // keep their type are reported unchanged.
        if (oldItem.type == ConversationListType.Stranger) {
            if ((oldItem.pkid == null ? 0 : oldItem.pkid) != (newItem.pkid == null ? 0 : newItem.pkid)) {
                return false;
            }
            if ((oldItem.timestamp == null ? 0 : oldItem.timestamp) != (newItem.timestamp == null ? 0 : newItem.timestamp)) {
                return false;
            }
        }
        return true;
    }

    public ConversationDiffCallBack(@Nullable List<ConversationListModule> items) {
        super(items);
    }
}
