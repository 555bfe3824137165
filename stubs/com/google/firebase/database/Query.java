/* Stand-in for the Firebase Realtime Database client (see FirebaseDatabase): a place in the tree that listeners watch. */
package com.google.firebase.database;

import java.util.List;

/**
 * Unlike Firebase's Query, this stub lacks ordering, filtering and limit methods; listeners are
 * handed straight to its database by path.
 */
public class Query {
    final FirebaseDatabase database;
    final List<String> path;

    Query(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference getRef() {
        return new DatabaseReference(database, path);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.listen(path, listener, false, false);
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        database.listen(path, listener, false, true);
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        database.listen(path, listener, true, false);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        database.unlisten(path, listener, false);
    }

    public void removeEventListener(ChildEventListener listener) {
        database.unlisten(path, listener, true);
    }
}
