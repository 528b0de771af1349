package com.dalnetro.gabchat.utils

/**
 * Posted when a message arrives for the chat whose uid this carries.
 */
class EventBusPrivateMessage(
	var uid: String
)
