/* Stand-in for the Firebase Realtime Database client (see FirebaseDatabase): an error that a listener is told of. */
package com.google.firebase.database;

public class DatabaseError {
    private final String message;

    /**
     * Public here; the real constructor is private.
     */
    public DatabaseError(String message) {
        this.message = message;
    }

    public DatabaseException toException() {
        return new DatabaseException(message);
    }
}
