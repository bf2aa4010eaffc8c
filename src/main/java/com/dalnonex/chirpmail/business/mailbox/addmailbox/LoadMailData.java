/*
 * Starts the next screen after mailboxes are bound, based on three flags fixed at construction.
 * loadData is the only action: it reads a Context from the Host, then either starts
 * CircleProgressLoadingActivity with both account flags as extras, or calls
 * MainActivity.actionStart with the bound-elsewhere flag. Each call to loadData starts a screen
 * again.
 */
package com.dalnonex.chirpmail.business.mailbox.addmailbox;

import android.content.Context;
import android.content.Intent;

import com.dalnonex.chirpmail.application.Constants;
import com.dalnonex.chirpmail.baselibrary.base.Host;
import com.dalnonex.chirpmail.business.main.MainActivity;

/**
 * Where the app goes once mailboxes are bound. The first mailbox (or every mailbox after signing in
 * to the unified account) is loaded on CircleProgressLoadingActivity, which then opens MainActivity.
 * A mailbox added beside others goes straight to MainActivity, whose refresh loads the new mailbox.
 */
public class LoadMailData {
    /**
     * The Context comes from here, and the host may have none by the time loadData runs.
     */
    private final Host host;
    private final boolean loadAllWithProgress;
    private final boolean isBindWithOtherAccount;
    private final boolean isChirpAccountLogin;

    public LoadMailData(Host host, boolean loadAllWithProgress, boolean isBindWithOtherAccount, boolean isChirpAccountLogin) {
        this.host = host;
        this.loadAllWithProgress = loadAllWithProgress;
        this.isBindWithOtherAccount = isBindWithOtherAccount;
        this.isChirpAccountLogin = isChirpAccountLogin;
    }

    public void loadData() {
        Context context = host.getContextWithinHost();
        // A null Context means no screen starts and no error is raised.
        if (context == null) {
            return;
        }
        if (loadAllWithProgress) {
            // The progress screen replaces the add-mailbox screens, so back never returns to them.
            Intent intent = new Intent(context, CircleProgressLoadingActivity.class);
            // Only this branch passes isChirpAccountLogin on; the MainActivity branch receives
            // just the bound-elsewhere flag.
            intent.putExtra(Constants.IS_BIND_WITH_OTHER_ACCOUNT, isBindWithOtherAccount);
            intent.putExtra(Constants.IS_CHIRP_ACCOUNT_LOGIN, isChirpAccountLogin);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        } else {
            MainActivity.actionStart(context, isBindWithOtherAccount, true);
        }
    }
}
