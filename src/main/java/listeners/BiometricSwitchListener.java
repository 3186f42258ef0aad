/*
 * Turning the switch on while biometrics are unavailable flips it back, then either opens
 * enrolment or shows a toast. Otherwise the new state is saved, the activity time is recorded when
 * enabling, and the timeout card is shown or hidden to match.
 */
package listeners;

import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import app.util.EmojiTextUtils;

import com.syvonix.friendyouremotionsandtrackmoods.ui.biometriclogin.EnableBiometricLoginFragment;

/**
 * The biometric-login switch. status is the BiometricManager code found when the screen was built:
 * 0 available, 11 nothing enrolled (opens enrolment), 12 no hardware.
 */
public final class BiometricSwitchListener implements CompoundButton.OnCheckedChangeListener {
    private final int status;
    private final EnableBiometricLoginFragment fragment;

    public BiometricSwitchListener(int status, EnableBiometricLoginFragment fragment) {
        this.status = status;
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (isChecked && status != 0) {
            // Unchecking calls this listener again with isChecked false. That call skips this
            // branch, saves false and hides the card, so the stored preference ends up off as
            // well.
            button.setChecked(false);
            if (status == 11) {
                // API 30 and above have a direct biometric enrolment screen; older versions fall
                // back to the security settings.
                Intent intent = Build.VERSION.SDK_INT >= 30 ? new Intent(Settings.ACTION_BIOMETRIC_ENROLL) : new Intent(Settings.ACTION_SECURITY_SETTINGS);
                fragment.launcher.launch(intent);
            } else {
                Toast.makeText(fragment.requireContext(), com.syvonix.friendyouremotionsandtrackmoods.R.string.biometric_not_available, Toast.LENGTH_LONG).show();
            }
            return;
        }
        EmojiTextUtils.savePreference(fragment.requireContext(), "PREFERENCES_ENABLE_BIOMETRIC_LOGIN", isChecked);
        if (isChecked) {
            // Only enabling records the current time; disabling leaves the last stored time
            // unchanged.
            EmojiTextUtils.setLastActivityTime(System.currentTimeMillis(), fragment.requireContext());
        }
        fragment.binding.cardView.setVisibility(isChecked ? View.VISIBLE : View.GONE);
    }
}
