package widget

import android.appwidget.AppWidgetManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.logging.DebugLog

/**
 * Gets the callback of AddEmotionsWidgetClickListener's pin request once the launcher has placed
 * the widget; the intent carries the widget id extra the request put in.
 */
class AddEmotionsWidgetReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        DebugLog.log(intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0))
    }
}
