/*
 * Contract for collecting disposables and releasing them together with one call.
 */
package com.dalnetro.gabchat.utils.disposablemanager

import io.reactivex.disposables.Disposable

interface IDisposableManager {
    fun add(disposable: Disposable)
    fun dispose()
}
