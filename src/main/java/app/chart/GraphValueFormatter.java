package app.chart;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.ValueFormatter;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;

import java.util.Map;

/**
 * X-axis labels of the day charts: each bar position maps to its day, shown as day and short month.
 */
public final class GraphValueFormatter extends ValueFormatter {
    public final Map<Float, LocalDate> dates;

    public GraphValueFormatter(Map dates) {
        this.dates = dates;
    }

    @Override
    public String getAxisLabel(float value, AxisBase axis) {
        LocalDate date = dates.get(value);
        return date == null ? "" : DateTimeFormat.forPattern("d MMM").print(date);
    }
}
