/*
 * Holds the UI states for the post notification screen; Error carries a message that defaults to a
 * generic text.
 */
package com.dalnetro.gabchat.ui.notification.notificationpost

sealed class NotificationPostState {
    class Error(val message: String = "Android Internal Error") : NotificationPostState()
}
