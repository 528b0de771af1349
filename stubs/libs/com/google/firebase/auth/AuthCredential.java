// Stand-in for Firebase Auth's AuthCredential: carries the stand-in Google sign-in's id token.
package com.google.firebase.auth;

public class AuthCredential {
    final String idToken;

    AuthCredential(String idToken) {
        this.idToken = idToken;
    }
}
