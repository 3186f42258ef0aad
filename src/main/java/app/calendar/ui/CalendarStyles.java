package app.calendar.ui;

/**
 Holds the views of a screen's app bar (NotificationActivity) or of a sheet, in untyped fields the callers cast.
 The copied library code that also lived here (Material's calendar style reader and Crashlytics' app and
 process info builders) is left out: Material keeps that class package-private and Crashlytics is not served.
 */
public final class CalendarStyles {
    /**
     * Fields are typed Object; each caller casts a field to the view type it stored there, or the
     * cast throws ClassCastException.
     */
    public Object dayStyle;
    public Object dayInvalidStyle;
    public Object daySelectedStyle;
    public Object dayTodayStyle;

    public Object rangeFillPaint;

    public Object yearStyle;
    public Object yearSelectedStyle;
    public Object yearTodayStyle;

    // The reminder time sheet (ReminderTimeFragment) stores its views under these names.
    public Object root;
    public Object ringtoneTitle;
    public Object summaryText;
    public Object button;
    public Object card;
    public Object imageButton;
    public Object reminderSwitch;
    public Object timePicker;

    /**
     * Leaves every field null; the caller assigns the views it binds.
     */
    public CalendarStyles() {}
}
