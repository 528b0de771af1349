/*
 * Nickname record keyed by _id; equality compares only the id.
 */
package com.dalnetro.gabchat.data.model

import com.google.gson.annotations.SerializedName

data class Nickname(
    @SerializedName("_id") var id: String
) {
    var uid: String = ""
    var nickname: String = ""
}
