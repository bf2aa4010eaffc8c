/*
 * Presenter for the mail detail screen. It fetches a mail body through BusinessFlow and, when the
 * fetch succeeds, reloads the content and attachments from the local database into the view and
 * asks the view to refresh. It also reports whether the current folder's mailbox has its
 * is_exchange flag set, and supplies a JavaScript snippet that collects embedded-image sources
 * from rendered HTML.
 */
package com.dalnonex.chirpmail.business.mail;

import com.dalnonex.chirpmail.api.dalnonex.ChirpError;
import com.dalnonex.chirpmail.application.ChirpOperationCallback;
import com.dalnonex.chirpmail.baselibrary.utils.ToastUtil;
import com.dalnonex.chirpmail.baselibrary.utils.dialog.Progress;
import com.dalnonex.chirpmail.dbmodule.MailAttachments;
import com.dalnonex.chirpmail.dbmodule.MailBoxes;
import com.dalnonex.chirpmail.dbmodule.MailContents;
import com.dalnonex.chirpmail.dbmodule.MailHeaders;
import com.dalnonex.chirpmail.flow.BusinessFlow;
import com.dalnonex.chirpmail.util.daoutil.MailAttachmentsDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.MailBoxesDaoUtil;
import com.dalnonex.chirpmail.util.daoutil.MailContentsDaoUtil;

import java.util.List;

public class MailDetailPresenter implements IMailDetailPresenter {

    private IMailDetailView view;

    public MailDetailPresenter(IMailDetailView view) {
        this.view = view;
    }

    /**
     * Looks up the mailbox by the current folder's mailbox_id. Only is_exchange == 1 yields true;
     * any other value yields false.
     */
    public boolean isExchange(){
            MailBoxes mailBoxes = MailBoxesDaoUtil.getInstance().getMailboxesById(view.getmFolders().mailbox_id);
            if (mailBoxes.is_exchange ==1){
                return true;
            }else {
                return false;
            }
    }

    @Override
    public String getHtmlImgSrcsContainCid() {
        // Returned as a javascript: URL for a web view to evaluate. The script returns a JSON
        // array of the img src values that begin with cid: or x-mailcore-image:. For example, a
        // page with src="cid:a1" and a plain web address yields ["cid:a1"]. Images without a src
        // attribute are skipped.
        return "javascript:(function(){" +
                "var imageNodes = document.getElementsByTagName(\"img\");" +
                "var images = [].slice.call(imageNodes);" +
                "var imgLinks = [];" +
                "for (var i = 0; i < images.length; i++) {" +
                "        var url = images[i].getAttribute(\"src\");" +
                "        if (url != null && (url.indexOf(\"cid:\") == 0 || url.indexOf(\"x-mailcore-image:\") == 0)) {" +
                "            imgLinks.push(url);" +
                "        }" +
                "    }"+
                "return JSON.stringify(imgLinks);" +
                "})()";
    }

    @Override
    public void getMailBody(MailHeaders mail, Progress progress) {
        // progress is dismissed on both outcomes, so it must not be null. The success path ignores
        // the returned item and re-reads rows keyed by the pkid of the view's current headers.
        BusinessFlow.addGetMailBodyFlow(mail, new ChirpOperationCallback<MailHeaders, ChirpError>() {
            @Override
            public void failed(ChirpError error) {
                progress.dismiss();
                ToastUtil.showToast(error.getErrorMessage());
            }

            @Override
            public void succeeded(MailHeaders item) {
                progress.dismiss();
                MailContents mailContents = MailContentsDaoUtil.getInstance().queryMailContent(view.getMailHeaders().pkid);
                view.setMailContent(mailContents);
                List<MailAttachments> attachments = MailAttachmentsDaoUtil.getInstance().queryAttachmentsNotInline(view.getMailHeaders().pkid);
                // The view's list is cleared and refilled in place rather than replaced, so any
                // holder of that same list object sees the new attachments.
                view.getmMailAttachments().clear();
                view.getmMailAttachments().addAll(attachments);
                view.refreshView();
            }
        });
    }
}
