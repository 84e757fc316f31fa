// Stand-in for Firebase's ChildEventListener, for running and testing the app here (an in-process tree, no server).
package com.google.firebase.database;

/**
 * Receives changes to the direct children of a path, on the main thread. previousChildName is
 * the key just before this child in key order, or null for the first one.
 */
public interface ChildEventListener {
    void onChildAdded(DataSnapshot snapshot, String previousChildName);

    void onChildChanged(DataSnapshot snapshot, String previousChildName);

    void onChildRemoved(DataSnapshot snapshot);

    void onChildMoved(DataSnapshot snapshot, String previousChildName);

    void onCancelled(DatabaseError error);
}
