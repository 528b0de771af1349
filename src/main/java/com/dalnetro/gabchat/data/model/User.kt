/*
 * Holds one account record returned by the account and auth endpoints; every field is mutable, and
 * all but id default to zero or an empty string.
 */
package com.dalnetro.gabchat.data.model

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.dalnetro.gabchat.gson.UserDeserializer

@JsonAdapter(UserDeserializer::class)
data class User(
    @SerializedName("_id")
    var id: String
) {
    /**
     * These properties sit in the class body, so equals, hashCode, copy and toString see only id,
     * and Users with equal ids compare equal.
     */
    var status = 0
    var gender = 0
    var age = 0
    var coins = 0
    var premiumId: String = ""
    var premiumCode = 0
    var premiumValid: String = ""
    var nicknameId: String = ""
    var nicknameName: String = ""
    var firebaseId: String = ""
    var username: String = ""
    var locationId: String = ""
    var locationName: String = ""
    var profileId: String = ""
    var profileName: String = ""
    var expires: String = ""
}
