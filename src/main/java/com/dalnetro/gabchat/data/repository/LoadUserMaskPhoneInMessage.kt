/*
 * Masks phone-like digit runs in a thread's message, so "call 555-123-4567" becomes "call
 * ***-****-****-****"; the thread is mutated and returned.
 */
package com.dalnetro.gabchat.data.repository

import com.dalnetro.gabchat.data.model.Thread

internal object LoadUserMaskPhoneInMessage : (Thread) -> Thread {
    override fun invoke(it: Thread): Thread {
        // Masks phone numbers in the message
        it.message = Regex("(?:\\+?(\\d{1,3}))?[-. (]*(\\d{3})[-. )]*(\\d{3})[-. ]*(\\d{4})(?: *x(\\d+))*")
            .replace(it.message, "***-****-****-****")
        return it
    }
}
