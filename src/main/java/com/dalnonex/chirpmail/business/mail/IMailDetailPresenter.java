/*
 * Contract for the mail detail presenter: loading a mail body and supplying an embedded-image
 * script.
 */
package com.dalnonex.chirpmail.business.mail;

import com.dalnonex.chirpmail.baselibrary.utils.dialog.Progress;
import com.dalnonex.chirpmail.dbmodule.MailHeaders;

public interface IMailDetailPresenter {

    void getMailBody(MailHeaders mail, Progress progress);

    String getHtmlImgSrcsContainCid();

}
