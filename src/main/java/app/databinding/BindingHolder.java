package app.databinding;

/**
 * Views of the associated-emotions sheet (JourneyEntryFragment): first the add button, second the
 * list, third the save button, fourth the confirm button.
 */
public final class BindingHolder {
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;
}
