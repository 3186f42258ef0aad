/*
 * Handles the two buttons of the widget screen. Action 0 asks the launcher to pin a
 * MoodAppWidgetProvider widget and passes a broadcast to AddEmotionsWidgetReceiver as the success
 * callback; any other action navigates up.
 */
package widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.syvonix.friendyouremotionsandtrackmoods.R
import com.syvonix.friendyouremotionsandtrackmoods.ui.appwidget.AddEmotionsAppWidgetFragment
import com.syvonix.friendyouremotionsandtrackmoods.ui.appwidget.MoodAppWidgetProvider

class AddEmotionsWidgetClickListener(
    private val fragment: AddEmotionsAppWidgetFragment,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            // asks the launcher to pin a new widget
            0 ->{
                val context = fragment.requireContext().applicationContext
                val myWidget = ComponentName(context, MoodAppWidgetProvider::class.java)
                val mAppWidgetManager = AppWidgetManager.getInstance(context)
                // The extra carries a random id between 1 and 999999 inclusive, not the id the
                // widget is eventually given.
                val pinnedWidgetCallbackIntent =
                    Intent(context, AddEmotionsWidgetReceiver::class.java)
                pinnedWidgetCallbackIntent.putExtra(
                    AppWidgetManager.EXTRA_APPWIDGET_ID,
                    (1..999999).random()
                )
                // The request code is fixed, so FLAG_UPDATE_CURRENT replaces the extras of any
                // earlier PendingIntent and the newest random id is delivered. The two flags are
                // separate bits, so adding them works the same as OR.
                val successCallback = PendingIntent.getBroadcast(
                    fragment.requireContext(),
                    12842,
                    pinnedWidgetCallbackIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT + PendingIntent.FLAG_IMMUTABLE
                )
                mAppWidgetManager.requestPinAppWidget(myWidget, Bundle(), successCallback)
            }
            else -> {
                val host: NavHostFragment = fragment.requireActivity()
                    .supportFragmentManager
                    .findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment
                host.navController.navigateUp()
            }
        }
    }
}
