/*
 * Runs an OAuth authorization-code flow through AppAuth to add a mailbox, then hands the resulting
 * tokens to a subclass. onCreate must run first, because it injects the Google configuration and
 * creates the AuthorizationService that doAuth and the token exchange both use. doAuth stores the
 * address and tokenizer and opens the authorization page. onActivityResult picks up the RC_OAUTH
 * response, and getAuthorizationCodeSuccess exchanges the code and calls onOAuthTokenSuccess with
 * the stored address.
 */
package com.dalnonex.chirpmail.business.mailbox.addmailbox;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.dalnonex.chirpmail.baselibrary.base.HPBaseActivity;
import com.dalnonex.chirpmail.baselibrary.utils.TimeUtil;
import com.dalnonex.chirpmail.baselibrary.utils.ToastUtil;
import com.dalnonex.chirpmail.baselibrary.utils.dialog.ProgressManager;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.business.login.oauth.DaggerOAuthComponent;
import com.dalnonex.chirpmail.business.login.oauth.OAuthConfiguration;
import com.dalnonex.chirpmail.business.login.oauth.qualifiers.Google;
import com.dalnonex.chirpmail.dbmodule.Tokens;
import com.dalnonex.chirpmail.util.TokenUtil;
import com.dalnonex.chirpmail.util.analytics.AnalyticsEvent;
import com.dalnonex.chirpmail.util.analytics.AnalyticsUtil;

import javax.inject.Inject;

import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationRequest;
import net.openid.appauth.AuthorizationResponse;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.AuthorizationServiceConfiguration;
import net.openid.appauth.ClientSecretPost;
import net.openid.appauth.TokenResponse;

public abstract class OAuthActivity extends HPBaseActivity {

    /**
     * doAuth passes this request code to startActivityForResult and onActivityResult matches it,
     * so a subclass starting other activities needs different codes.
     */
    public static final int RC_OAUTH = 0x1003;

    private AuthorizationService authService;
    /**
     * Set in doAuth and read again during the token exchange for the client secret, so it must
     * stay set between the two steps.
     */
    private OAuthConfiguration oAuthConfiguration;

    @Inject
    @Google
    OAuthConfiguration googleConfiguration;

    /**
     * Both are saved by doAuth and read after the browser returns: address goes to
     * onOAuthTokenSuccess and the analytics helpers, and tokenizer becomes Tokens.identifier.
     */
    private String address;
    private String tokenizer;

    /**
     * Invoked only when a token response arrives; mailbox is the address given to doAuth and may
     * be null or empty.
     */
    public abstract void onOAuthTokenSuccess(String mailbox, Tokens tokens);

    /**
     * The tokenizer match ignores case, so "Gmail" also selects the Google configuration. A
     * non-empty address is sent as a login hint, and scopes are joined with single spaces, so
     * ["a", "b"] becomes "a b".
     */
    public void doAuth(String tokenizer, String address) {
        this.tokenizer = tokenizer;
        this.address = address;
        if ("gmail".equalsIgnoreCase(tokenizer)) {
            oAuthConfiguration = googleConfiguration;
        }

        AuthorizationServiceConfiguration serviceConfig =
                new AuthorizationServiceConfiguration(
                        Uri.parse(oAuthConfiguration.getAuthorizationURL()),
                        Uri.parse(oAuthConfiguration.getTokenURL()));

        // The "code" response type asks for an authorization code, which
        // getAuthorizationCodeSuccess later exchanges for tokens.
        AuthorizationRequest.Builder authRequestBuilder =
                new AuthorizationRequest.Builder(
                        serviceConfig,
                        oAuthConfiguration.getClientId(),
                        "code",
                        Uri.parse(oAuthConfiguration.getRedirectURL()));
        if (!TextUtils.isEmpty(this.address)) {
            authRequestBuilder.setLoginHint(this.address);
        }
        AuthorizationRequest authRequest = authRequestBuilder
                .setScope(TextUtils.join(" ", oAuthConfiguration.getScopes()))
                .build();

        // The intent opens the authorization page, and its result returns through onActivityResult
        // under RC_OAUTH.
        Intent authIntent = authService.getAuthorizationRequestIntent(authRequest);
        startActivityForResult(authIntent, RC_OAUTH);
        AnalyticsUtil.logEvent(AnalyticsEvent.tokenAuthBegin, address);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as the user backing out, stops here with no
        // callback and no analytics event.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }

        if (RC_OAUTH == requestCode) {
            // fromIntent gives null when the intent carries no response, and then nothing further
            // happens.
            final AuthorizationResponse resp = AuthorizationResponse.fromIntent(data);
            final AuthorizationException ex = AuthorizationException.fromIntent(data);
            if (resp != null) {
                logAnalyticEvent("found_code");
                getAuthorizationCodeSuccess(resp);
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before any doAuth call, because doAuth reads googleConfiguration.
        DaggerOAuthComponent.builder().build().inject(this);
        authService = new AuthorizationService(this);
    }

    private void getAuthorizationCodeSuccess(final AuthorizationResponse resp) {
        // The dialog shown here is closed at the start of the callback, on success and on failure
        // alike.
        ProgressManager.showProgress(this, "", false);
        // ClientSecretPost sends the client secret in the POST body of the code exchange.
        authService.performTokenRequest(
                resp.createTokenExchangeRequest(),
                new ClientSecretPost(oAuthConfiguration.getClientSecret()),
                (TokenResponse response, AuthorizationException ex) -> {
                    ProgressManager.closeProgress(getActivityWithinHost());
                    if (response != null) {
                        Tokens tokens = new Tokens();
                        tokens.access_token = response.accessToken;
                        tokens.refresh_token = response.refreshToken;
                        tokens.identifier = this.tokenizer;
                        // token date is set 20 minutes ahead
                        tokens.date = TimeUtil.getTime(
                                System.currentTimeMillis() + 1200000L, "yyyy-MM-dd HH:mm");
                        // tokenEmail comes from the ID token, while the mailbox passed to the
                        // callback is the address given to doAuth; the two are kept as separate
                        // values.
                        tokens.tokenEmail = TokenUtil.getEmailFromIdToken(response.idToken);
                        AnalyticsUtil.logEvent(AnalyticsEvent.tokenAuthDone, tokens.tokenEmail);
                        onOAuthTokenSuccess(this.address, tokens);
                    } else {
                        // On failure the subclass callback is not called; a non-null error's
                        // message is logged, shown as a toast and sent to analytics.
                        LogUtil.log(TAG, "getAuthorizationCodeSuccess() called with: ex = [" + ex + "]");
                        if (ex != null) {
                            LogUtil.logError(ex.getMessage());
                            ToastUtil.showToast(ex.getMessage());
                            logAnalyticErrorEvent("getToken:" + ex.getMessage());
                        }
                    }
                }
        );
    }

    private void logAnalyticErrorEvent(String value) {
        if (address != null && !TextUtils.isEmpty(value)) {
            AnalyticsUtil.logEventWithProgress(AnalyticsEvent.tokenAuthProgress, address.toLowerCase(), value);
            AnalyticsUtil.logEventBindingMailboxFailed(address.toLowerCase(), value);
        }
    }

    private void logAnalyticEvent(String value) {
        if (address != null && !TextUtils.isEmpty(value)) {
            AnalyticsUtil.logEventWithProgress(AnalyticsEvent.tokenAuthProgress, address.toLowerCase(), value);
        }
    }
}
