/* Stand-in for the Firebase Realtime Database client (see FirebaseDatabase): hears the value at a place. */
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot dataSnapshot);

    void onCancelled(DatabaseError databaseError);
}
