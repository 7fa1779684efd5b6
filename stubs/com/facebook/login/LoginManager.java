// Stand-in for Facebook Login's LoginManager: signs in the account the run chose with setNextAccount.
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;
import java.util.Collections;

public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();
    /** The account the next sign-in returns; null makes the sign-in a cancel. */
    private static AccessToken nextAccount;

    private LoginBehavior loginBehavior = LoginBehavior.NATIVE_WITH_FALLBACK;
    private FacebookCallback<LoginResult> callback;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    /** Chooses the account (Facebook id, "First Last" name, e-mail or null) that sign-ins return; id null: none. */
    public static void setNextAccount(String id, String name, String email) {
        nextAccount = id == null ? null : new AccessToken(id, name, email);
    }

    public LoginBehavior getLoginBehavior() {
        return loginBehavior;
    }

    public void setLoginBehavior(LoginBehavior loginBehavior) {
        this.loginBehavior = loginBehavior;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    /** Answers on the main thread, after the caller has registered its callback. */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback == null) return;
            AccessToken account = nextAccount;
            if (account == null) {
                callback.onCancel();
                return;
            }
            AccessToken.setCurrentAccessToken(account);
            callback.onSuccess(new LoginResult(account, Collections.emptySet()));
        });
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }
}
