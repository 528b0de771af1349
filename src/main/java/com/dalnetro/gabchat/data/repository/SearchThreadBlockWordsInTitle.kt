/*
 * Rewrites a thread's title by passing every Global.BLOCK_WORD entry to replaceMultiple as
 * varargs, then returns the same mutated thread.
 */
package com.dalnetro.gabchat.data.repository

import com.dalnetro.gabchat.Global
import com.dalnetro.gabchat.data.model.Thread
import com.dalnetro.gabchat.utils.replaceMultiple

internal object SearchThreadBlockWordsInTitle : (Thread) -> Thread {
    override fun invoke(it: Thread): Thread {
        it.title = it.title.replaceMultiple(*Global.BLOCK_WORD.toTypedArray())
        return it
    }
}
