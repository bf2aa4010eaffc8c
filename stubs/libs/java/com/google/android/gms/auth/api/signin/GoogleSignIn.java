// Stand-in for Google Sign-In (com.google.android.gms:play-services-auth), not served. The result
// intent carries the account as extras "email", "serverAuthCode" and "grantedScopes" (String[]).
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.Task;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public final class GoogleSignIn {
    /** GoogleSignInStatusCodes.SIGN_IN_FAILED */
    private static final int SIGN_IN_FAILED = 12500;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity, options);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        // Here success rests only on an "email" extra; the real library takes the account from the
        // result the sign-in activity put in the intent.
        if (data == null || data.getStringExtra("email") == null) {
            return Task.forException(new ApiException(SIGN_IN_FAILED, "sign in failed"));
        }
        String[] scopes = data.getStringArrayExtra("grantedScopes");
        Set<Scope> granted = new HashSet<>();
        if (scopes != null) {
            for (String s : scopes) {
                granted.add(new Scope(s));
            }
        }
        return Task.forResult(new GoogleSignInAccount(data.getStringExtra("email"),
                data.getStringExtra("serverAuthCode"), granted));
    }

    public static boolean hasPermissions(GoogleSignInAccount account, Scope... scopes) {
        return account != null && account.getGrantedScopes().containsAll(Arrays.asList(scopes));
    }
}
