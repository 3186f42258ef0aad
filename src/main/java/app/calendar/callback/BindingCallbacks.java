package app.calendar.callback;

/** Receives the checked state of a bound check box (CheckBoxesBindingImpl's friday box). */
public interface BindingCallbacks {
    void onCheckedChanged(boolean isChecked);
}
