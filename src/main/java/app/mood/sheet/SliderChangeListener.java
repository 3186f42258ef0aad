package app.mood.sheet;

import com.google.android.material.slider.Slider;

import app.journal.MoodSettings;

/**
 * Slider listener of the add-mood sheet: each move re-colours and re-labels the mood.
 */
public final class SliderChangeListener implements Slider.OnChangeListener {
    public final AddTodayMoodFragment fragment;
    public final MoodSettings moodSettings;

    public SliderChangeListener(AddTodayMoodFragment fragment, MoodSettings moodSettings) {
        this.fragment = fragment;
        this.moodSettings = moodSettings;
    }

    @Override
    public final void onValueChange(Slider slider, float value, boolean fromUser) {
        this.fragment.updateMoodValue(this.moodSettings, value);
    }
}
