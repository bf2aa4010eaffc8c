/*
 * Declares six queries a server-configuration view answers: address, host, binding flag, config
 * type, provider name and enterprise flag.
 */
package com.dalnonex.chirpmail.business.mailbox.configmailbox;

import com.dalnonex.chirpmail.baselibrary.base.Host;

public interface IServerConfigurationView {

    String getAddress();

    Host host();

    boolean isBindWithOtherAccount();

    String getConfigType();

    String getMspName();

    boolean isEnterPrise();

}
