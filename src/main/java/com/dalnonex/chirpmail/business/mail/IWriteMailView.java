/*
 * Contract for the compose screen view: recipients as both raw strings and lists, subject and
 * body, a progress dialog factory, and its Host.
 */
package com.dalnonex.chirpmail.business.mail;

import com.dalnonex.chirpmail.baselibrary.base.Host;
import com.dalnonex.chirpmail.baselibrary.utils.dialog.Progress;

import java.util.List;

public interface IWriteMailView {

    String getMailTo();

    String getMailCc();

    String getMailBcc();

    List<String> getMailToList();

    List<String> getMailCcList();

    List<String> getMailBccList();

    String getMailSubject();

    String getBody();

    Progress showProgress(String message, boolean cancelable);

    Host host();

}
