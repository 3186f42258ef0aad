package app.calendar.ui;

import android.view.View;

/**
 * Views of the mood-scale settings sheet (fragment_settings) that MoodSettingsFragment and its
 * picker callbacks use. Filled field by field in MoodSettingsFragment.onCreateView.
 */
public final class FragmentSettingsBinding {
    /** Opens the colour picker for a bad day. */
    public View btnEditGood;
    /** Opens the emoji picker for a bad day. */
    public View btnEditGoodRed;
    /** Opens the colour picker for a great day. */
    public View btnEditQuick;
    /** Opens the emoji picker for a great day. */
    public View btnEditQuickBlue;
    /** Close. */
    public View btnQui;
    /** The bad-day emoji. */
    public View descriptionText;
    /** The bad-day colour box. */
    public View emojiContainerDefault;
    /** The great-day colour box. */
    public View emojiContainerSelected;
    /** The great-day emoji. */
    public View emotionText;
    /** Info. */
    public View expandCollapse;
    /** Save. */
    public View footerButton;
}
