// Stand-in for Facebook Login's CallbackManager: the stand-in sign-in answers without an activity result.
package com.facebook;

import android.content.Intent;

public class CallbackManager {
    /** No Facebook activity is started here, so no result belongs to it. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }
}
