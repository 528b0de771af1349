/*
 * Models a request's state: Loading carries no data, Complete wraps a typed success response, and
 * Error wraps an exception response.
 */
package com.dalnetro.gabchat.utils

import com.dalnetro.gabchat.data.response.ExceptionResponse
import com.dalnetro.gabchat.data.response.SuccessResponse

sealed class RequestState {
    object Loading : RequestState()
    data class Complete<out T>(val response: SuccessResponse<T>) : RequestState()
    data class Error(val error: ExceptionResponse) : RequestState()
}
