/*
 * Named location record; equals and hashCode compare only the id.
 */
package com.dalnetro.gabchat.data.model

import com.google.gson.annotations.SerializedName

data class Location(
    @SerializedName("_id") var id: String
) {
    var uid: String = ""
    var name: String = ""
}
