/*
 * One click listener class that dispatches on an integer action code, casting thisRef to the type
 * that code expects. If a code is paired with the wrong object, the cast throws a
 * ClassCastException when the view is clicked. The codes cover the biometric timeout chooser, the
 * notification permission request, dismissing sheets and dialogs, going back, paging, collapsing a
 * card, and, as the fallback for any other code, saving the emotion sort order. The timeout index
 * shown in the chooser is read from the same preference key that BiometricLoginBaseActivity uses
 * to pick the timeout.
 */
package listeners

import android.app.Activity
import android.Manifest
import android.content.ContentValues
import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import androidx.viewpager2.widget.ViewPager2
import app.emotions.ui.JourneyEntryDetailsFragment
import app.info.sheet.InfoBottomSheetFragment
import app.journal.EmotionCallbacks
import app.journal.EmotionsData
import app.ui.emotions.AddOrEditEmotionFragment
import cards.CardHolder
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.syvonix.friendyouremotionsandtrackmoods.R
import com.syvonix.friendyouremotionsandtrackmoods.ui.biometriclogin.EnableBiometricLoginFragment
import com.syvonix.friendyouremotionsandtrackmoods.ui.home.HomeFragment
import com.syvonix.friendyouremotionsandtrackmoods.ui.notificationactivity.NotificationActivity
import com.syvonix.friendyouremotionsandtrackmoods.ui.premium.GoPremiumActivity
import com.syvonix.friendyouremotionsandtrackmoods.ui.sortemotionlist.SortEmotionsFragment
import app.logging.DebugLog
import app.util.EmojiTextUtils

class ActionClickListener(private val action: Int, private val thisRef: Any?) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            // biometric login timeout chooser
            0 -> {
                // A bare cast smart-casts thisRef for the rest of the branch, and throws right
                // away if the wrong fragment was passed.
                thisRef as EnableBiometricLoginFragment
                val items = arrayOfNulls<CharSequence>(3)
                val builder = MaterialAlertDialogBuilder(thisRef.requireContext())
                builder.setTitle(thisRef.requireContext().getString(R.string.biometric_login_timeout))
                items[0] = thisRef.requireContext().getString(R.string._30_seconds)
                items[1] = thisRef.requireContext().getString(R.string._60_seconds)
                items[2] = thisRef.requireContext().getString(R.string._90_seconds)
                val prefs = EmojiTextUtils.getPreferences(thisRef.requireContext())

                // Out-of-range stored values are clamped to 0, so the dialog always opens with one
                // of the three items checked.
                val checkedItem = when (prefs.getInt("PREFERENCES_ENABLE_BIOMETRIC_LOGIN_TIMEOUT", 0)) {
                    2 -> 2
                    1 -> 1
                    else -> 0
                }

                // The selection goes to ButtonListener with code 0 and the fragment, and the index
                // it receives matches the 0/1/2 positions of the items array.
                builder.setSingleChoiceItems(
                    items, checkedItem,
                    ButtonListener(
                        0,
                        thisRef
                    )
                )
                builder.setNegativeButton("Cancel", DismissClickListener(0))
                val alertDialog: AlertDialog = builder.create()
                alertDialog.show()
            }

            1 -> {
                thisRef as HomeFragment
                // This goes through the HomeFragment's registered launcher, so the permission
                // result is handled there and not in this listener.
                thisRef.requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }

            2 -> (thisRef as InfoBottomSheetFragment).dismiss()

            3 -> (thisRef as JourneyEntryDetailsFragment).dismiss()

            4 -> {
                val requestCodeUnused = NotificationActivity.REQUEST_CODE_UNUSED
                val intent = Intent(
                    thisRef as NotificationActivity,
                    GoPremiumActivity::class.java
                )
                thisRef.startActivity(intent)
            }


            5 -> (thisRef as AddOrEditEmotionFragment).dismiss()

            6 -> (thisRef as Activity).onBackPressed()

            // The nullable cast with a safe call turns a null thisRef into a no-op instead of a
            // crash; item 1 is the second page.
            7 -> {
                (thisRef as ViewPager2?)?.currentItem = 1
            }

            8 -> {
                (thisRef as CardHolder).apply {
                    // The header's own click handling runs first, if its view exists, and then the
                    // panel is collapsed.
                    header.view?.callOnClick()
                    panel.collapse()
                }
            }

            // saves the chosen order and writes the current list order to the database
            else -> {
                thisRef as SortEmotionsFragment
                val context = thisRef.requireContext()
                // The checked toggle maps to a stored order, the inverse of the mapping
                // SortEmotionsFragment reads: ascending (A–Z) is 1, Z–A is 2 and descending is 3. No match, including nothing checked, falls back to 1.
                val order = when (thisRef.binding.toggleGroup.checkedButtonId) {
                    R.id.ascen_btn -> {
                        1
                    }
                    R.id.desc_btn -> {
                        3
                    }
                    R.id.z_a_btn -> {
                        2
                    }
                    else -> {
                        1 // default 1
                    }
                }
                EmojiTextUtils.getPreferences(context).edit().putInt("PREFERENCES_EMOTION_LIST_ORDER", order).apply()


                val dbHandler = thisRef.dataBaseHandler
                // This is an unchecked cast: each adapter position becomes that row's order_id in
                // the database.
                val adapterItems = thisRef.getAdapter().items as List<EmotionsData>
                val writableDatabase = dbHandler.writableDatabase

                DebugLog.log()
                // Each row is matched by its created column; for example, the third item in the
                // list gets order_id 2. Every update has its own try, so a failing row is logged
                // and the loop carries on, and the rows already written stay written.
                for ( (index, item) in adapterItems.withIndex()) {
                    val dbValues = ContentValues()
                    dbValues.put("order_id", index)
                    try {
                        writableDatabase.update(
                            "emotions2Db",
                            dbValues,
                            "created = " + item.createdId,
                            null
                        )
                    } catch (e: Exception) {
                        DebugLog.logError()
                    }
                }

                // Calling onRemoved on every registered callback is how screens that observe the
                // database are told to reload in the new order.
                for (listener in dbHandler.listeners as java.util.ArrayList<EmotionCallbacks>) {
                    listener.onRemoved()
                }

                Toast.makeText(thisRef.context, thisRef.getString(R.string.new_order_set), Toast.LENGTH_SHORT).show()
                val navHost: NavHostFragment = thisRef.requireActivity()
                    .supportFragmentManager
                    .findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment
                // The user is returned to the screen that opened the sort screen only after the
                // preference and all the row updates have been issued.
                navHost.navController.navigateUp()
            }
        }
    }
}
