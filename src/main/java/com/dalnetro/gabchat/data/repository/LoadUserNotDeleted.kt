/*
 * Predicate that keeps a thread only when its deleteCode flag is false.
 */
package com.dalnetro.gabchat.data.repository

import com.dalnetro.gabchat.data.model.Thread

internal object LoadUserNotDeleted : (Thread) -> Boolean {
    override fun invoke(it: Thread): Boolean {
        return !it.deleteCode
    }
}
