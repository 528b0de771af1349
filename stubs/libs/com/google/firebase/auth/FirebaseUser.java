// Stand-in for Firebase Auth's FirebaseUser: the uid is a stable id derived from the account name.
package com.google.firebase.auth;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class FirebaseUser {
    private final String uid;

    FirebaseUser(String account) {
        try {
            StringBuilder hex = new StringBuilder("uid_");
            for (byte b : MessageDigest.getInstance("SHA-1").digest(account.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            uid = hex.substring(0, 24);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public String getUid() {
        return uid;
    }
}
