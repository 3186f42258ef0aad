/*
 * Takes a picked text and icon path, stores them in a view model, then refreshes the views that
 * show them. For actions 0 and 1 the target must be a MoodSettingsFragment, and the text becomes
 * its badDay or greatDay label. For any other action the target must be an
 * AddOrEditEmotionActivity: its emoji and icon path are set, and its header and preview item are
 * rebound. SettingsClickListener creates actions 0 and 1 as an image picker's listener.
 */
package app.mood.sheet;

import android.widget.FrameLayout;

import com.google.android.material.textview.MaterialTextView;
import com.syvonix.friendyouremotionsandtrackmoods.ui.emotions.AddOrEditEmotionActivity;

import app.calendar.ui.ActivityAddEditEmotionBinding;
import app.calendar.ui.FragmentSettingsBinding;
import app.journal.EmotionsData;
import app.ui.helpers.EmojiViewUtils;
import app.util.EmojiTextUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EmotionEditLambda extends Lambda implements Function2 {
    public final int action;
    /**
     * The type of target is fixed by action; a target of the other type fails with
     * ClassCastException at the cast.
     */
    public final Object target;

    public EmotionEditLambda(int action, Object target) {
        super(2);
        this.action = action;
        this.target = target;
    }

    @Override
    public final Object invoke(Object textArg, Object iconPathArg) {
        String text = (String) textArg;
        String iconPath = (String) iconPathArg;
        int action = this.action;
        Object target = this.target;
        switch (action) {
            case 0:
                // A null text leaves badDay and its label as they were.
                if (text != null) {
                    MoodSettingsFragment settingsFragment = (MoodSettingsFragment) target;
                    settingsFragment.getViewModel().badDay = text;
                    FragmentSettingsBinding settingsBinding = settingsFragment.emoji;
                    Intrinsics.checkNotNull(settingsBinding);
                    ((MaterialTextView) settingsBinding.descriptionText).setText(settingsFragment.getViewModel().badDay);
                    break;
                }
                break;
            case 1:
                if (text != null) {
                    MoodSettingsFragment settingsFragment = (MoodSettingsFragment) target;
                    settingsFragment.getViewModel().greatDay = text;
                    FragmentSettingsBinding settingsBinding = settingsFragment.emoji;
                    Intrinsics.checkNotNull(settingsBinding);
                    ((MaterialTextView) settingsBinding.emotionText).setText(settingsFragment.getViewModel().greatDay);
                    break;
                }
                break;
            default:
                int defaultFlag = AddOrEditEmotionActivity.DEFAULT_FLAG;
                AddOrEditEmotionActivity addOrEditEmotionActivity = (AddOrEditEmotionActivity) target;
                // The text is stored after passing through emojify, while iconPath is stored as
                // given.
                addOrEditEmotionActivity.getViewModel().emoji = EmojiTextUtils.emojify(text);
                addOrEditEmotionActivity.getViewModel().iconPath = iconPath;
                ActivityAddEditEmotionBinding headerBinding = addOrEditEmotionActivity.binding;
                // A null binding ends in throwUninitializedPropertyAccessException naming binding,
                // so this branch needs the activity's binding set before it is invoked.
                if (headerBinding != null) {
                    FrameLayout headerRoot = headerBinding.emotionHeader.root;
                    String emojiText = addOrEditEmotionActivity.getViewModel().getEmojiText().toString();
                    int color = addOrEditEmotionActivity.getViewModel().color;
                    EmotionsData emotionsData = (EmotionsData) addOrEditEmotionActivity.getViewModel().emotion.getValue();
                    // The header gets the current emotion's createdId, or 0 when the emotion value
                    // is null, and false as its last flag.
                    EmojiViewUtils.bindEmojiItem(headerRoot, emojiText, iconPath, color, emotionsData != null ? emotionsData.createdId : 0L, false);
                    ActivityAddEditEmotionBinding itemBinding = addOrEditEmotionActivity.binding;
                    if (itemBinding != null) {
                        // The preview item is bound with the same text, icon and color, but always
                        // with id 0 and the flag true, so the two bindings differ only in those
                        // arguments.
                        EmojiViewUtils.bindEmojiItem(itemBinding.emojiItem, addOrEditEmotionActivity.getViewModel().getEmojiText().toString(), iconPath, addOrEditEmotionActivity.getViewModel().color, 0L, true);
                        break;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
        }
        return Unit.INSTANCE;
    }
}
