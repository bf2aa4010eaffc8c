/*
 * View side a meeting list presenter calls back into: context, host, clicked item and list
 * refresh.
 */
package com.dalnonex.chirpmail.business.meeting;

import android.content.Context;

import com.dalnonex.chirpmail.baselibrary.base.Host;

public interface IMeetingListView {
    Context getCtx();

    Host host();

    void setClickedItem(MeetingListModule clickedItem);

    MeetingListModule getClickedItem();

    void notifyRv();
}
