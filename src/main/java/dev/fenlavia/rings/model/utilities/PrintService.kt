/*
 * Runs a foreground service that keeps the app visibly active while a print job is in progress.
 * Callers use the companion's start and stop rather than creating intents themselves. On Android O
 * and later, start uses startForegroundService, so onStartCommand must promote the service with
 * startForeground; it does this on every start, using a notification from createNotification. That
 * method registers the notification channel first where channels exist. The service cannot be
 * bound and runs until stop calls stopService.
 */
package dev.fenlavia.rings.model.utilities

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import dev.fenlavia.rings.R
import dev.fenlavia.rings.tools.log.ALog

class PrintService : Service() {

    /**
     * The same id goes to startForeground on every start command, so repeated starts update one
     * notification instead of posting more.
     */
    val notificationId = 1001

    override fun onCreate() {
        ALog.log("PrintService.onCreate")
        super.onCreate()
    }

    override fun onStartCommand(
        intent: Intent?,
        flags: Int,
        startId: Int
    ): Int {
        ALog.log("PrintService.onStartCommand")

        // From Q onward the foreground service type is passed explicitly; older versions use the
        // two-argument overload.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(
                notificationId, createNotification(),
                ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE
            )
        } else {
            startForeground(notificationId, createNotification())
        }
        // If the system kills the process, the service is not recreated, so no notification comes
        // back without a live print job.
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        ALog.log("PrintService.onDestroy")
        super.onDestroy()
    }

    /**
     * Returning null makes this a started-only service that no client can bind to.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    private fun createNotification(): Notification {
        val channelId = "ru.torsania.ringsizer.PrintChannel"

        // Channels exist only from O onward. Creating a channel whose id already exists does not
        // add a second one, so repeating this on each start is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                channelId,
                "Printing notifications",
                NotificationManager.IMPORTANCE_LOW
            ).apply {
                description = "Printing notifications"
            }

            val notificationManager =
                getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }

        return NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.drawable.print)
            .setContentTitle("Ring Sizer")
            .setContentText("Ring Sizer printing job is active")
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .build()
    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, PrintService::class.java)
            // On O and later the started service must call startForeground soon after this, which
            // onStartCommand does at once.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent)
            } else {
                context.startService(intent)
            }
        }

        fun stop(context: Context) {
            val intent = Intent(context, PrintService::class.java)
            context.stopService(intent)
        }
    }
}
