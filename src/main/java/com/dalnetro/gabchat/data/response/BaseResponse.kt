/*
 * Gson maps the JSON "success" flag into status, which defaults to false.
 */
package com.dalnetro.gabchat.data.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
open class BaseResponse(
    @SerializedName("success")
    var status: Boolean = false
)
