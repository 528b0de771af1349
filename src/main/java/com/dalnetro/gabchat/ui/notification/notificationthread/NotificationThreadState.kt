/*
 * Screen states, where Error carries a message that falls back to a default.
 */
package com.dalnetro.gabchat.ui.notification.notificationthread

sealed class NotificationThreadState {
    class Error(val message: String = "Android Internal Error") : NotificationThreadState()
}
