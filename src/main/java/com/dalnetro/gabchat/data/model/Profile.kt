/*
 * Profile model whose id Gson reads from the JSON key "_id".
 */
package com.dalnetro.gabchat.data.model

import com.google.gson.annotations.SerializedName

data class Profile (
   @SerializedName("_id")
    var id: String
){
    var uid: String = ""
    var file: String = ""
}
