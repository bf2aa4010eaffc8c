/*
 * Row model for the conversation list that also serves as an ad slot through IAdItem. Whoever
 * builds the list fills the public fields; multi-type adapters read getItemType to pick a layout,
 * and sorting uses compareTo. The ad fields isLoadingAd, lastLoadAdTime and nativeAdView only
 * matter for AD rows and are read and written through the IAdItem methods.
 */
package com.dalnonex.chirpmail.bean.viewbean;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dalnonex.chirpmail.business.mailbox.IAdItem;
import com.dalnonex.chirpmail.dbmodule.MailContents;
import com.dalnonex.chirpmail.dbmodule.MeetingEvents;
import com.dalnonex.chirpmail.dbmodule.Reminders;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * One row of the conversation list: a conversation with a contact or a group, or one of the
 * aggregate rows (strangers, meetings, reminders, e-sign senders), or an ad. Rows are matched by
 * talk_key; the aggregate rows carry fixed talk keys. Sorted newest first by timestamp.
 */
public class ConversationListModule implements Comparable<ConversationListModule>, MultiItemEntity, IAdItem {
    public ConversationListType type;
    public String talk_key;
    public Long pkid;
    public Long timestamp;
    public String title;
    public String draft;
    public int weight;
    public int pin;
    public boolean muted;
    public String with_address;
    public String addresses;
    public long unreadCount;
    // 0: not sending, 1: sending, 2: has a send status
    public int sendStatus;
    public boolean selected;
    public MailContents mailContents;
    public MeetingEvents meetingEvent;
    public Reminders reminder;

    /**
     * Ad bookkeeping; lastLoadAdTime stays 0 until updateLastLoadAdTime runs.
     */
    public boolean isLoadingAd = false;
    public long lastLoadAdTime = 0;
    public NativeAdView nativeAdView;

    public boolean isAd() {
        return type == ConversationListType.AD;
    }

    /**
     * The row kind as a number for multi-type adapters: the ordinal of type, -1 without one.
     */
    @Override
    public int getItemType() {
        // Ordinals follow the enum order, so Contacts is 0 and AD is 7; reordering
        // ConversationListType changes these numbers.
        return type == null ? -1 : type.ordinal();
    }

    /**
     * Newest first; a missing timestamp counts as 0.
     */
    @Override
    public int compareTo(@NonNull ConversationListModule another) {
        long mine = timestamp == null ? 0 : timestamp;
        long theirs = another.timestamp == null ? 0 : another.timestamp;
        // The arguments are swapped so that a newer row sorts first: with timestamps 200 and 100,
        // the 200 row gets Long.compare(100, 200) = -1.
        return Long.compare(theirs, mine);
    }

    @Override
    public void updateLastLoadAdTime() {
        lastLoadAdTime = System.currentTimeMillis();
    }

    @Override
    public NativeAdView getNativeAdView() {
        return nativeAdView;
    }

    /**
     * A new ad view replaces the old one, which is destroyed.
     */
    @Override
    public void setNativeAdView(NativeAdView nativeAdView) {
        // Setting the same view again keeps it alive; only a different view destroys the previous
        // one, and passing null destroys the old view and clears the field.
        if (this.nativeAdView != null && this.nativeAdView != nativeAdView) {
            this.nativeAdView.destroy();
        }
        this.nativeAdView = nativeAdView;
    }

    @Override
    public boolean isLoadingAd() {
        return isLoadingAd;
    }

    @Override
    public void setLoadingAd(boolean isLoadingAd) {
        this.isLoadingAd = isLoadingAd;
    }
}
