/*
 * Backs one smart-inbox group list with a lazily created InboxAdapter, a set of selected headers
 * and a one-entry ad list. As rows scroll into view, loadVisibleBody scans a window one row wider
 * on each side and gives each non-ad header its mailContents. It reads the body from the local DAO
 * when one is stored, and otherwise starts a body-fetch flow. Each filled row, and each fetch
 * result whether success or failure, ends with the view being asked to refresh the adapter.
 */
package com.dalnonex.chirpmail.business.mailbox.smartinbox;

import android.util.Log;

import com.dalnonex.chirpmail.api.dalnonex.ChirpError;
import com.dalnonex.chirpmail.application.ChirpOperationCallback;
import com.dalnonex.chirpmail.application.WiFiAdsConfig;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.business.mailbox.inbox.IInboxView;
import com.dalnonex.chirpmail.business.mailbox.inbox.InboxAdapter;
import com.dalnonex.chirpmail.dbmodule.MailContents;
import com.dalnonex.chirpmail.dbmodule.MailHeaders;
import com.dalnonex.chirpmail.flow.BusinessFlow;
import com.dalnonex.chirpmail.util.daoutil.MailContentsDaoUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class SmartInboxGroupPresenter implements com.dalnonex.chirpmail.business.mailbox.smartinbox.ISmartInboxGroupPresenter {


    /**
     * Returned by reference through getSelectedMailHeaders, so callers read and change this same
     * set.
     */
    private Set<MailHeaders> selectedMailHeaders = new HashSet<>();
    /**
     * Capacity 1 because initAdList always leaves exactly one entry.
     */
    private List<MailHeaders> adList = new ArrayList<>(1);
    private IInboxView view;
    private InboxAdapter inboxAdapter;
    public SmartInboxGroupPresenter(IInboxView view) {
        this.view = view;

        getSelectedMailHeaders().clear();

    }

    /**
     * Rebuilds the ad entry on first use or whenever the list has been emptied, then returns the
     * live list rather than a copy.
     */
    public List<MailHeaders>  getAdList(){
        if(adList.size() == 0){
            initAdList();
        }
        return adList;
    }

    @Override
    public InboxAdapter getInboxAdapter(){
        // Created once with an empty list and the view; loadVisibleBody reuses this instance for
        // counts and items.
        if(inboxAdapter == null){
            inboxAdapter = new InboxAdapter(new ArrayList<>(), view);
        }

        return inboxAdapter;
    }

    public void initAdList() {
        LogUtil.log("JACK8", "initAdList() called");

        // Clearing first means repeated calls still leave a single ad header.
        adList.clear();
        MailHeaders adMailHeader = new MailHeaders();
        // Evaluates to -1.
        adMailHeader.pkid = -1L - 0;
        // A fresh random key on every rebuild, so two rebuilt ad entries never share a talk_key.
        adMailHeader.talk_key = UUID.randomUUID().toString();
        adMailHeader.timestamp = 0L;
        adMailHeader.adPosition = 0;
        adMailHeader.adUnitId = WiFiAdsConfig.getMailListAdUnitId1();

        adList.add(adMailHeader);
    }

    @Override
    public void loadVisibleBody(int lastItemPosition, int firstItemPosition) {
        LogUtil.log("JACK88", "loadVisibleBody() called with: firstItemPosition = [" + firstItemPosition + "], lastItemPosition = [" + lastItemPosition + "]");

        // Widens the visible range by one row each way, e.g. visible rows 5..9 are scanned as
        // 4..10.
        int firstPosition = firstItemPosition - 1;
        int lastPosition = lastItemPosition + 1;
        // If the widened start reaches back to the header rows, scanning starts at 0. For example,
        // with one header layout and first visible row 2, firstPosition 1 is not above 1 and
        // becomes 0.
        if(firstPosition  <= getInboxAdapter().getHeaderLayoutCount()){
            firstPosition = 0;
        }

        for(int i = firstPosition; i <= lastPosition; i++){
            // Drops indices outside the adapter, such as -1 or the row one past the last item.
            if(i >= 0 && i < getInboxAdapter().getItemCount()) {
                MailHeaders mailHeaders = getInboxAdapter().getItem(i);

                if (mailHeaders != null && !mailHeaders.isAd() ) {

                    // Rows that already hold contents are skipped, so they cost no database query.
                    if (mailHeaders.mailContents == null) {
                        // Checks the local store by pkid first; the network flow runs only when
                        // nothing is stored.
                        MailContents mailContents = MailContentsDaoUtil.getInstance().queryMailContent(mailHeaders.pkid);
                        if (mailContents == null) {
                            Log.d("JACK88", "getMailBody= [" + mailHeaders.from_address + "," + mailHeaders.subject + "]");
                            getMailBody(mailHeaders);
                        } else {
                            mailHeaders.mailContents = mailContents;
                            // One refresh per row filled from the database, so a window of 4 such
                            // rows triggers 4 refreshes.
                            view.notifyInboxAdapter();
                        }
                    }
                }
            }
        }
    }

    /**
     * 获取邮件 body
     */
    private void getMailBody(MailHeaders data) {
        // Neither callback sets mailContents here; both only refresh the view so it re-reads the
        // rows.
        BusinessFlow.addGetMailBodyFlow(data, new ChirpOperationCallback<MailHeaders, ChirpError>() {
            @Override
            public void failed(ChirpError error) {
                view.notifyInboxAdapter();
            }

            @Override
            public void succeeded(MailHeaders mailHeaders) {
                view.notifyInboxAdapter();

            }
        });
    }



    @Override
    public Set<MailHeaders> getSelectedMailHeaders() {
        return selectedMailHeaders;
    }
}
