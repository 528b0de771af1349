/*
 * Wraps one token string; the default allows a no-argument construction.
 */
package com.dalnetro.gabchat.data.model

data class Token(var token: String = "")
