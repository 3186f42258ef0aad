/*
 * Keeps the app in the foreground with one ongoing notification, and lets that notification either
 * open NotificationActivity or stop the service. Every onStartCommand call decodes the icon,
 * creates the channel, builds the notification and calls startForeground. Only after that does it
 * look at the intent's action. A tap on the body starts NotificationActivity with the add-emotion
 * extra. The close action sends this same service the action "1004", and that action makes the
 * service stop itself. Binding is not supported, and START_STICKY asks the system to restart the
 * service after it is killed.
 */
package com.syvonix.friendyouremotionsandtrackmoods.ui.foregroundservice

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.syvonix.friendyouremotionsandtrackmoods.R
import com.syvonix.friendyouremotionsandtrackmoods.ui.notificationactivity.NotificationActivity
import app.logging.DebugLog

class ForegroundService : Service() {
    /**
     * Fixed id passed to startForeground; every command reuses it, so each call replaces the
     * single notification instead of adding another.
     */
    private val notificationId = 123
    private var notificationManager: NotificationManager? = null
    private var notificationIcon: Bitmap? = null

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }


    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The logged value is true when the command carries no intent, as happens when the system
        // restarts a sticky service.
        DebugLog.log(intent == null)
        val sdkVersion = Build.VERSION.SDK_INT

        // Tapping the notification body starts NotificationActivity through the pending intent
        // built next. On API 31+ that pending intent uses request code 3 and is mutable. Below API
        // 31 it uses request code 0, is immutable and updates extras.
        val notificationIntent = Intent(this, NotificationActivity::class.java)
        notificationIntent.putExtra("NAVIGATE_ADD_NEW_EMOTION_EXTRA", true)

        // Use different flags for different Android versions
        val pendingIntent = if (sdkVersion >= Build.VERSION_CODES.S) {
            // Android 12+ (API 31+)
            PendingIntent.getActivity(
                this,
                3, // Using a constant for the request code
                notificationIntent,
                PendingIntent.FLAG_MUTABLE
            )
        } else {
            // Android 11 and below
            PendingIntent.getActivity(
                this,
                0, // Using a constant for the request code
                notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        }

        // Decoded again on each command; before use as the large icon it is scaled to 128x128
        // without filtering.
        val iconBitmap = BitmapFactory.decodeResource(resources, R.drawable.album)
        notificationIcon = iconBitmap

        // Looked up once and then kept for later commands.
        if (notificationManager == null) {
            notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        }

        // Recreated on each command with the same id. For a channel that already exists, Android
        // keeps its importance and sound and only updates the name, so these settings apply only
        // on first creation.
        val serviceChannel = NotificationChannel(
            "service_channel",
            getString(R.string.notification_channel_name_string),
            NotificationManager.IMPORTANCE_HIGH
        )
        serviceChannel.enableLights(false)
        serviceChannel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
        serviceChannel.setShowBadge(false)
        // Remove any sound that could be used
        serviceChannel.setSound(null, null)
        notificationManager?.createNotificationChannel(serviceChannel)

        // The close action targets this service with action "1004", which the check at the end
        // turns into a stop. Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent
        // across commands.
        val notificationBuilder = NotificationCompat.Builder(this, "service_channel")
            .setContentTitle(resources.getString(R.string.sync_message_string))
            .setTicker(resources.getString(R.string.sync_title_string))
            .setSmallIcon(R.drawable.ic_mood_24)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setWhen(0)
            .setCategory(Notification.CATEGORY_SERVICE)
            .setContentIntent(pendingIntent)
            .addAction(NotificationCompat.Action(0, getString(R.string.close_button_text_string),
                PendingIntent.getService(this, 0,
                    Intent(this, ForegroundService::class.java).setAction("1004"),
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)))
            .setOngoing(true)

        // On API 31+ this asks for the notification to appear at once rather than after the usual
        // short delay for foreground-service notifications.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            notificationBuilder.setForegroundServiceBehavior(NotificationCompat.FOREGROUND_SERVICE_IMMEDIATE)
        }

        notificationIcon?.let {
            notificationBuilder.setLargeIcon(Bitmap.createScaledBitmap(it, 128, 128, false))
        }
        notificationBuilder.setColor(resources.getColor(R.color.keyBackground_color))
        val notification = notificationBuilder.build()
        // Runs before the action check, so even a close request first re-posts the notification
        // and only then removes it.
        startForeground(notificationId, notification)

        if (intent?.action != null) {
            val action = intent.action
            // Case-insensitive match on the close action; any other action or no action leaves the
            // service running.
            if (action?.equals("1004", ignoreCase = true) == true) {
                stopForeground(STOP_FOREGROUND_REMOVE)
                stopSelf()
            }
        }
        // After the service is killed, the system may recreate it and call onStartCommand again
        // with a null intent.
        return START_STICKY
    }
}
