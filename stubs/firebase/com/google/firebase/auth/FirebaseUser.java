// Stand-in for Firebase's FirebaseUser, for running and testing the app here (in-process accounts, no server).
package com.google.firebase.auth;

/** An account held by {@link FirebaseAuth}, named by the e-mail it was created with. */
public class FirebaseUser {
    private final String email;

    FirebaseUser(String email) {
        this.email = email;
    }

    public String getEmail() { return email; }

    @Override
    public String toString() {
        return "FirebaseUser{" + email + "}";
    }
}
