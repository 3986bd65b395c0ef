// Stands in for Firebase Cloud Messaging (Firebase is not served here): there is no messaging
// service, so asking for the registration token fails.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;

public final class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    /** The registration token: a failed task, as no messaging service is here. */
    public Task<String> getToken() {
        return Task.forFailure(new IllegalStateException("no Firebase messaging service"));
    }
}
