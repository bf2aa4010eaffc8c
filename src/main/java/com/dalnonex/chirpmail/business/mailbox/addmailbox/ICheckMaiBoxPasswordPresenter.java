package com.dalnonex.chirpmail.business.mailbox.addmailbox;

import com.dalnonex.chirpmail.dbmodule.Tokens;

import java.util.List;

/**
 * The add-mailbox steps a screen drives: check the typed address, run the server check, and help
 * with address suggestions and provider names.
 */
public interface ICheckMaiBoxPasswordPresenter {

    /**
     * Looks up the config for the view's address; a token (OAuth) skips the password.
     */
    void checkAddress(Tokens token);

    /**
     * Checks the servers with the view's address, password and config, then binds the mailbox.
     */
    void doNext();

    /**
     * Addresses to suggest while the user types mail.
     */
    List<String> getMailBoxList(String mail);

    /**
     * The provider key of an address's domain.
     */
    String getProvider(String address);

    /**
     * The name shown for a provider key.
     */
    String getProviderName(String provider);
}
