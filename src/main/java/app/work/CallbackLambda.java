/*
 * Implements one-argument callbacks whose behaviour is chosen by the id fixed at construction:
 * invoke casts both the incoming value and the stored target to the types that id's body expects,
 * runs that body, and returns Unit. The bodies fall into a few groups. One mirrors a coroutine
 * Job's outcome into a SettableFuture, which is how the future adapter in this package uses id 0.
 * Others diff new lists into RecyclerView adapters, finish activities on back press, and start or
 * finish screens with results. One handles the answers of a review prompt and records its timing
 * in preferences. Fragment bindings and adapters read by a body must be set up before the callback
 * fires, or the null checks throw.
 */
package app.work;

import app.calendar.ui.SliderDialogBinding;
import app.databinding.SortEmotionBinding;
import app.util.EmojiTextUtils;
import app.emotion.EmotionDayFragment;
import app.emotion.EmotionListAdapter;
import app.emotion.JournalEntryAdapter;
import app.emotion.ListDiffCallback;
import app.emotions.ui.JourneyEntryDetailsFragment;
import app.emotions.ui.EmojiAdapter;
import app.emotions.ui.JourneyHostProvider;
import app.util.IntentFactory;
import app.journal.EmotionJourneyItem;
import app.journal.EmotionsData;
import app.mood.sheet.AddTodayMoodFragment;
import app.reminder.ReminderTimeSheet;
import app.ui.emotions.ImagePickerFragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.work.impl.utils.futures.SettableFuture;
import androidx.recyclerview.widget.DiffUtil;

import com.google.android.material.textview.MaterialTextView;
import com.syvonix.friendyouremotionsandtrackmoods.R;
import com.syvonix.friendyouremotionsandtrackmoods.ui.emotions.EmotionActivity;
import com.syvonix.friendyouremotionsandtrackmoods.ui.home.GetEmotionsViewModel;
import com.syvonix.friendyouremotionsandtrackmoods.ui.home.HomeFragment;
import com.syvonix.friendyouremotionsandtrackmoods.ui.home.SplashFragment;
import com.syvonix.friendyouremotionsandtrackmoods.ui.journey.JourneyFragment;
import com.syvonix.friendyouremotionsandtrackmoods.ui.journey.SelectAssociatedEmotionsFragment;
import com.syvonix.friendyouremotionsandtrackmoods.ui.notificationactivity.NotificationSplashFragment;
import com.syvonix.friendyouremotionsandtrackmoods.ui.search.SearchEmotionsActivity;
import com.syvonix.friendyouremotionsandtrackmoods.ui.search.SearchJourneyEntriesActivity;
import com.syvonix.friendyouremotionsandtrackmoods.ui.sortemotionlist.SortEmotionsFragment;

import kotlin.Lazy;

import rating.RateAnswer;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CancellationException;

// One-argument callback; id selects which body runs, target is the object it acts on.
public final class CallbackLambda extends Lambda implements Function1 {
    /**
     * Ids 0 to 12 each select their own body, and any other value runs the default body, which
     * treats target as a SortEmotionsFragment.
     */
    public final int id;
    /**
     * Cast on every invoke to the type the selected body expects, so pairing an id with the wrong
     * kind of target fails with ClassCastException only when the callback fires.
     */
    public final Object target;

    public CallbackLambda(int id, Object target) {
        // Arity 1 tells the Kotlin Lambda base class that this is a single-argument function.
        super(1);
        this.id = id;
        this.target = target;
    }

