/*
 * Immutable record of three strings with data class value equality.
 */
package com.dalnetro.gabchat.utils

data class LocalProfile(
	val id: String,
	val uid: String,
	val file: String
)
