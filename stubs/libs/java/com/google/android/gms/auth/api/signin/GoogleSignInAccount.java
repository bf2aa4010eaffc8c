// Stand-in for Google Sign-In (com.google.android.gms:play-services-auth), not served.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Scope;

import java.util.Set;

/**
 * Just three getters; the library also gives id, ID token and display name.
 */
public class GoogleSignInAccount {
    private final String email;
    private final String serverAuthCode;
    private final Set<Scope> grantedScopes;

    GoogleSignInAccount(String email, String serverAuthCode, Set<Scope> grantedScopes) {
        this.email = email;
        this.serverAuthCode = serverAuthCode;
        this.grantedScopes = grantedScopes;
    }

    public String getEmail() {
        return email;
    }

    public String getServerAuthCode() {
        return serverAuthCode;
    }

    public Set<Scope> getGrantedScopes() {
        return grantedScopes;
    }
}
