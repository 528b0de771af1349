/*
 * Contract for Google-based Firebase sign-in: get the intent, return its result, check the user,
 * sign out.
 */
package com.dalnetro.gabchat.utils.firebaselogin

import android.content.Intent
import com.google.firebase.auth.FirebaseUser

interface IFirebaseLogin {
    suspend fun login(): Intent
    suspend fun check(): FirebaseUser?
    suspend fun signOut()
    suspend fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean

}
