// Stand-in for Firebase Auth: signs in from the stand-in Google sign-in's token and keeps the account in the app's SharedPreferences.
package com.google.firebase.auth;

import android.content.Context;
import android.content.SharedPreferences;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {
    private static final String PREFS = "firebase_auth";
    private static final String KEY_ACCOUNT = "account";
    private static FirebaseAuth instance;

    private FirebaseAuth() {
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) instance = new FirebaseAuth();
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        String account = prefs().getString(KEY_ACCOUNT, null);
        return account == null ? null : new FirebaseUser(account);
    }

    public void signOut() {
        prefs().edit().remove(KEY_ACCOUNT).apply();
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        String token = credential.idToken;
        if (token == null || !token.startsWith("name:") || token.length() == 5) {
            return Tasks.forException(new IllegalArgumentException("Invalid id token"));
        }
        String account = token.substring(5);
        prefs().edit().putString(KEY_ACCOUNT, account).apply();
        return Tasks.forResult(new AuthResult() {
        });
    }

    /** The app's own context, as the real SDK gets it at start-up without being handed one. */
    private static SharedPreferences prefs() {
        try {
            Context context = (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
