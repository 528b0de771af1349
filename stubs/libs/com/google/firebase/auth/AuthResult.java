// Stand-in for Firebase Auth's AuthResult (the code uses the type only).
package com.google.firebase.auth;

public interface AuthResult {
}
