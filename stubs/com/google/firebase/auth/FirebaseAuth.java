/* Stand-in for the Firebase sign-in service, which is not rebuilt: an anonymous sign-in gives a user with a new uid. */
package com.google.firebase.auth;

import java.util.UUID;

public class FirebaseAuth {
    private static final FirebaseAuth instance = new FirebaseAuth();
    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return instance;
    }

    /**
     * Returns void here, unlike the real method, which returns a Task.
     */
    public synchronized void signInAnonymously() {
        if (currentUser == null) currentUser = new FirebaseUser(UUID.randomUUID().toString());
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }
}
