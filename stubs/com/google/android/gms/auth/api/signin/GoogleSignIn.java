// Stand-in for Google Sign-In's GoogleSignIn: the account a sign-in returns is the one the run puts in nextAccount.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    /** Status code of a sign-in the user left without choosing an account. */
    public static final int SIGN_IN_CANCELLED = 12501;

    /** Run and test hook: the account the next sign-in returns; null makes it fail as cancelled. */
    public static volatile GoogleSignInAccount nextAccount;

    private GoogleSignIn() {}

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(context);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        GoogleSignInAccount account = nextAccount;
        if (account == null) return Tasks.forException(new ApiException(SIGN_IN_CANCELLED, "No account chosen"));
        return Tasks.forResult(account);
    }
}
