// Stand-in for Firebase's AuthResult, for running and testing the app here (in-process accounts, no server).
package com.google.firebase.auth;

/** The outcome of a successful sign-in or account creation. */
public interface AuthResult {
}
