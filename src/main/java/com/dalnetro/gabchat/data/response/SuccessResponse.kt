package com.dalnetro.gabchat.data.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A 2xx body: {"success": true, "data": <payload>}.
 */
@Keep
class SuccessResponse<out T>(
    @SerializedName("data")
    val data: T? = null
) : BaseResponse()
