package app.calendar.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Paint;

import util.EnumNames;
import emoji.EmojiFontRequest;
import theme.StyleResolver;
import report.AppInfo;
import report.ExtraInfo;
import report.ExtraSettings;
import report.ProcessInfo;
import res.MaterialAttr;
import res.MaterialStyleable;

/**
 Holds style parameters for the Calendar View. The same fields also back the report info builders below.
 */
public final class CalendarStyles {
    /**
     * Fields are typed Object because the build methods below reuse them for report values. Each
     * one must hold the runtime type its build method casts it to, or the cast throws
     * ClassCastException.
     */
    public Object dayStyle;
    public Object dayInvalidStyle;
    public Object daySelectedStyle;
    public Object dayTodayStyle;

    public Object rangeFillPaint;

    public Object yearStyle;
    public Object yearSelectedStyle;
    public Object yearTodayStyle;

    /**
     Reads the day and year item styles and the range fill colour of the calendar from the theme.
     */
    public CalendarStyles(Context context) {
        // Attributes are read from the style that StyleResolver.resolve returns for
        // materialCalendarStyle. An attribute that style does not set gives resource id 0 through
        // getResourceId.
        final TypedArray a =
                context.obtainStyledAttributes(
                        StyleResolver.resolve(
                                MaterialAttr.materialCalendarStyle,
                                context,
                                com.google.android.material.datepicker.j_2.class.getCanonicalName()),
                        MaterialStyleable.MaterialCalendar);

        dayStyle = EmojiFontRequest.create(context, a.getResourceId(MaterialStyleable.MaterialCalendar_dayStyle, 0));
        dayInvalidStyle =
                EmojiFontRequest.create(context, a.getResourceId(MaterialStyleable.MaterialCalendar_dayInvalidStyle, 0));
        daySelectedStyle =
                EmojiFontRequest.create(context, a.getResourceId(MaterialStyleable.MaterialCalendar_daySelectedStyle, 0));
        dayTodayStyle = EmojiFontRequest.create(context, a.getResourceId(MaterialStyleable.MaterialCalendar_dayTodayStyle, 0));

        final ColorStateList rangeFillColorList =
                android.support.v4.media.session.a_2.o(context, a, MaterialStyleable.MaterialCalendar_rangeFillColor);

        yearStyle = EmojiFontRequest.create(context, a.getResourceId(MaterialStyleable.MaterialCalendar_yearStyle, 0));
        yearSelectedStyle =
                EmojiFontRequest.create(context, a.getResourceId(MaterialStyleable.MaterialCalendar_yearSelectedStyle, 0));
        yearTodayStyle =
                EmojiFontRequest.create(context, a.getResourceId(MaterialStyleable.MaterialCalendar_yearTodayStyle, 0));

        final Paint rangeFillPaint = new Paint();
        this.rangeFillPaint = rangeFillPaint;
        // Only the default colour of the state list is used, so the paint ignores every other
        // state.
        rangeFillPaint.setColor(rangeFillColorList.getDefaultColor());

        // Must stay after every read from the array, because a recycled TypedArray may not be read
        // again.
        a.recycle();
    }

    /** Builds the app info from the fields, failing if a required one is unset. */
    public AppInfo buildAppInfo() {
        // Each name is appended with a leading space. With dayStyle and daySelectedStyle unset,
        // the message is "Missing required properties: sdkVersion gmpAppId".
        String missing = "";

        if (dayStyle == null) {
            missing += " sdkVersion";
        }
        if (daySelectedStyle == null) {
            missing += " gmpAppId";
        }
        if (dayTodayStyle == null) {
            missing = EnumNames.concat(missing, " platform");
        }
        if (yearStyle == null) {
            missing = EnumNames.concat(missing, " installationUuid");
        }
        if (yearSelectedStyle == null) {
            missing = EnumNames.concat(missing, " buildVersion");
        }
        if (yearTodayStyle == null) {
            missing = EnumNames.concat(missing, " displayVersion");
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:" + missing);
        }
        // dayInvalidStyle and rangeFillPaint are not checked, so they may be passed on as null.
        return new AppInfo(
                (String) dayStyle,
                (String) daySelectedStyle,
                (Integer) dayTodayStyle,
                (String) yearStyle,
                (String) yearSelectedStyle,
                (String) yearTodayStyle,
                (ExtraInfo) dayInvalidStyle,
                (ExtraSettings) rangeFillPaint);
    }

    /** Builds the process info from the fields, failing if a required one is unset. */
    public ProcessInfo buildProcessInfo() {
        String missing = "";
        if (dayStyle == null) {
            missing += " pid";
        }
        if (daySelectedStyle == null) {
            missing += " processName";
        }
        if (dayTodayStyle == null) {
            missing = EnumNames.concat(missing, " reasonCode");
        }
        if (yearStyle == null) {
            missing = EnumNames.concat(missing, " importance");
        }
        if (yearSelectedStyle == null) {
            missing = EnumNames.concat(missing, " pss");
        }
        if (yearTodayStyle == null) {
            missing = EnumNames.concat(missing, " rss");
        }
        if (dayInvalidStyle == null) {
            missing = EnumNames.concat(missing, " timestamp");
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:" + missing);
        }
        // Only rangeFillPaint may be null here, since dayInvalidStyle is checked above as
        // timestamp.
        return new ProcessInfo(
                (Integer) dayStyle,
                (String) daySelectedStyle,
                (Integer) dayTodayStyle,
                (Integer) yearStyle,
                (Long) yearSelectedStyle,
                (Long) yearTodayStyle,
                (Long) dayInvalidStyle,
                (String) rangeFillPaint);
    }

    /**
     * Leaves every field null, so both build methods throw until the required fields are assigned.
     */
    public CalendarStyles() {}
}
