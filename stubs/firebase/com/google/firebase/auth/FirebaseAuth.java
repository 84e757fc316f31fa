// Stand-in for Firebase's FirebaseAuth, for running and testing the app here (in-process accounts, no server).
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

/**
 * E-mail/password accounts kept in memory for the life of the process. The returned tasks are
 * already complete, so listeners run as soon as Google's task library delivers them.
 */
public class FirebaseAuth {
    private static FirebaseAuth instance;

    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, FirebaseUser> users = new HashMap<>();
    private FirebaseUser currentUser;

    private FirebaseAuth() {}

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) instance = new FirebaseAuth();
        return instance;
    }

    /** The signed-in user, or null when signed out. */
    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public synchronized Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        if (isBlank(email) || isBlank(password)) {
            return Tasks.forException(new IllegalArgumentException("Given e-mail and password must not be empty"));
        }
        String key = email.trim().toLowerCase();
        if (!users.containsKey(key)) {
            return Tasks.forException(new IllegalStateException("There is no user record for " + email));
        }
        if (!passwords.get(key).equals(password)) {
            return Tasks.forException(new IllegalStateException("The password is invalid for " + email));
        }
        return signedIn(users.get(key));
    }

    public synchronized Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        if (isBlank(email) || isBlank(password)) {
            return Tasks.forException(new IllegalArgumentException("Given e-mail and password must not be empty"));
        }
        String key = email.trim().toLowerCase();
        if (users.containsKey(key)) {
            return Tasks.forException(new IllegalStateException("The e-mail " + email + " is already in use"));
        }
        FirebaseUser user = new FirebaseUser(email.trim());
        users.put(key, user);
        passwords.put(key, password);
        return signedIn(user);
    }

    public synchronized void signOut() {
        currentUser = null;
    }

    private Task<AuthResult> signedIn(final FirebaseUser user) {
        currentUser = user;
        return Tasks.forResult(new AuthResult() {
        });
    }

    private static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
