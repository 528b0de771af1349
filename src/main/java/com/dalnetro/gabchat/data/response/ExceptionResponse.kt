package com.dalnetro.gabchat.data.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A non-2xx body: {"success": false, "message": "..."}; code holds the HTTP status.
 */
@Keep
class ExceptionResponse : Exception() {
    @SerializedName("message")
    override var message: String = ""

    var code: Int = 0
}
