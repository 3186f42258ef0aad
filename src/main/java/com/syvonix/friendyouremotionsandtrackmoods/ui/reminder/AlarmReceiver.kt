/*
 * Posts the reminder notification when an alarm broadcast arrives and then schedules the next
 * alarm under the same id. The receiver fetches the database from the application's Hilt singleton
 * component on its first broadcast. A flag and a lock make sure the fetch happens once. onReceive
 * stops early, and so does not reschedule, when the alarm id is missing, notifications are
 * disabled or no alarm settings are stored. If posting fails with a SecurityException, the sound
 * preferences are switched to silent and the notification is rebuilt and posted once more.
 */
package com.syvonix.friendyouremotionsandtrackmoods.ui.reminder

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.journal.EmotionDatabase
import app.reminder.ReminderScheduler
import app.ui.SingletonComponent
import dagger.hilt.android.internal.Contexts
import dagger.hilt.internal.GeneratedComponentManager
import app.logging.DebugLog
import app.util.EmojiTextUtils

class AlarmReceiver : BroadcastReceiver(){
    
    /**
     * Assigned only in injectIfNeeded, so any read before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dataBaseHandler: EmotionDatabase
    @Volatile
    private var injected = false
    private val injectionLock = Any()

    private fun injectIfNeeded(context: Context, intent: Intent) {
        // The volatile read outside the lock skips locking on later broadcasts. The second check
        // inside the lock means two concurrent first calls fetch the provider only once.
        if (injected) return
        synchronized(injectionLock) {
            if (injected) return
            val appContext = context.applicationContext
            val appObject = Contexts.getApplication(appContext)
            // An application that is not a GeneratedComponentManager fails here with a readable message
            // instead of at the cast below.
            if (appObject !is GeneratedComponentManager<*>) {
                throw IllegalArgumentException(
                    "Hilt BroadcastReceiver must be attached to an @HiltAndroidApp Application. Found: ${appObject.javaClass}"
                )
            }
            val component = appObject.generatedComponent()
            val db = (component as SingletonComponent).dataBaseHandlerProvider.get()
            dataBaseHandler = db as EmotionDatabase
            // The flag is written after the field is assigned, so a thread that sees true through
            // the volatile read also sees dataBaseHandler.
            injected = true
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        injectIfNeeded(context, intent)
        // A broadcast without this extra yields 0, which is treated as no alarm.
        var nid =  intent.getIntExtra("INTENT_EXTRA_ALARM_ID",0);
        DebugLog.logTrace()
        if( nid == 0 ){
          return
        }
        // This early return and the two below also skip the reschedule at the end, so no later
        // alarm is set from this broadcast.
        val handler = dataBaseHandler

        // Check if notifications are enabled before showing
        if (!EmojiTextUtils.areNotificationsEnabled(context)) {
            DebugLog.logTrace()
            return
        }

        // Only notify while alarm settings are stored
        var active = handler.getAlarmSettings()
        if( active == null ){
            return;
        }
        // The alarm id doubles as the notification id, so each firing of the same alarm replaces
        // the previous notification rather than adding one.
        val notification = EmojiTextUtils.buildNotification(context, nid)
        try {
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.notify(nid, notification)
        }catch (e:Exception){
            
            // Other exceptions are swallowed here, and control still reaches the reschedule below.
            if (e is SecurityException) {
                try {
                    val prefs = EmojiTextUtils.getPreferences(context)
                    // The retry below is built after these preferences change, so it picks up the
                    // overwritten channel, sound and ringtone values.
                    prefs.edit().putString("PREFERENCES_NOTIFICATION_CHANNEL", "").apply()
                    // also disable reminder sound
                    EmojiTextUtils.savePreference(context, "PREFERENCES_REMINDER_SOUND_ENABLED", false)
                    //don't play any sound
                    EmojiTextUtils.saveRingtoneUri(context, "SILENT_SOUND");
                    // Retry notification with silent channel
                    val retryNotification = EmojiTextUtils.buildNotification(context, nid)
                    val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    notificationManager.notify(nid, retryNotification)
                } catch (retryException: Exception) {
                    // If retry fails, alarm will still be scheduled
                }
            }
        }
        // Schedule again
        ReminderScheduler.schedule(dataBaseHandler, context, nid)

    }

}
