/*
 * Declares what the conversation detail screen exposes to its presenter. This covers loading-state
 * calls, whole-list, per-item and range insert notifications, subject and input text handling, and
 * previewing a MailAttachments with a shared view. It also gives direct access to the
 * RecyclerView, the new-message TextView, the Host, the Conversations record and the concrete
 * ConversationDetailPresenter.
 */
package com.dalnonex.chirpmail.business.conversation.detail;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnonex.chirpmail.baselibrary.base.Host;
import com.dalnonex.chirpmail.bean.viewbean.MultiItemConversationDetail;
import com.dalnonex.chirpmail.dbmodule.Conversations;
import com.dalnonex.chirpmail.dbmodule.MailAttachments;

public interface IConversationDetailView {
    void refreshNewData();

    void loading();

    void endLoading();

    boolean isLoading();

    void completeLoading();

    RecyclerView getRv();

    TextView getNewMessageIcon();

    String getTalkKey();

    void notifyRv();

    void notifyItem(Long oldTalkMessagePkid);

    /**
     * startPosition and size describe the inserted range, and isAppend tells whether the items
     * were added at the end or elsewhere.
     */
    void notifyInsertItem(int startPosition, int size, boolean isAppend);

    void clearSubject();

    String getSubject();

    boolean isGroupTalk();

    void clearInputText();

    void previewImageAndVideo(MailAttachments clickedAttachment, View sharedView, boolean isImage);

    void setClickedItem(MultiItemConversationDetail item);

    void scrollToBottom();

    void keepScreenOn(boolean isKeepOn);

    void showMenuOptionPopupWindow(View v, MultiItemConversationDetail multiItem, int bottomMoveUpHeight);

    MultiItemConversationDetail getClickedItem();

    Host host();

    Conversations getConversations();

    ConversationDetailPresenter getPresenter();
}
