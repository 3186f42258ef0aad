package app.reminder2;

import android.view.View;

/**
 * The reminder settings page's buttons: 0 "later" leaves the screen; 1 (set) and 2 (edit) open the
 * set-reminder sheet.
 */
public final class OnClickActionListener implements View.OnClickListener {
    private final ReminderSettingsFragment fragment;
    private final int kind;

    public OnClickActionListener(ReminderSettingsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            fragment.requireActivity().onBackPressed();
            return;
        }
        ReminderTimeFragment sheet = new ReminderTimeFragment();
        sheet.dbHandler = fragment.dataBaseHandler;
        sheet.host = fragment;
        sheet.show(fragment.getChildFragmentManager(), "ReminderTimeFragment");
    }
}
