// Stand-in for Firebase's DatabaseError, for running and testing the app here (an in-process tree, no server).
package com.google.firebase.database;

/** Why a listener was cancelled. The in-process tree never cancels, but callers must handle it. */
public class DatabaseError {
    private final String message;

    public DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() { return message; }
}
