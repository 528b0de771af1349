/*
 * Masks phone-like digit runs in a thread's title, so "+1 (555) 123-4567" becomes
 * "***-****-****-****"; the thread is mutated and returned.
 */
package com.dalnetro.gabchat.data.repository

import com.dalnetro.gabchat.data.model.Thread

internal object LoadUserMaskPhoneInTitle : (Thread) -> Thread {
    override fun invoke(it: Thread): Thread {
        // Masks phone numbers in the title
        it.title = Regex("(?:\\+?(\\d{1,3}))?[-. (]*(\\d{3})[-. )]*(\\d{3})[-. ]*(\\d{4})(?: *x(\\d+))*")
            .replace(it.title, "***-****-****-****")
        return it
    }
}
