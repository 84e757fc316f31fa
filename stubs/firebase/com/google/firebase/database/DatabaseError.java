// Stand-in for Firebase's DatabaseError, for running and testing the app here (an in-process tree, no server).
package com.google.firebase.database;

/** Why a listener was cancelled. The in-process tree never cancels, but callers must handle it. */
public class DatabaseError {
    public String getMessage() { return "cancelled"; }
}
