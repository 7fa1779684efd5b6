// Stand-in for Facebook Login's AccessToken: carries the account the stand-in sign-in chose.
package com.facebook;

public class AccessToken {
    /**
     * Only in memory here; the Facebook SDK also persists it.
     */
    private static AccessToken current;

    private final String userId;
    final String name;
    final String email;

    public AccessToken(String userId, String name, String email) {
        this.userId = userId;
        this.name = name;
        this.email = email;
    }

    public String getUserId() {
        return userId;
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    public static void setCurrentAccessToken(AccessToken token) {
        current = token;
    }
}
