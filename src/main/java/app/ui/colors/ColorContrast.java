package app.ui.colors;

import android.graphics.drawable.GradientDrawable;

import app.journal.MoodSettings;

/**
 * Colour brightness checks that pick readable text and backgrounds, and the mood colour bar.
 */
public final class ColorContrast {

    private ColorContrast() {
    }

    /** Relative luminance from 0 (black) to 1 (white), what text contrast rests on; alpha is ignored. */
    private static double brightness(int color) {
        return androidx.core.graphics.ColorUtils.calculateLuminance(color);
    }

    /** True when the colour is brighter than threshold, so dark text reads better on it. */
    public static boolean isAboveThreshold(int color, double threshold) {
        return brightness(color) > threshold;
    }

    /** True when the colour's darkness (1 - brightness) reaches threshold, so light content reads better on it. */
    public static boolean isDarkColor(int color, double threshold) {
        return 1 - brightness(color) >= threshold;
    }

    /**
     * A rounded left-to-right bar from the mood settings' colorBad to colorGreat, through their blend at 50 %.
     * width is the bar's intended width (layout params; negative means none).
     */
    public static GradientDrawable createGradient(int width, MoodSettings moodSettings) {
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{
                com.bumptech.glide.c.blendMoodColor(0, moodSettings),
                com.bumptech.glide.c.blendMoodColor(50, moodSettings),
                com.bumptech.glide.c.blendMoodColor(100, moodSettings)});
        drawable.setCornerRadius(10f);
        drawable.setSize(width, drawable.getIntrinsicHeight());
        return drawable;
    }
}
