/*
 * Applies a picked color to one of two mood settings: it stores the int in MoodSettingsFragment's
 * view model and repaints the matching emoji container with it. SettingsClickListener creates
 * action 0 for the bad-day color and action 1 for the great-day color, and hands each one to a
 * color picker as its colorListener.
 */
package app.mood.sheet;

import android.widget.RelativeLayout;

import app.calendar.ui.FragmentSettingsBinding;
import app.ui.helpers.EmojiViewUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ColorChangeLambda extends Lambda implements Function1 {
    /**
     * 0 selects colorBad and emojiContainerDefault; any other value selects colorGreat and
     * emojiContainerSelected.
     */
    public final int action;
    public final MoodSettingsFragment fragment;

    public ColorChangeLambda(MoodSettingsFragment moodSettingsFragment, int i) {
        super(1);
        this.action = i;
        this.fragment = moodSettingsFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.action;
        MoodSettingsFragment moodSettingsFragment = this.fragment;
        switch (i) {
            case 0:
                int intValue = ((Number) obj).intValue();
                moodSettingsFragment.getViewModel().colorBad = intValue;
                FragmentSettingsBinding fragmentSettingsBinding = moodSettingsFragment.emoji;
                Intrinsics.checkNotNull(fragmentSettingsBinding);
                // The background color is read back from the view model after the write, so the
                // view and the stored value match. checkNotNull fails if the fragment's emoji
                // binding is null.
                EmojiViewUtils.setRoundedBackground((RelativeLayout) fragmentSettingsBinding.emojiContainerDefault, moodSettingsFragment.getViewModel().colorBad);
                break;
            default:
                int intValue2 = ((Number) obj).intValue();
                moodSettingsFragment.getViewModel().colorGreat = intValue2;
                FragmentSettingsBinding fragmentSettingsBinding2 = moodSettingsFragment.emoji;
                Intrinsics.checkNotNull(fragmentSettingsBinding2);
                EmojiViewUtils.setRoundedBackground((RelativeLayout) fragmentSettingsBinding2.emojiContainerSelected, moodSettingsFragment.getViewModel().colorGreat);
                break;
        }
        return Unit.INSTANCE;
    }
}
