/*
 * Links a user to a token, keyed by the JSON _id field.
 */
package com.dalnetro.gabchat.data.model

import com.google.gson.annotations.SerializedName

data class FirebaseToken(
    @SerializedName("_id") var id: String
) {
    var user: String = ""
    var token: String = ""
}
