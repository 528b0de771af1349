/*
 * Builds the ongoing, low-priority notification shown while the app syncs with the server, and on
 * Android O and later registers the low-importance channel it belongs to. The same channel id goes
 * to the builder and to the channel, so the notification lands in that channel. The built
 * Notification is returned to the caller.
 */
package com.dalnetro.gabchat.service.utils

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Color
import android.os.Build

import androidx.core.app.NotificationCompat

import com.dalnetro.gabchat.R

class NotificationForeground {

    companion object {
        /**
         * Serves as both the builder's channel id and the registered channel's id. Changing only
         * one leaves the notification without a matching channel on O and later.
         */
        private const val CHANNEL_CHECK_MESSAGE = "com.dalnetro.gabchat.service.utils.NotificationForeground"

        fun show(context: Context): Notification {
            val notificationComposer = NotificationCompat.Builder(
                context,
                CHANNEL_CHECK_MESSAGE,
            )
                .setContentTitle("Sync to the server")
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setOngoing(true)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                notificationComposer.setSmallIcon(R.drawable.ic_launcher_foreground)
                notificationComposer.setColor(Color.parseColor("#7FACFA"))
            } else {
                notificationComposer.setSmallIcon(R.drawable.ic_launcher_foreground)
            }

            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channelMessageComing = NotificationChannel(
                    CHANNEL_CHECK_MESSAGE,
                    "Check",
                    NotificationManager.IMPORTANCE_LOW
                ).apply {
                    description = "Sync to the server"
                }

                manager.createNotificationChannel(channelMessageComing)
            }

            return notificationComposer.build()
        }
    }
}
