/*
 * Pairs a flag with a count; both take part in equality and hashing.
 */
package com.dalnetro.gabchat.data.model

import java.io.Serializable

data class StatusChat(
    val status: Boolean,
    val count: Int
) : Serializable
