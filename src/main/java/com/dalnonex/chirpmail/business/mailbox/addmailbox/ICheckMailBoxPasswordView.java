/*
 * A screen that adds a mailbox implements these calls. The getters and setters hold the screen's
 * shared state: the address, the password, the MailConfig and the bound-elsewhere flag. The
 * remaining methods start a next step, such as manual server settings, Google SDK sign-in, browser
 * OAuth or showing the keyboard.
 */
package com.dalnonex.chirpmail.business.mailbox.addmailbox;

import com.dalnonex.chirpmail.baselibrary.base.Host;
import com.dalnonex.chirpmail.bean.server.module.MailConfig;

import io.reactivex.disposables.CompositeDisposable;

/**
 * What CheckMailBoxPasswordPresenter needs from a screen that adds a mailbox: the typed address and
 * password, the config found for the address, and the ways of signing in it can start.
 */
public interface ICheckMailBoxPasswordView {

    Host host();

    String getAddress();

    void setAddress(String address);

    String getPassword();

    void setPassword(String password);

    MailConfig getMailConfig();

    void setMailConfig(MailConfig mailConfig);

    /**
     * True when the server reported that the address is already bound to another account.
     */
    boolean isBindWithOtherAccount();

    void setIsBindWithOtherAccount(boolean isBindWithOtherAccount);

    /**
     * Subscriptions added to this one container can all be disposed together through it.
     */
    CompositeDisposable getCompositeDisposable();

    /**
     * Opens the manual server settings with what the screen holds.
     */
    void jumpToConfigMsp();

    void showConfigMspButton();

    /**
     * Starts the Google Sign-In SDK chooser.
     */
    void signInGoogleSdk();

    void autoShowKeyBoard();

    /**
     * Starts the browser OAuth flow for the provider named by tokenizer (e.g. "gmail").
     */
    void doAuthorization(String tokenizer, String address);
}
