// Stand-in for Firebase's FirebaseInstanceId: this process's push token.
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private FirebaseInstanceId() {}

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public Task<InstanceIdResult> getInstanceId() {
        // Always succeeds at once; Firebase's call can fail.
        return Tasks.forResult(new InstanceIdResult(FirebaseMessaging.TOKEN));
    }
}
