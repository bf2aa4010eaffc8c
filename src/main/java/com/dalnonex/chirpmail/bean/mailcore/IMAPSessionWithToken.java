/*
 * Adds a private Tokens object to the mail library's IMAP session; the constructor and getTokens
 * each build a new Tokens instance, so callers never hold the field itself.
 */
package com.dalnonex.chirpmail.bean.mailcore;

import android.text.TextUtils;

import com.dalnonex.chirpmail.dbmodule.Tokens;
import com.libmailcore.IMAPSession;

public class IMAPSessionWithToken extends IMAPSession {
    private Tokens tokens;

    public IMAPSessionWithToken(Tokens tokens) {
        super();
        if (tokens != null) {
            this.tokens = new Tokens(tokens);
        }
    }

    public synchronized Tokens getTokens() {
        if (tokens == null) return null;
        return new Tokens(tokens);
    }

    /**
     * Synchronized with getTokens; a null or empty date, or a session built with null tokens,
     * changes nothing.
     */
    public synchronized void setTokensDate(String date) {
        if (tokens != null) {
            if (!TextUtils.isEmpty(date)) {
                tokens.date = date;
            }
        }
    }
}
