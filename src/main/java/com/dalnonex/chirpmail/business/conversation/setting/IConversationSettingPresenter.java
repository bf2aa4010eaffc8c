/*
 * Contract for the settings presenter: fill the avatar contact list, then expose that list and an
 * adapter bound to it.
 */
package com.dalnonex.chirpmail.business.conversation.setting;

import com.dalnonex.chirpmail.dbmodule.Contacts;

import java.util.List;

public interface IConversationSettingPresenter {

    void buildGroupAvatarData();

    AvatarAdapterConversationSetting getAdapter();

    List<Contacts> getContactsList();
}