    @Override
    public final Object invoke(Object value) {
        // Every branch returns this same Unit instance, so callers never receive a meaningful
        // value.
        Unit result = Unit.INSTANCE;
        switch (this.id) {
            case 0:
                // Here the value is the Job's completion cause: null for normal completion,
                // otherwise the exception that ended it.
                Throwable error = (Throwable) value;
                SettableFuture future = (SettableFuture) this.target;
                // With a null cause the future must already be done, otherwise
                // IllegalArgumentException is thrown. The future itself is left untouched in this
                // case.
                if (error == null) {
                    if (!future.isDone()) {
                        throw new IllegalArgumentException("Failed requirement.");
                    }
                } else if (error instanceof CancellationException) {
                    // Cancellation of the job becomes cancellation of the future with interruption
                    // allowed, so waiters see CancellationException rather than an
                    // ExecutionException.
                    future.cancel(true);
                } else {
                    SettableFuture resultFuture = future;
                    // Only one level of wrapping is removed: a wrapper exception whose cause is an
                    // IOException makes the future fail with that IOException, while an exception
                    // without a cause is stored as is.
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        error = cause;
                    }
                    resultFuture.setException(error);
                }
                return result;
            case 1:
                List entries = (List) value;
                EmotionDayFragment emotionDayFragment = (EmotionDayFragment) this.target;
                // For an empty list the empty text is made visible and the adapter items are
                // cleared as well.
                if (entries.isEmpty()) {
                    SortEmotionBinding binding = emotionDayFragment.binding;
                    Intrinsics.checkNotNull(binding);
                    binding.emptyText.setVisibility(View.VISIBLE);
                } else {
                    SortEmotionBinding binding = emotionDayFragment.binding;
                    Intrinsics.checkNotNull(binding);
                    binding.emptyText.setVisibility(View.GONE);
                }
                // The adapter is a late-initialised property; reaching this before it is assigned
                // throws UninitializedPropertyAccessException.
                JournalEntryAdapter journalEntryAdapter = emotionDayFragment.adapter;
                if (journalEntryAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                ArrayList adapterItems = journalEntryAdapter.items;
                // The diff must be computed before the list is mutated. It compares the adapter's
                // current items with a snapshot copy of the new entries; clearing first would diff
                // against an empty list. The final argument selects the callback's comparison
                // mode.
                DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new ListDiffCallback(adapterItems, CollectionsKt.toList(entries), 0));
                // Replacing the contents in place keeps the adapter holding the same ArrayList
                // instance.
                adapterItems.clear();
                adapterItems.addAll(entries);
                // Updates are dispatched only after the list holds the new entries, so the
                // adapter's notifications match what it will bind.
                diffResult.dispatchUpdatesTo(journalEntryAdapter);
                return result;
            case 2:
                EmotionsData emotion = (EmotionsData) value;
                Intrinsics.checkNotNullParameter(emotion, "it");
                HomeFragment homeFragment = (HomeFragment) this.target;
                // The flag is cleared before the emotion screen starts.
                homeFragment.resumedOnce = false;
                Context context = homeFragment.requireContext();
                int defaultIndex = EmotionActivity.DEFAULT_INDEX;
                Context intentContext = homeFragment.requireContext();
                // The intent is built from the emotion's createdId and started from the fragment's
                // context; requireContext throws if the fragment is detached.
                context.startActivity(IntentFactory.openEmotionIntent(emotion.createdId, intentContext));
                return result;
            case 3:
                // The back-press argument is only null-checked; the host activity is finished
                // instead of navigating back.
                Intrinsics.checkNotNullParameter((OnBackPressedCallback) value, "$this$addCallback");
                ((SplashFragment) this.target).requireActivity().finish();
                return result;
            case 4:
                List matchedEmotions = (List) value;
                JourneyEntryDetailsFragment journeyEntryDetailsFragment = (JourneyEntryDetailsFragment) this.target;
                // The title row is hidden when the view model holds no primary emotion ids and
                // shown otherwise. The subtitle row below follows the secondary ids the same way.
                if (journeyEntryDetailsFragment.getAddJourneyViewModel().primaryEmotionIds.isEmpty()) {
                    SliderDialogBinding binding = journeyEntryDetailsFragment.binding;
                    Intrinsics.checkNotNull(binding);
                    binding.titleText.setVisibility(View.GONE);
                } else {
                    SliderDialogBinding binding = journeyEntryDetailsFragment.binding;
                    Intrinsics.checkNotNull(binding);
                    binding.titleText.setVisibility(View.VISIBLE);
                }
                EmojiAdapter primaryAdapter = journeyEntryDetailsFragment.primaryEmotionsAdapter;
                if (primaryAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("primaryEmotionsAdapter");
                    throw null;
                }
                // The same lazy view model is resolved for both adapters, and its lookups turn the
                // stored ids into the emotion objects shown.
                Lazy emotionsViewModel = journeyEntryDetailsFragment.getEmotionsViewModelLazy;
                primaryAdapter.setEmojis(((GetEmotionsViewModel) emotionsViewModel.getValue()).findEmotionsByIds(journeyEntryDetailsFragment.getAddJourneyViewModel().primaryEmotionIds));
                if (journeyEntryDetailsFragment.getAddJourneyViewModel().secondaryEmotionIds.isEmpty()) {
                    SliderDialogBinding binding = journeyEntryDetailsFragment.binding;
                    Intrinsics.checkNotNull(binding);
                    binding.subtitleText.setVisibility(View.GONE);
                } else {
                    SliderDialogBinding binding = journeyEntryDetailsFragment.binding;
                    Intrinsics.checkNotNull(binding);
                    binding.subtitleText.setVisibility(View.VISIBLE);
                }
                EmojiAdapter secondaryAdapter = journeyEntryDetailsFragment.secondaryEmotionsAdapter;
                if (secondaryAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("secondaryEmotionsAdapter");
                    throw null;
                }
                secondaryAdapter.setEmojis(((GetEmotionsViewModel) emotionsViewModel.getValue()).findEmotionsByIds(journeyEntryDetailsFragment.getAddJourneyViewModel().secondaryEmotionIds));
                return result;
            case 5:
                EmotionJourneyItem journeyEntry = (EmotionJourneyItem) value;
                Intrinsics.checkNotNullParameter(journeyEntry, "it");
                JourneyFragment journeyFragment = (JourneyFragment) this.target;
                // The reset runs before the entry is assigned, so the reset cannot clear the entry
                // set here.
                journeyFragment.hasShownEmptyDialog = false;
                journeyFragment.getAddJourneyEntryViewModel().reset();
                journeyFragment.getAddJourneyEntryViewModel().journeyEntry = journeyEntry;
                JourneyEntryDetailsFragment detailsFragment = new JourneyEntryDetailsFragment();
                detailsFragment.cornerRadius = 8;
                // The details sheet gets a corner radius of 8 and a selection callback bound to
                // this journey fragment.
                detailsFragment.onEntrySelected = new JourneyHostProvider(journeyFragment, 1);
                FragmentManager fragmentManager = journeyFragment.requireActivity().getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(fragmentManager, "getSupportFragmentManager(...)");
                // The sheet is shown on the activity's fragment manager under a fixed tag, not on
                // this fragment's child manager.
                detailsFragment.show(fragmentManager, "JourneyEntryBottomSheet");
                return result;
            case 6:
                List associatedEmotions = (List) value;
                EmotionListAdapter emotionListAdapter = ((SelectAssociatedEmotionsFragment) this.target).adapter;
                if (emotionListAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                // A null emitted list throws here, before the adapter is touched.
                Intrinsics.checkNotNull(associatedEmotions);
                ArrayList emotionItems = (ArrayList) emotionListAdapter.items;
                // Same diff-then-replace order as the day list above, with comparison mode 3.
                DiffUtil.DiffResult emotionDiffResult = DiffUtil.calculateDiff(new ListDiffCallback(emotionItems, CollectionsKt.toList(associatedEmotions), 3));
                emotionItems.clear();
                emotionItems.addAll(associatedEmotions);
                emotionDiffResult.dispatchUpdatesTo(emotionListAdapter);
                return result;
            case 7:
                Long dateMillis = (Long) value;
                // A null date throws; otherwise the millisecond value is passed to the fragment.
                Intrinsics.checkNotNull(dateMillis);
                ((AddTodayMoodFragment) this.target).updateSelectedDate(dateMillis.longValue());
                return result;
            case 8:
                // Same as the splash back handling: back press closes the notification splash's
                // activity.
                Intrinsics.checkNotNullParameter((OnBackPressedCallback) value, "$this$addCallback");
                ((NotificationSplashFragment) this.target).requireActivity().finish();
                return result;
            case 9:
                String image = (String) value;
                // Null or empty strings do nothing. Otherwise the optional listener receives null
                // and the string, and dismiss runs whether or not a listener is set.
                if (image != null && image.length() > 0) {
                    ImagePickerFragment imagePickerFragment = (ImagePickerFragment) this.target;
                    Object imageListener = imagePickerFragment.imageListener;
                    if (imageListener != null) {
                        ((Function2) imageListener).invoke(null, image);
                    }
                    imagePickerFragment.dismiss();
                }
                return result;
            case 10:
                // A null answer throws; a non-null answer is dispatched on its enum ordinal below.
                RateAnswer reminderOption = (RateAnswer) value;
                Intrinsics.checkNotNull(reminderOption);
                ReminderTimeSheet reminderTimeSheet = (ReminderTimeSheet) this.target;
                reminderTimeSheet.getClass();
                // Ordinals 0 to 2 move to the next step. Ordinal 3 postpones by three days, 4
                // records the stored count 5, 5 opens the store listing, and 6 sends feedback by
                // email. Any higher ordinal does nothing.
                switch (reminderOption.ordinal()) {
                    case 0:
                    case 1:
                    case 2:
                        reminderTimeSheet.showNextStep();
                        break;
                    case 3:
                        FragmentActivity activity = reminderTimeSheet.requireActivity();
                        // The stored time is now plus 3 days.
                        Calendar remindTime = Calendar.getInstance(Locale.US);
                        remindTime.add(Calendar.DAY_OF_YEAR, 3);
                        // The timer key holds the next prompt time in epoch milliseconds,
                        // overwriting any earlier value.
                        EmojiTextUtils.saveLong(activity, "PREFERENCES_REVIEW_DIALOG_NEW_TIMER_98", remindTime.getTimeInMillis());
                        // Setting the LiveData's backing field directly, on the calling thread,
                        // marks feedback as sent before the sheet closes.
                        reminderTimeSheet.getViewModel()._feedbackSent.setValue(Boolean.TRUE);
                        reminderTimeSheet.dismiss();
                        break;
                    case 4:
                        reminderTimeSheet.getViewModel()._feedbackSent.setValue(Boolean.TRUE);
                        // Writes 5 to the count key, which the store branch would otherwise have
                        // incremented from 0 or 1.
                        EmojiTextUtils.saveInt(5, reminderTimeSheet.requireContext(), "PREFERENCES_SHOW_ALREADY_DONE_REVIEW_DIALOG");
                        reminderTimeSheet.dismiss();
                        break;
                    case 5:
                        reminderTimeSheet.getViewModel()._feedbackSent.setValue(Boolean.TRUE);
                        // The sheet is dismissed before the store is opened; the activity captured
                        // next remains usable for the launch and the preference writes.
                        reminderTimeSheet.dismiss();
                        FragmentActivity storeActivity = reminderTimeSheet.requireActivity();
                        String packageName = storeActivity.getPackageName();
                        try {
                            // The market URI is tried first. Any exception falls back to the web
                            // listing, and an exception from that second launch is not caught.
                            storeActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName)));
                        } catch (Exception unused) {
                            storeActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                        }
                        Calendar nextReviewTime = Calendar.getInstance(Locale.US);
                        // A missing count reads as 0.
                        int shownCount = EmojiTextUtils.getPreferences(storeActivity).getInt("PREFERENCES_SHOW_ALREADY_DONE_REVIEW_DIALOG", 0);
                        // With a stored count of 0 the next time
                        // is 2 weeks away and the count becomes 1. With a count of 1 it is 4 weeks
                        // away and the count becomes 2.
                        nextReviewTime.add(Calendar.WEEK_OF_YEAR, shownCount > 0 ? 4 : 2);
                        // The incremented count and the new time are written after the launch
                        // attempt, so they are saved even when the first launch fell back.
                        EmojiTextUtils.saveInt(shownCount + 1, storeActivity, "PREFERENCES_SHOW_ALREADY_DONE_REVIEW_DIALOG");
                        EmojiTextUtils.saveLong(storeActivity, "PREFERENCES_REVIEW_DIALOG_NEW_TIMER_98", nextReviewTime.getTimeInMillis());
                        break;
                    case 6:
                        Intent emailIntent = new Intent("android.intent.action.SEND");
                        emailIntent.setType("message/rfc822");
                        // The recipient array holds one address from a string resource, and the
                        // subject is the app name.
                        emailIntent.putExtra("android.intent.extra.EMAIL", new String[]{reminderTimeSheet.getString(R.string.reminders_email)});
                        emailIntent.putExtra("android.intent.extra.SUBJECT", reminderTimeSheet.getString(R.string.app_name));
                        try {
                            // Wrapping the intent in a chooser lets the user pick a mail app; if
                            // starting it throws, a long toast reports the error instead.
                            reminderTimeSheet.startActivity(Intent.createChooser(emailIntent, reminderTimeSheet.getString(R.string.reminders_send_feedback)));
                        } catch (Exception unused2) {
                            Toast.makeText(reminderTimeSheet.requireContext(), reminderTimeSheet.getString(R.string.add_new_reminder_feedback_error), Toast.LENGTH_LONG).show();
                        }
                        // The count, the feedback flag and the dismissal happen whether or not the
                        // email chooser opened.
                        EmojiTextUtils.saveInt(5, reminderTimeSheet.requireContext(), "PREFERENCES_SHOW_ALREADY_DONE_REVIEW_DIALOG");
                        reminderTimeSheet.getViewModel()._feedbackSent.setValue(Boolean.TRUE);
                        reminderTimeSheet.dismiss();
                        break;
                }
                return result;
            case 11:
                EmotionsData pickedEmotion = (EmotionsData) value;
                Intrinsics.checkNotNullParameter(pickedEmotion, "it");
                Intent emotionResultIntent = new Intent();
                emotionResultIntent.putExtra("SEARCH_EMOTION_RESULT_EXTRA_EMOTION_ID", pickedEmotion.createdId);
                SearchEmotionsActivity searchEmotionsActivity = (SearchEmotionsActivity) this.target;
                // The search screen returns the emotion's createdId with result code 1205 and
                // closes.
                searchEmotionsActivity.setResult(1205, emotionResultIntent);
                searchEmotionsActivity.finish();
                return result;
            case 12:
                EmotionJourneyItem pickedEntry = (EmotionJourneyItem) value;
                Intrinsics.checkNotNullParameter(pickedEntry, "it");
                Intent entryResultIntent = new Intent();
                entryResultIntent.putExtra("SEARCH_ENTRY_RESULT_EXTRA_ENTRY_ID", pickedEntry.entryId);
                SearchJourneyEntriesActivity searchJourneyEntriesActivity = (SearchJourneyEntriesActivity) this.target;
                // Entry search returns the entryId with result code 1204, distinct from the
                // emotion search's code.
                searchJourneyEntriesActivity.setResult(1204, entryResultIntent);
                searchJourneyEntriesActivity.finish();
                return result;
            default:
                List emotionList = (List) value;
                Intrinsics.checkNotNull(emotionList);
                // A null list throws. Otherwise the fragment receives its own ArrayList copy, so
                // later changes by either side do not affect the other.
                ArrayList sortedEmotions = new ArrayList(emotionList);
                ((SortEmotionsFragment) this.target).updateEmotions(sortedEmotions);
                return result;
        }
    }
}
