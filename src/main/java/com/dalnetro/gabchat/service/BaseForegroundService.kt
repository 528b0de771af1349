/*
 * Base for IntentService subclasses whose work is a suspending function. Each queued intent runs
 * inside runBlocking on the service's worker thread, using the IO dispatcher. From Android O
 * onward, the service enters the foreground with notification id 1 at creation and again around
 * each intent, and leaves it once the handler returns. Subclasses only implement the suspending
 * onHandleIntent overload.
 */
package com.dalnetro.gabchat.service

import android.app.IntentService
import android.content.Context
import android.content.Intent
import android.os.Build
import com.dalnetro.gabchat.service.utils.NotificationForeground
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import timber.log.Timber
import kotlin.coroutines.CoroutineContext

abstract class BaseForegroundService(private val name:String) : IntentService(name), CoroutineScope {

    override val coroutineContext: CoroutineContext = Dispatchers.IO

    override fun onCreate() {
        Timber.i("Start foreground service $name")
        super.onCreate()
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            // Runs right after super.onCreate, so on Android O and later the service is promoted
            // to the foreground as soon as it is created.
            startForeground(1, NotificationForeground.show(this))
        }
    }

    // Blocks the worker thread until the suspending handler finishes, keeping the service in the foreground meanwhile
    override fun onHandleIntent(intent: Intent?) = runBlocking<Unit>(coroutineContext){
        // A null intent is ignored and no foreground work happens.
        intent?.also {
            withContext(coroutineContext){
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                    startForeground(1, NotificationForeground.show(this@BaseForegroundService))
                }

                // Passing the non-null Intent resolves this call to the abstract suspending
                // overload rather than back to this method.
                onHandleIntent(it)

                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Passing true also removes the foreground notification.
                    stopForeground(true)
                }
            }
        }
    }

    /**
     * These suppressions let a suspend overload sit beside the inherited non-suspend
     * onHandleIntent(Intent?).
     */
    @Suppress("VIRTUAL_MEMBER_HIDDEN", "NON_SUSPEND_OVERRIDDEN_BY_SUSPEND")
    abstract suspend fun onHandleIntent(intent: Intent)

}
