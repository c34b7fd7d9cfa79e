// Stand-in for Google Sign-In (play-services-auth, not served by any registry here).
// Only the member the project calls. It answers as a signed-in player would: there is an account.
package com.google.android.gms.auth.api.signin;

import android.content.Context;

public final class GoogleSignIn {

    private GoogleSignIn() {
    }

    /**
     * Never null here, unlike Google Sign-In, which gives null when no account has signed in.
     */
    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return new GoogleSignInAccount();
    }
}
