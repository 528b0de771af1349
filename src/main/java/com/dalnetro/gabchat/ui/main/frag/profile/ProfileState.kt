/*
 * A closed set of three states, where only Error carries data: a message with a default.
 */
package com.dalnetro.gabchat.ui.main.frag.profile

sealed class ProfileState {
    object Splash : ProfileState()
    class Error(val message: String = "Android Internal Error!") : ProfileState()
    object RequestRestart : ProfileState()
}
