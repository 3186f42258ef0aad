/*
 * Handles taps on NotificationsFragment's cards by starting the system screen that kind picks: the
 * notification ringtone picker, exact-alarm access for this package, or the battery optimisation
 * list. Only the picker is started for a result, so the chosen sound comes back to the fragment
 * under request code 10034.
 */
package common;

import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import app.util.EmojiTextUtils;

import com.syvonix.friendyouremotionsandtrackmoods.ui.settings.NotificationsFragment;

/** NotificationsFragment's cards: 0 picks the reminder sound, 1 opens exact-alarm access, 2 battery optimisation. */
public final class CardClickListener implements View.OnClickListener {
    private final NotificationsFragment fragment;
    private final int kind;

    public CardClickListener(NotificationsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        String packageUri = "package:" + fragment.requireContext().getPackageName();
        switch (kind) {
            case 0: {
                Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_NOTIFICATION);
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, fragment.getString(com.syvonix.friendyouremotionsandtrackmoods.R.string.select_ringtone));
                String current = EmojiTextUtils.getRingtoneUri(fragment.requireContext());
                // An empty stored value or the SILENT_SOUND marker adds no existing URI. The
                // picker then opens with nothing preselected, and a value that is not a URI is
                // never parsed.
                if (!current.isEmpty() && !"SILENT_SOUND".equals(current)) {
                    intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, Uri.parse(current));
                }
                fragment.startActivityForResult(intent, 10034);
                break;
            }
            case 1:
                // The package: URI points the exact-alarm screen at this app's own entry, not at
                // the full list of apps.
                fragment.startActivity(new Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, Uri.parse(packageUri)));
                break;
            // Any kind other than 0 or 1 lands here, so kind 2 and any unexpected value both open
            // the battery optimisation list.
            default:
                fragment.startActivity(new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS));
        }
    }
}
