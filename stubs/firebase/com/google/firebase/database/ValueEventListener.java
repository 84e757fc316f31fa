// Stand-in for Firebase's ValueEventListener, for running and testing the app here (an in-process tree, no server).
package com.google.firebase.database;

/** Receives the whole value at a path, on the main thread. */
public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
