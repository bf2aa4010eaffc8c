/*
 * Runs Gmail sign-in through Play services. initGoogleSignedIn builds a client that asks for the
 * mail scope and a server auth code, or returns null when Play services are missing.
 * handleSignInResult turns the SDK's result intent into an auth code and an email address, or an
 * error text. getRefreshToken then sends that code to the token endpoint on an IO thread and
 * builds a Tokens record. dialogNoMailPermission lets the user retry when the mail scope was
 * refused, and signedOutGoogleAccount clears the SDK's remembered account. All members are static,
 * and remoteMailboxId is global state that callers set before a sign-in.
 */
package com.dalnonex.chirpmail.business.mailbox.addmailbox;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.dalnonex.chirpmail.R;
import com.dalnonex.chirpmail.application.ChirpOperationCallback;
import com.dalnonex.chirpmail.baselibrary.utils.TimeUtil;
import com.dalnonex.chirpmail.baselibrary.utils.dialog.DialogResponseListener;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.business.login.oauth.OAuthConfiguration;
import com.dalnonex.chirpmail.business.login.oauth.google.GoogleOAuthConfiguration;
import com.dalnonex.chirpmail.dbmodule.Tokens;
import com.dalnonex.chirpmail.util.TokenUtil;
import com.dalnonex.chirpmail.util.tuple.TwoTuple;
import com.dalnonex.chirpmail.view.dialog.DialogManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * Gmail through the Google Sign-In SDK: the SDK gives a server auth code for the mail scope, which
 * is exchanged here for access and refresh tokens at Google's token endpoint. Without Play services
 * the callers use the browser OAuth flow (OAuthActivity) instead.
 */
public class GoogleSignInHelper {
    private static final String TAG = "GoogleSignInHelper";

    /** Scope that lets the token sign in to IMAP and SMTP. */
    private static final String MAIL_SCOPE = "https://mail.google.com/";

    /**
     * Remote id of the mailbox whose sign-in is being repaired, 0 when a new mailbox is added.
     * Reported with the sign-in analytics events.
     */
    public static Long remoteMailboxId = 0L;

    public static boolean googleApiIsAvailable(Context context) {
        // A null context counts as "not available", so the callers fall back to the browser flow.
        return context != null && GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
    }

    /**
     * Returns null when Google Play services are missing; callers then skip the SDK.
     */
    public static GoogleSignInClient initGoogleSignedIn(Activity activity) {
        if (!googleApiIsAvailable(activity)) {
            return null;
        }
        // requestServerAuthCode with true asks for a code that gives a refresh token on every
        // exchange, not only on the first consent; the client id here must be the same one
        // getRefreshToken sends.
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestScopes(new Scope(MAIL_SCOPE))
                .requestServerAuthCode(new GoogleOAuthConfiguration().getClientId(), true)
                .build();
        return GoogleSignIn.getClient(activity, options);
    }

    /**
     * Signs the last chosen account out of the SDK, so the next sign-in shows the account chooser
     * again.
     */
    public static void signedOutGoogleAccount(Context context, GoogleSignInClient client) {
        if (client == null || !googleApiIsAvailable(context)) {
            return;
        }
        // The returned task is not awaited, so a sign-in started right after this call may race
        // the sign-out.
        client.signOut();
    }

    /**
     * Reads the sign-in result. Succeeds with (server auth code, email); fails with "no mail scope"
     * when the user did not grant mail access, otherwise with the SDK's error.
     */
    public static void handleSignInResult(Intent data, ChirpOperationCallback<TwoTuple<String, String>, String> callback) {
        try {
            // getResult(ApiException.class) throws the SDK's failure, such as a cancelled chooser,
            // as ApiException, which is handled in the catch below.
            GoogleSignInAccount account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException.class);
            if (account == null || TextUtils.isEmpty(account.getEmail())) {
                callback.failed("sign in failed");
                return;
            }
            // A user can pick an account but leave the mail permission unticked; this check turns
            // that case into "no mail scope", which callers can answer with
            // dialogNoMailPermission.
            if (!GoogleSignIn.hasPermissions(account, new Scope(MAIL_SCOPE))) {
                callback.failed("no mail scope");
                return;
            }
            callback.succeeded(new TwoTuple<>(account.getServerAuthCode(), account.getEmail()));
        } catch (ApiException e) {
            // Only the status code is logged, but the callback gets the exception's message.
            LogUtil.logError(TAG, "handleSignInResult:" + e.getStatusCode());
            callback.failed(e.getMessage());
        }
    }

    /**
     * Tells the user that mail access must be allowed; the positive button runs onRetry.
     */
    public static void dialogNoMailPermission(FragmentActivity activity, DialogResponseListener onRetry) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Cancel has no listener, so it only closes the dialog; retry runs onRetry.
        DialogManager.showExecuteDialog(activity.getSupportFragmentManager(),
                activity.getString(R.string.tips),
                activity.getString(R.string.mailbox_google_no_mail_scope),
                activity.getString(R.string.cancel),
                activity.getString(R.string.retry),
                onRetry, null);
    }

    /**
     * Exchanges the server auth code for tokens. The callback runs on the main thread; the tokens
     * are dated 20 minutes ahead like the browser flow's.
     */
    @SuppressLint("CheckResult")
    public static void getRefreshToken(String serverAuthCode, String address, ChirpOperationCallback<Tokens, String> callback) {
        // An empty code fails at once on the caller's thread, with no network call.
        if (TextUtils.isEmpty(serverAuthCode)) {
            callback.failed("no auth code");
            return;
        }
        OAuthConfiguration config = new GoogleOAuthConfiguration();
        Observable.fromCallable(() -> {
            FormBody body = new FormBody.Builder()
                    .add("grant_type", "authorization_code")
                    .add("code", serverAuthCode)
                    .add("client_id", config.getClientId())
                    .add("client_secret", config.getClientSecret())
                    .add("redirect_uri", "")
                    .build();
            Request request = new Request.Builder().url(config.getTokenURL()).post(body).build();
            try (Response response = new OkHttpClient().newCall(request).execute()) {
                ResponseBody responseBody = response.body();
                String text = responseBody == null ? "" : responseBody.string();
                JSONObject json = new JSONObject(text);
                // A non-JSON body makes the JSONObject constructor throw, which also ends in
                // failed. A 400 with {"error":"invalid_grant"} fails with "invalid_grant", because
                // error_description is tried first, then error, then "HTTP 400".
                if (!response.isSuccessful() || !json.has("access_token")) {
                    throw new IllegalStateException(json.optString("error_description", json.optString("error", "HTTP " + response.code())));
                }
                Tokens tokens = new Tokens();
                tokens.access_token = json.getString("access_token");
                // refresh_token is left null when the response has none.
                tokens.refresh_token = json.optString("refresh_token", null);
                tokens.identifier = "gmail";
                // 1200000 ms is 20 minutes, so a token fetched at 10:00 is stored with 10:20 in
                // the "yyyy-MM-dd HH:mm" format.
                tokens.date = TimeUtil.getTime(System.currentTimeMillis() + 1200000L, "yyyy-MM-dd HH:mm");
                String email = TokenUtil.getEmailFromIdToken(json.optString("id_token", null));
                // The email from the id token wins; the address given by the caller is used only
                // when the id token is missing or has no email.
                tokens.tokenEmail = TextUtils.isEmpty(email) ? address : email;
                return tokens;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::succeeded, err -> {
                    LogUtil.logError(TAG, "getRefreshToken:" + err.getMessage());
                    callback.failed(err.getMessage());
                });
    }
}
