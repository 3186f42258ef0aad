/*
 * Handles clicks on the add-emotion-reaction screen, with one listener class serving many buttons
 * through the $id given at construction. By id, it does one of these: opens the emotion selection
 * sheet in one of two modes, opens a date or time picker seeded from the activity's calendar,
 * saves the entry, or shows an info sheet about one field. Picker results return through
 * EmotionReactionResultCallback and ClickHandler, which update the activity.
 */
package app.emotions.ui;

import android.text.format.DateFormat;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.info.sheet.InfoBottomSheetFragment;
import app.info.sheet.InfoSheetType;
import app.ui.ClickHandler;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.SingleDateSelector;
import com.google.android.material.timepicker.MaterialTimePicker;
import com.google.android.material.timepicker.TimeFormat;
import com.syvonix.friendyouremotionsandtrackmoods.ui.journey.AddEmotionReactionActivity;

import java.util.Calendar;

import kotlin.jvm.internal.Intrinsics;

public final class EmotionReactionClickListener implements View.OnClickListener {
    /**
     * Chooses the action in onClick; ids 0 to 10 have their own branch and any other value falls
     * to the comment info sheet.
     */
    public final int $id;
    public final AddEmotionReactionActivity activity;

    public EmotionReactionClickListener(AddEmotionReactionActivity addEmotionReactionActivity, int i) {
        this.$id = i;
        this.activity = addEmotionReactionActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AddEmotionReactionActivity addEmotionReactionActivity = this.activity;
        switch (this.$id) {
            // Ids 0 and 1 behave the same. Each sets loaded to true on the
            // shared view model before showing the sheet, so the mode is already set when the
            // sheet is created.
            case 0: {
                addEmotionReactionActivity.getJourneyViewModel().loaded = true;
                DialogFragment sheet = new JourneyEntryFragment();
                FragmentManager fragmentManager = addEmotionReactionActivity.getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(fragmentManager, "getSupportFragmentManager(...)");
                // Ids 0, 1, 4 and 5 all show the sheet under this same fragment tag.
                sheet.show(fragmentManager, "AddAssociatedEmotionsBottomSheet");
                return;
            }
            case 1: {
                addEmotionReactionActivity.getJourneyViewModel().loaded = true;
                DialogFragment sheet = new JourneyEntryFragment();
                FragmentManager fragmentManager = addEmotionReactionActivity.getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(fragmentManager, "getSupportFragmentManager(...)");
                sheet.show(fragmentManager, "AddAssociatedEmotionsBottomSheet");
                return;
            }
            case 2: {
                // The picker opens on the activity's current calendar time, so it starts at the
                // date already chosen.
                long timeInMillis = addEmotionReactionActivity.calendar.getTimeInMillis();
                MaterialDatePicker.Builder builder = MaterialDatePicker.Builder.customDatePicker(new SingleDateSelector());
                builder.setSelection(timeInMillis);
                MaterialDatePicker datePicker = builder.build();
                // Id 2 makes the callback pass the picked Long to updateDate; IndexedCallback
                // adapts it to the picker's positive-button listener.
                EmotionReactionResultCallback callback = new EmotionReactionResultCallback(addEmotionReactionActivity, 2);
                IndexedCallback listener = new IndexedCallback(callback, 0);
                datePicker.addOnPositiveButtonClickListener(listener);
                // The picker class's canonical name serves as the fragment tag.
                datePicker.show(addEmotionReactionActivity.getSupportFragmentManager(), MaterialDatePicker.class.getCanonicalName());
                return;
            }
            case 3: {
                // Matches the clock style to the device's 12 or 24 hour setting.
                int is24HourFormat = DateFormat.is24HourFormat(addEmotionReactionActivity) ? 1 : 0;
                // The builder fills the picker's arguments (time model, input mode 0, no title,
                // default texts and theme).
                MaterialTimePicker.Builder builder = new MaterialTimePicker.Builder();
                builder.setTimeFormat(is24HourFormat == 1 ? TimeFormat.CLOCK_24H : TimeFormat.CLOCK_12H);
                builder.setInputMode(0);
                // Hour and minute come from the activity's calendar, so 14:05 opens the picker at
                // 14:05, shown as 2:05 PM in 12-hour mode.
                builder.setHour(addEmotionReactionActivity.calendar.get(Calendar.HOUR_OF_DAY));
                builder.setMinute(addEmotionReactionActivity.calendar.get(Calendar.MINUTE));
                MaterialTimePicker timePicker = builder.build();
                // The listener is given the activity, id 2 and the picker itself.
                ClickHandler listener = new ClickHandler(addEmotionReactionActivity, 2, timePicker);
                timePicker.addOnPositiveButtonClickListener(listener);
                timePicker.show(addEmotionReactionActivity.getSupportFragmentManager(), MaterialTimePicker.class.getCanonicalName());
                return;
            }
            case 4: {
                // Ids 4 and 5 clear loaded before showing the same sheet, so it opens in the other
                // mode from ids 0 and 1.
                addEmotionReactionActivity.getJourneyViewModel().loaded = false;
                DialogFragment sheet = new JourneyEntryFragment();
                FragmentManager fragmentManager = addEmotionReactionActivity.getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(fragmentManager, "getSupportFragmentManager(...)");
                sheet.show(fragmentManager, "AddAssociatedEmotionsBottomSheet");
                return;
            }
            case 5: {
                addEmotionReactionActivity.getJourneyViewModel().loaded = false;
                DialogFragment sheet = new JourneyEntryFragment();
                FragmentManager fragmentManager = addEmotionReactionActivity.getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(fragmentManager, "getSupportFragmentManager(...)");
                sheet.show(fragmentManager, "AddAssociatedEmotionsBottomSheet");
                return;
            }
            case 6:
                // Saves at once, with no confirmation dialog.
                addEmotionReactionActivity.saveEntry();
                return;
            case 7: {
                InfoBottomSheetFragment infoSheet = new InfoBottomSheetFragment();
                // Ids 7 to 10 and the default show the same info sheet under the tag
                // InfoBottomSheet; they differ only in the infoType set before show.
                infoSheet.infoType = InfoSheetType.INFO_ADD_OR_EDIT_EMOTION_REACTION_TRIGGER;
                FragmentManager fragmentManager = addEmotionReactionActivity.getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(fragmentManager, "getSupportFragmentManager(...)");
                infoSheet.show(fragmentManager, "InfoBottomSheet");
                return;
            }
            case 8: {
                InfoBottomSheetFragment infoSheet = new InfoBottomSheetFragment();
                infoSheet.infoType = InfoSheetType.INFO_ADD_OR_EDIT_EMOTION_REACTION_CATEGORY;
                FragmentManager fragmentManager = addEmotionReactionActivity.getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(fragmentManager, "getSupportFragmentManager(...)");
                infoSheet.show(fragmentManager, "InfoBottomSheet");
                return;
            }
            case 9: {
                InfoBottomSheetFragment infoSheet = new InfoBottomSheetFragment();
                infoSheet.infoType = InfoSheetType.INFO_ADD_OR_EDIT_EMOTION_PRIMARY_REACTION;
                FragmentManager fragmentManager = addEmotionReactionActivity.getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(fragmentManager, "getSupportFragmentManager(...)");
                infoSheet.show(fragmentManager, "InfoBottomSheet");
                return;
            }
            case 10: {
                InfoBottomSheetFragment infoSheet = new InfoBottomSheetFragment();
                infoSheet.infoType = InfoSheetType.INFO_ADD_OR_EDIT_EMOTION_SECONDARY_REACTION;
                FragmentManager fragmentManager = addEmotionReactionActivity.getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(fragmentManager, "getSupportFragmentManager(...)");
                infoSheet.show(fragmentManager, "InfoBottomSheet");
                return;
            }
            // Any id outside 0 to 10 lands here and shows the comment info sheet.
            default: {
                InfoBottomSheetFragment infoSheet = new InfoBottomSheetFragment();
                infoSheet.infoType = InfoSheetType.INFO_ADD_OR_EDIT_EMOTION_REACTION_COMMENT;
                FragmentManager fragmentManager = addEmotionReactionActivity.getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(fragmentManager, "getSupportFragmentManager(...)");
                infoSheet.show(fragmentManager, "InfoBottomSheet");
                return;
            }
        }
    }
}
