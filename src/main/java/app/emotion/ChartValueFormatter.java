package app.emotion;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.Locale;

/**
 * Labels of the chart bars: empty for a bar of height 0, otherwise the value, as a whole number
 * when wholeNumbers is set (counts) or with one decimal (mean intensities).
 */
public final class ChartValueFormatter extends ValueFormatter {
    public final boolean wholeNumbers;

    public ChartValueFormatter(boolean wholeNumbers) {
        this.wholeNumbers = wholeNumbers;
    }

    @Override
    public String getFormattedValue(float value) {
        if (value == 0.0f) {
            return "";
        }
        return wholeNumbers ? String.valueOf(Math.round(value)) : String.format(Locale.getDefault(), "%.1f", value);
    }
}
