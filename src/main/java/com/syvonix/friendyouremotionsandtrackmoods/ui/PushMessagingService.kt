/*
 * Handles incoming Firebase data messages in two ways. A message carrying "isSalePush" either ends
 * the sale or, if no sale is active and the stored end time has passed, stores a new sale's id,
 * percentage, type and start and end times in preferences, then returns. Any other message
 * schedules a single WorkManager job, delayed out of night hours, with the "toAll" and last-use
 * day count as its input. That job's worker checks how long ago the app was last used and posts a
 * notification that opens NotificationActivity.
 */
package com.syvonix.friendyouremotionsandtrackmoods.ui

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Icon

import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters

import app.logging.DebugLog
import app.util.DateTextUtils
import app.util.EmojiTextUtils

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.syvonix.friendyouremotionsandtrackmoods.R
import com.syvonix.friendyouremotionsandtrackmoods.ui.notificationactivity.NotificationActivity

import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

class PushMessagingService: FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        DebugLog.log()
        DebugLog.log(remoteMessage.from)

        val isSaleActiveInitial = EmojiTextUtils.isSaleShown(this)

        var toAll = false
        var reShowAfterDays = 0
        if (remoteMessage.data.isNotEmpty()) {
            DebugLog.log(remoteMessage.data)
            if (remoteMessage.data.containsKey("isSalePush")) {
                try {
                    if (remoteMessage.data.getOrDefault("endSale", null)!! == "true") {
                        EmojiTextUtils.saveLong(this, "WHEN_SALE_ENDS", 0L) // now there's no sale now
                    } else {
                        val saleEndTime = EmojiTextUtils.getSaleExpiry(this)
                        val currentTime = System.currentTimeMillis()
                        DebugLog.log(DateTextUtils.formatDateTime(saleEndTime, this), DateTextUtils.formatDateTime(currentTime, this))

                        // The return sits inside the try, so nothing is scheduled. A new sale is
                        // only set up when no sale was shown on entry and the stored end time is
                        // already in the past.
                        if (isSaleActiveInitial || saleEndTime >= currentTime) return
                        // was a sale before but hasn't ended yet

                        val saleDays = remoteMessage.data.getOrDefault("saleDays", null)?.toInt() ?: 7
                        val salePercentage =
                            remoteMessage.data.getOrDefault("salePercentage", null)?.toInt() ?: 50
                        val saleId =
                            remoteMessage.data.getOrDefault("saleId", null)?.toInt() ?: (0..1_000_000).random()
                        val saleType =
                            remoteMessage.data.getOrDefault("saleType", null)?.toInt() ?: 0

                        // should show sale now
                        EmojiTextUtils.saveInt(saleId, this, "SALE_ID")
                        EmojiTextUtils.saveInt(salePercentage, this, "SALE_PERCENTAGE")
                        EmojiTextUtils.saveInt(saleType, this, "SALE_TYPE")

                        // logic to start the sale no earlier than 3 days after install
                        val firstInstall = Calendar.getInstance()
                        // If the package lookup fails, this stays 0. The epoch plus 3 days is long
                        // past, so the sale starts now.
                        var firstInstallTime = 0L
                        try {
                            firstInstallTime = packageManager.getPackageInfo(packageName, 0).firstInstallTime
                        } catch (e: Exception) {}
                        firstInstall.timeInMillis = firstInstallTime
                        firstInstall.add(Calendar.DAY_OF_YEAR, 3)
                        // Example: installed day 1 at 10:00 and the push arrives on day 2, so the
                        // start is day 4 at 10:00. A push on day 5 starts the sale at once.
                        val startTime =
                            if (System.currentTimeMillis() < firstInstall.timeInMillis) firstInstall.timeInMillis else System.currentTimeMillis()

                        val endCalendar = Calendar.getInstance(Locale.US)
                        endCalendar.timeInMillis = startTime
                        // With saleDays 7 and a start on day 4 at 10:00, the sale ends on day 11
                        // at 23:59. Seconds and milliseconds are carried over from startTime.
                        endCalendar.add(Calendar.DAY_OF_MONTH, saleDays)
                        endCalendar.set(Calendar.HOUR_OF_DAY, 23)
                        endCalendar.set(Calendar.MINUTE, 59)

                        EmojiTextUtils.saveLong(this, "WHEN_SALE_STARTS", startTime)
                        EmojiTextUtils.saveLong(this, "WHEN_SALE_ENDS", endCalendar.timeInMillis)
                        DebugLog.log(DateTextUtils.formatDateTime(startTime, this), DateTextUtils.formatDateTime(endCalendar.timeInMillis, this))
                    }
                } catch (e: Exception) {}
                // Sale pushes never reach scheduleNotification, whatever their other keys hold.
                return
            }

            // The containsKey check keeps the non-null assertion from running on an absent key.
            // Only the exact value "toAll" sets the flag.
            toAll = remoteMessage.data.containsKey("toWho") && remoteMessage.data.getOrDefault("toWho", null)!! == "toAll"
            if (remoteMessage.data.containsKey("showAfterLastUse")) {
                try {
                    // A non-numeric value is swallowed and leaves 0. The worker treats 0 as "show
                    // without checking last use".
                    reShowAfterDays = remoteMessage.data.getOrDefault(
                        "showAfterLastUse", null
                    )?.toInt() ?: 0
                 } catch (e: Exception) {}
            }
        }

        try {
            scheduleNotification(reShowAfterDays, toAll)
        } catch (e: Exception) {
            DebugLog.logError()
        }
    }

    override fun onNewToken(token: String) {
        DebugLog.log("Refreshed token: $token")
    }

    fun scheduleNotification(reShowAfterDays: Int, toAll: Boolean) {
        // This cancels every job enqueued through this WorkManager, not only the "pushNotify"
        // ones, so a burst of pushes leaves at most one pending job.
        WorkManager.getInstance(this).cancelAllWork() // to prevent duplicate

        val notificationWork = OneTimeWorkRequest.Builder(MyWorker::class.java)
            .addTag("pushNotify")

        // to make sure it's not shown in weird hours (tries to show at morning or day)
        val timeNow = Calendar.getInstance()
        val nowHour = timeNow.get(Calendar.HOUR_OF_DAY)
        DebugLog.log(nowHour)
        // Hours 4 to 20 inclusive post at once. For example, 02:00 waits until 11:00, 06:00 until
        // 12:00, and 22:00 until 10:00 the next day.
        val hoursToWait: Long = when {
            nowHour < 4 -> 9 // if it's night time - wait for 9 hours
            nowHour < 8 -> 6 // else if it's before 8 in the morning - wait for 6 hours
            nowHour > 20 -> 12 // else it's night time - wait for 12 hours
            else -> 0
        }

        if (hoursToWait > 0) notificationWork.setInitialDelay(hoursToWait, TimeUnit.HOURS)

        // These keys must match the ones read in doWork.
        val workerData = Data.Builder()
            .putBoolean("toAll", toAll)
            .putInt("daysToShowAfterLastUse", reShowAfterDays)
            .build()
        notificationWork.setInputData(workerData)

        WorkManager.getInstance(this).beginWith(notificationWork.build()).enqueue()
    }

    class MyWorker(appContext: Context, workerParams: WorkerParameters): Worker(appContext, workerParams) {

        val context: Context = appContext

        /**
         * Exceptions are logged and still reported as success, so WorkManager never retries a
         * failed notification.
         */
        override fun doWork(): Result {
            DebugLog.log()
            try {
                showReengagementNotification(inputData.getInt("daysToShowAfterLastUse", 0), context,
                    inputData.getBoolean("toAll", false))
            } catch (e: Exception) {
                DebugLog.logException()
            }
            return Result.success()
        }

        companion object {

            /**
             * With daysToShowAfterLastUse set to 0, the last-use check is skipped and the
             * notification is always posted.
             */
            fun showReengagementNotification(daysToShowAfterLastUse: Int, context: Context, toAll: Boolean) {
                DebugLog.log()

                if (daysToShowAfterLastUse != 0) {
                    val lastUseTime = EmojiTextUtils.getPreferences(context).getLong("APP_USED_LAST_TIME", 0)
                    // If no last-use time is stored, the current time is recorded and no
                    // notification is shown this run.
                    if (lastUseTime == 0L) { // just in case!
                        DebugLog.log()
                        EmojiTextUtils.recordLaunch(System.currentTimeMillis(), context)
                        return
                    }

                    val neededTime = Calendar.getInstance()
                    neededTime.timeInMillis = lastUseTime

                    DebugLog.log(DateTextUtils.formatDateTime(neededTime.timeInMillis, context))
                    neededTime.add(Calendar.DAY_OF_YEAR, daysToShowAfterLastUse) // add days to show the notification if they didn't use

                    // Example: last use Monday 09:00 with 3 days gives Thursday 09:00. Any run
                    // before then returns without notifying.
                    if (System.currentTimeMillis() < neededTime.timeInMillis) {
                        DebugLog.log(DateTextUtils.formatDateTime(neededTime.timeInMillis, context))
                        return // haven't used for "daysToShowAfterLastUse" days
                    }
                }

                EmojiTextUtils.recordLaunch(System.currentTimeMillis(), context)
                EmojiTextUtils.recordLaunch(System.currentTimeMillis(), context)

                val title: String
                val content: String
                content = context.getString(R.string.notification_reengaged_time_to_track_emotions_text)
                title = context.getString(R.string.reengagement_notification_title)

                val builder = Notification.Builder(context, EmojiTextUtils.getChannelId(context))
                    .setContentText(content)
                    .setContentTitle(title)
                    .setOnlyAlertOnce(false)
                    .setAutoCancel(true)
                    .setShowWhen(true)
                    .setWhen(System.currentTimeMillis())

                // action to open activity
                val intent = Intent(context, NotificationActivity::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED or
                            Intent.FLAG_ACTIVITY_SINGLE_TOP or
                            Intent.FLAG_ACTIVITY_CLEAR_TOP)
                }
                // A fixed request code with FLAG_UPDATE_CURRENT reuses the same PendingIntent slot
                // and refreshes its intent. FLAG_IMMUTABLE is required when targeting Android 12
                // and later.
                val pendingIntent = PendingIntent.getActivity(context,
                    200129,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                builder.setContentIntent(pendingIntent)

                builder.setSmallIcon(Icon.createWithResource(context, R.drawable.notification_small_icon_new))

                (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).notify(
                    1001259, builder.build()
                )
            }
        }
    }
}
