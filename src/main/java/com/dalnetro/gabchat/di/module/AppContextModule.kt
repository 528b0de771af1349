/*
 * Hands the Context given at construction to Dagger; the @ApplicationScope annotation makes each
 * component return one instance.
 */
package com.dalnetro.gabchat.di.module

import android.content.Context

import com.dalnetro.gabchat.di.scope.ApplicationScope

import dagger.Module
import dagger.Provides

@Module
open class AppContextModule(private val context: Context) {

    @ApplicationScope
    @Provides
    fun provideContext(): Context {
        return context
    }
}
