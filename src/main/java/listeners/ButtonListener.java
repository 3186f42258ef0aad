/*
 * Acts on a dialog button according to kind, reading target as the object that kind needs. One
 * instance can therefore serve the biometric timeout chooser, the battery prompt, a cancel button
 * or the notification permission request.
 */
package listeners;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.activity.result.ActivityResultLauncher;

import app.reminder.TimePickerStoreSupplier;
import app.util.EmojiTextUtils;

import com.syvonix.friendyouremotionsandtrackmoods.ui.biometriclogin.EnableBiometricLoginFragment;

/**
 * Dialog buttons, by kind: 0 saves the chosen biometric timeout, 1 lets the app out of battery
 * optimisation and then schedules the reminder, 2 cancels, 3 asks for the notification permission.
 */
public final class ButtonListener implements DialogInterface.OnClickListener {
    private final int kind;
    /**
     * Its type depends on kind: the biometric fragment for 0, a TimePickerStoreSupplier for 1, and
     * a String permission launcher for 3. A mismatch throws ClassCastException on click, while
     * kind 2 never reads target.
     */
    private final Object target;

    public ButtonListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0: {
                EnableBiometricLoginFragment fragment = (EnableBiometricLoginFragment) target;
                EmojiTextUtils.getPreferences(fragment.requireContext()).edit()
                        .putInt("PREFERENCES_ENABLE_BIOMETRIC_LOGIN_TIMEOUT", which).apply();
                // The same index selects the matching label: 2 and 1 each pick their own label,
                // and any other index takes the last one.
                fragment.binding.textTimeout.setText(which == 2 ? 2131886363 : which == 1 ? 2131886362 : 2131886361);
                dialog.dismiss();
                break;
            }
            case 1: {
                TimePickerStoreSupplier callback = (TimePickerStoreSupplier) target;
                Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS,
                        Uri.parse("package:" + callback.fragment.requireContext().getPackageName()));
                try {
                    callback.fragment.startActivity(intent);
                } catch (Exception e) {
                    callback.fragment.startActivity(new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS));
                }
                // The callback runs as soon as the settings screen has been launched, not after
                // the user answers there.
                callback.invoke();
                break;
            }
            case 3:
                ((ActivityResultLauncher<String>) target).launch(Manifest.permission.POST_NOTIFICATIONS);
                break;
            // Kind 2 and any unknown kind only dismiss the dialog.
            default:
                dialog.dismiss();
        }
    }
}
