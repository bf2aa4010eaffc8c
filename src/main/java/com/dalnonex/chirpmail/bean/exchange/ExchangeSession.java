/*
 * Keeps an account's connection settings and a session handle from ExchangeApi, created in the
 * constructor and released in finalize. A handle of 0 means none exists; getSession creates one on
 * demand under the object lock. The constructor calls it last, because newSession receives this
 * and needs every field already filled in. When tokens carry a non-empty access token, that token
 * takes the place of the password, and token state lives in a Tokens object owned by this
 * instance.
 */
package com.dalnonex.chirpmail.bean.exchange;

import android.text.TextUtils;

import com.dalnonex.chirpmail.api.exchange.ExchangeApi;
import com.dalnonex.chirpmail.baselibrary.base.BusinessBean;
import com.dalnonex.chirpmail.dbmodule.Tokens;

import java.net.MalformedURLException;
import java.net.URL;

// 从这个类实例化的时候开始持有session
// 这个类没实例化前是不会持有session的
public class ExchangeSession extends BusinessBean {
    private long session = 0;

    public final String uri;
    public final String address;
    public final String password;
    public final String domain;
    private Tokens tokens;
    private String ewsHost;

    public ExchangeSession(String uri, String address, String password, String domain, Tokens tokens) {
        this.uri = uri;
        this.address = address;
        this.password = (tokens != null && !TextUtils.isEmpty(tokens.access_token)) ? tokens.access_token : password;
        this.domain = domain;
        if(tokens != null) this.tokens = new Tokens(tokens);
        // Adds the https scheme when uri lacks it, so a bare host and path still parses;
        // getUrlHost gives an empty string if parsing fails.
        ewsHost = getUrlHost((uri != null && uri.startsWith("https://")) ? uri : ("https://" + uri));

        getSession();
    }

    private String getUrlHost(String url) {
        String output = "";
        try {
            URL url0 = new URL(url);
            output = url0.getHost();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return output;
    }

    @Override
    protected void finalize() throws Throwable {
        if(session != 0) {
            ExchangeApi.deleteSession(session);
            session = 0;
        }
        super.finalize();
    }

    public synchronized long getSession() {
        if(session == 0) session = ExchangeApi.newSession(this);
        return session;
    }

    /**
     * Returns a new Tokens on each call, or null when none were given.
     */
    public synchronized Tokens getTokens() {
        if(tokens == null) return null;
        return new Tokens(tokens);
    }

    public synchronized void setTokensDate(String date) {
        if(tokens != null && !TextUtils.isEmpty(date)) {
            tokens.date = date;
        }
    }

    public String getEwsHost() {
        return ewsHost;
    }
}
