/*
 * Routes each control of the set-reminder sheet to its action through one switch on kind, working
 * on the ReminderTimeFragment's binding, view model and launchers. Saving goes through a
 * notification-permission check on Android 13 and later.
 */
package app.reminder2;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.TimePicker;

import androidx.core.content.ContextCompat;

import app.util.EmojiTextUtils;

import com.syvonix.friendyouremotionsandtrackmoods.ui.slideshow.FragmentSlideRecurringBottomSheet;

/** The set-reminder sheet's controls: 0 repeat days, 1 sound, 2 close, 3 save. */
public final class ReminderTimeClickListener implements View.OnClickListener {
    private final ReminderTimeFragment fragment;
    private final int kind;

    public ReminderTimeClickListener(ReminderTimeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                // The picked time is kept while the days sheet is open.
                fragment.getViewModel().hour = ((TimePicker) fragment.binding.timePicker).getHour();
                fragment.getViewModel().minute = ((TimePicker) fragment.binding.timePicker).getMinute();
                FragmentSlideRecurringBottomSheet sheet = new FragmentSlideRecurringBottomSheet();
                // The set-reminder sheet is handed over as the days sheet's dismiss callback, so
                // it hears when the days sheet closes.
                sheet.dismissCallback = fragment;
                sheet.show(fragment.getChildFragmentManager(), "recurringBottomSheet");
                break;
            }
            case 1: {
                String current = EmojiTextUtils.getRingtoneUri(fragment.requireContext());
                Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_NOTIFICATION);
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, fragment.getString(com.syvonix.friendyouremotionsandtrackmoods.R.string.select_ringtone));
                // An empty value means the system default and SILENT_SOUND means silent; neither
                // is a URI, so only a stored ringtone URI is preselected in the picker.
                if (!current.isEmpty() && !"SILENT_SOUND".equals(current)) {
                    intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, Uri.parse(current));
                }
                // The picked ringtone comes back through the fragment's onActivityResult under
                // this requestCode.
                fragment.startActivityForResult(intent, fragment.requestCode);
                break;
            }
            case 2:
                fragment.dismiss();
                break;
            default:
                // Any kind other than 0 to 2 saves. When POST_NOTIFICATIONS is not granted on
                // Android 13 or later, the permission is requested instead of saving here, and
                // what follows the answer is up to pickerLauncher's callback.
                if (Build.VERSION.SDK_INT >= 33 && ContextCompat.checkSelfPermission(fragment.requireContext(),
                        Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                    fragment.pickerLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
                } else {
                    fragment.saveReminder();
                }
        }
    }
}
