/*
 * Handles the results that SelectEmotionFragment receives, with the branch fixed by the mode given
 * at construction. Mode 0 takes one chosen EmotionsData, stores it in a freshly reset entry view
 * model and navigates on to nav_when_selected_emotion. Every other mode takes a list of top
 * emotions, rebuilds the adapter's header entries around it, swaps in a new emotions cursor and
 * replays the list's layout animation.
 */
package app.emotion

import androidx.navigation.fragment.NavHostFragment
import app.journal.EmotionsData
import com.syvonix.friendyouremotionsandtrackmoods.R
import com.syvonix.friendyouremotionsandtrackmoods.ui.emotions.SelectEmotionFragment

class SelectEmotionFragmentCallback(
    val fragment: SelectEmotionFragment,
    val mode: Int,
) : kotlin.jvm.functions.Function1<Any?, Unit> {
    override fun invoke(input: Any?) {
        val value = input
        when (this.mode) {
            0 -> {
                // The cast sits outside the try, so an argument that is not an EmotionsData throws
                // to the caller. Only failures in the view-model update, the activity and nav host
                // lookup or the navigation are caught, and they are dropped.
                val emotion = value as EmotionsData
                try {
                    with(fragment.addJourneyEntryViewModel) {
                        reset()
                        selectedEmotion = emotion
                    }
                    val activity = fragment.requireActivity()
                    val navHostFragment =
                        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment
                    navHostFragment.navController.navigate(R.id.nav_when_selected_emotion)
                } catch (e: Exception) {


                }
            }

            else -> {
                // A null list counts as no top emotions. With no adapter, nothing is rebuilt but
                // the animation still runs.
                val topEmotions = value as List<Any?>?
                fragment.adapter?.let { adapter ->
                    // Build new cursor
                    val cursor = fragment.dataBaseHandler.emotionsCursor

                    // Build new sectioned list
                    val items = mutableListOf<SelectEmotionItem>()
                    // With top emotions, the entries are a header, one row per top emotion and a
                    // second header. For example, two top emotions give four entries. An empty or
                    // null list leaves the entries empty.
                    if (!topEmotions.isNullOrEmpty()) {
                        items.add(
                            SelectEmotionItem(
                                null,
                                false,
                                adapter.context.getString(R.string.top_emotions),
                                3
                            )
                        )
                        for (emotion in topEmotions) {
                            items.add(
                                SelectEmotionItem(
                                    emotion as EmotionsData?,
                                    true, null, 4
                                )
                            )
                        }

                        // Add the regular emotions section header
                        items.add(
                            SelectEmotionItem(
                                null,
                                false,
                                adapter.context.getString(R.string.emotions),
                                3
                            )
                        )
                    }

                    // Replace the entries, then hand over the new cursor
                    adapter.entries.run {
                        // Entries are cleared before adding so none from an earlier call remain,
                        // and they are in place before swapCursor runs.
                        clear()
                        addAll(items)
                    }
                    adapter.swapCursor(cursor)
                }
                // Run the list's layout animation
                fragment.binding!!.secondList.scheduleLayoutAnimation()
            }
        }
    }
}
