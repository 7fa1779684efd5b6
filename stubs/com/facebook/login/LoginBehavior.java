// Stand-in for Facebook Login's LoginBehavior.
package com.facebook.login;

public enum LoginBehavior {
    NATIVE_WITH_FALLBACK,
    DIALOG_ONLY
}
