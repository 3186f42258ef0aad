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

/**
 * Shared two-argument callback. Actions 0 and 1 treat target as MoodSettingsFragment, and any
 * other value as AddOrEditEmotionActivity. The target's real type must match the action, or the
 * cast throws.
 */
public final class EmotionEditLambda extends Lambda implements Function2 {
    public final int action;
    public final Object target;

    public EmotionEditLambda(int i, Object obj) {
        super(2);
        this.action = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        String str = (String) obj;
        String str2 = (String) obj2;
        int i = this.action;
        Object obj3 = this.target;
        switch (i) {
            case 0:
                // A null first argument leaves badDay and the label unchanged. The second argument
                // is ignored in this branch.
                if (str != null) {
                    MoodSettingsFragment moodSettingsFragment = (MoodSettingsFragment) obj3;
                    moodSettingsFragment.getViewModel().badDay = str;
                    FragmentSettingsBinding fragmentSettingsBinding = moodSettingsFragment.emoji;
                    Intrinsics.checkNotNull(fragmentSettingsBinding);
                    ((MaterialTextView) fragmentSettingsBinding.descriptionText).setText(moodSettingsFragment.getViewModel().badDay);
                    break;
                }
                break;
            case 1:
                // Same rule for greatDay: null changes nothing, and the second argument goes
                // unused.
                if (str != null) {
                    MoodSettingsFragment moodSettingsFragment2 = (MoodSettingsFragment) obj3;
                    moodSettingsFragment2.getViewModel().greatDay = str;
                    FragmentSettingsBinding fragmentSettingsBinding2 = moodSettingsFragment2.emoji;
                    Intrinsics.checkNotNull(fragmentSettingsBinding2);
                    ((MaterialTextView) fragmentSettingsBinding2.emotionText).setText(moodSettingsFragment2.getViewModel().greatDay);
                    break;
                }
                break;
            default:
                int i2 = AddOrEditEmotionActivity.DEFAULT_FLAG;
                AddOrEditEmotionActivity addOrEditEmotionActivity = (AddOrEditEmotionActivity) obj3;
                // The code is normalised before storing, while the name is kept exactly as
                // received.
                addOrEditEmotionActivity.getViewModel().emoji = EmojiTextUtils.emojify(str);
                addOrEditEmotionActivity.getViewModel().iconPath = str2;
                ActivityAddEditEmotionBinding activityAddEditEmotionBinding = addOrEditEmotionActivity.binding;
                // Both binding reads must find a non-null binding, or throwUninitializedProperty
                // fires. The first preview is drawn before the second binding read.
                if (activityAddEditEmotionBinding != null) {
                    FrameLayout frameLayout = activityAddEditEmotionBinding.emotionHeader.root;
                    // The text and colour are read from the view model after emojiCode and
                    // emojiName are assigned above.
                    String obj4 = addOrEditEmotionActivity.getViewModel().getEmojiText().toString();
                    int i3 = addOrEditEmotionActivity.getViewModel().color;
                    EmotionsData emotionsData = (EmotionsData) addOrEditEmotionActivity.getViewModel().emotion.getValue();
                    // When emotionData has no value yet, the id falls back to 0L. The second
                    // preview always gets 0L and a true last flag, unlike this one.
                    EmojiViewUtils.bindEmojiItem(frameLayout, obj4, str2, i3, emotionsData != null ? emotionsData.createdId : 0L, false);
                    ActivityAddEditEmotionBinding activityAddEditEmotionBinding2 = addOrEditEmotionActivity.binding;
                    if (activityAddEditEmotionBinding2 != null) {
                        EmojiViewUtils.bindEmojiItem(activityAddEditEmotionBinding2.emojiItem, addOrEditEmotionActivity.getViewModel().getEmojiText().toString(), str2, addOrEditEmotionActivity.getViewModel().color, 0L, true);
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
