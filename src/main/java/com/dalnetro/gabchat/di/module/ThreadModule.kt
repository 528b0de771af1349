/*
 * Supplies a DisposableManager to Dagger; being unscoped, each injection site receives its own new
 * instance.
 */
package com.dalnetro.gabchat.di.module

import com.dalnetro.gabchat.utils.disposablemanager.DisposableManager
import com.dalnetro.gabchat.utils.disposablemanager.IDisposableManager

import dagger.Module
import dagger.Provides

@Module
open class ThreadModule {

    @Provides
    fun provideDisposableManager(): IDisposableManager {
        return DisposableManager()
    }

}
