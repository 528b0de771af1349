/*
 * Gathers disposables in one CompositeDisposable so that a single dispose() releases them all;
 * anything added after that is disposed at once.
 */
package com.dalnetro.gabchat.utils.disposablemanager

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

class DisposableManager : IDisposableManager {

    private val compositeDisposable = CompositeDisposable()
    override fun add(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }

    override fun dispose() {
        compositeDisposable.dispose()
    }

}
