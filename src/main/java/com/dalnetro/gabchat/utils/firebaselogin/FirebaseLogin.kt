/*
 * Signs a user into Firebase with a Google account. login() builds a Google sign-in client that
 * requests an ID token for googleKey plus the email, and returns its sign-in intent. The caller
 * must launch that intent with RES_CODE and pass the result to handleActivityResult. That method
 * turns the account's ID token into a Firebase credential and suspends until sign-in finishes.
 * check() and signOut() work directly on the shared FirebaseAuth instance.
 */
package com.dalnetro.gabchat.utils.firebaselogin

import android.app.Activity
import android.app.Application
import android.content.Intent
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.GoogleAuthProvider
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import timber.log.Timber

class FirebaseLogin(private val activity: Application, private val googleKey: String) : IFirebaseLogin {
    private lateinit var googleSignInClient: GoogleSignInClient
    private val firebaseAuth: FirebaseAuth = FirebaseAuth.getInstance()
    override suspend fun login(): Intent {
        // Configure Google Sign In
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(googleKey)
            .requestEmail()
            .build()
        googleSignInClient = GoogleSignIn.getClient(activity, gso)
        return googleSignInClient.signInIntent
    }

    /**
     * Returns null when no user is signed in.
     */
    override suspend fun check(): FirebaseUser? {
        return firebaseAuth.currentUser
    }

    override suspend fun signOut() {
        Timber.i("Firebase Request SignOut")
        firebaseAuth.signOut()
    }

    override suspend fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // Any other request code, or a result that is not RESULT_OK, returns false without
        // touching Firebase; on RESULT_OK, getResult throws ApiException if the Google sign-in
        // itself failed.
        return if (requestCode == RES_CODE && resultCode == Activity.RESULT_OK) {
            firebaseAuthWithGoogle(GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException::class.java)!!)
        } else
            false
    }

    /**
     * Bridges the Firebase task callback into the suspending caller: it resumes with true on
     * success, and otherwise the task's exception is thrown out of handleActivityResult.
     */
    private suspend fun firebaseAuthWithGoogle(acct: GoogleSignInAccount): Boolean = suspendCoroutine { continuation ->
        val credential = GoogleAuthProvider.getCredential(acct.idToken, null)
        firebaseAuth.signInWithCredential(credential)
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    continuation.resume(true)
                } else
                    continuation.resumeWithException(task.exception!!)
            }
    }

    private fun firebaseAuth(acct: GoogleSignInAccount): Flow<Boolean> = callbackFlow {
        val onSignInComplete = OnCompleteListener<AuthResult> { task ->
            if (task.isSuccessful) {
                trySendBlocking(true)
            } else throw IllegalStateException(task.exception!!.toString())
        }
        val credential = GoogleAuthProvider.getCredential(acct.idToken, null)
        firebaseAuth.signInWithCredential(credential).addOnCompleteListener(onSignInComplete)
        awaitClose {
            Timber.i("Firebase Auth callback close")
        }
    }

    companion object {
        /**
         * The request code that handleActivityResult accepts; the activity must start the sign-in
         * intent with this value.
         */
        const val RES_CODE = 250
    }

}
