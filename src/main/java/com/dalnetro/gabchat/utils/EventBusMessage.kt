/*
 * Serializable holder pairing an action string with a string payload.
 */
package com.dalnetro.gabchat.utils

import java.io.Serializable

class EventBusMessage(
	var action: String,
	var payload: String
): Serializable
