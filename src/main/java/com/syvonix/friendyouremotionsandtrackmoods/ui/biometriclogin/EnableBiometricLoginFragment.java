/*
 * Builds a settings screen with a switch that turns biometric login on or off, and a card that
 * shows the chosen timeout. onCreateView checks each required child view in turn, then builds the
 * binding. It works out whether biometrics can be used and passes that status to the switch
 * listener. It sets the switch from the stored preference and shows the card only while the switch
 * is on. onStart checks availability again and turns the switch off when biometrics can no longer
 * be used; it relies on the binding that onCreateView set.
 */
package com.syvonix.friendyouremotionsandtrackmoods.ui.biometriclogin;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import bindings.EnableBiometricLoginBinding;

import android.content.Context;
import androidx.biometric.BiometricManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.activity.result.contract.ActivityResultContracts;

import androidx.viewbinding.ViewBindings;
import app.logging.DebugLog;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;
import com.syvonix.friendyouremotionsandtrackmoods.R;

import listeners.ActionClickListener;
import listeners.BiometricSwitchListener;

import app.util.EmojiTextUtils;

public final class EnableBiometricLoginFragment extends Fragment {
    /**
     * Assigned only in onCreateView; it stays null until then, and onStart dereferences it.
     */
    public EnableBiometricLoginBinding binding;
    public final ActivityResultLauncher launcher;

    public EnableBiometricLoginFragment() {
        ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
        // Registration happens in the constructor because the Activity Result API requires it
        // before the fragment reaches the CREATED state; each result is only logged.
        this.launcher = registerForActivityResult(contract, result -> DebugLog.log(result));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        View root = getLayoutInflater().inflate(2131558486, null, false);
        // missingId is updated just before each lookup, so the exception below names the first
        // view that is absent.
        int missingId = R.id.cardEnable;
        // cardEnable is only checked for presence and is not passed into the binding.
        if (((MaterialCardView) ViewBindings.findChildViewById(root, R.id.cardEnable)) != null) {
            missingId = R.id.switchEnable;
            SwitchMaterial switchMaterial = (SwitchMaterial) ViewBindings.findChildViewById(root, R.id.switchEnable);
            if (switchMaterial != null) {
                missingId = R.id.text_button;
                MaterialCardView materialCardView = (MaterialCardView) ViewBindings.findChildViewById(root, R.id.text_button);
                if (materialCardView != null) {
                    missingId = R.id.textTimeout;
                    MaterialTextView textView = (MaterialTextView) ViewBindings.findChildViewById(root, R.id.textTimeout);
                    if (textView != null) {
                        this.binding = new EnableBiometricLoginBinding((ConstraintLayout) root, switchMaterial, materialCardView, textView);
                        Context context = requireContext();
                        int sdkInt = Build.VERSION.SDK_INT;
                        BiometricManager biometricManager;
                        FingerprintManagerCompat legacyBiometricChecker;
                        // The platform BiometricManager query is used only on API 29 and above.
                        // Older devices go through FingerprintManagerCompat, mapped onto the same
                        // status codes.
                        if (sdkInt >= 29) {
                            biometricManager = BiometricManager.from(context);
                            legacyBiometricChecker = null;
                        } else {
                            legacyBiometricChecker = FingerprintManagerCompat.from(context);
                            biometricManager = null;
                        }
                        // Same codes as BiometricManager: 12 = no hardware, 11 = nothing enrolled, 0 = available
                        int biometricStatus = sdkInt >= 29 ? biometricManager.canAuthenticate() : !legacyBiometricChecker.isHardwareDetected() ? 12 : !legacyBiometricChecker.hasEnrolledFingerprints() ? 11 : 0;
                        // The preference defaults to false, so the switch starts off when nothing
                        // has been stored yet.
                        this.binding.switchEnable.setChecked(EmojiTextUtils.getPreferences(requireContext()).getBoolean("PREFERENCES_ENABLE_BIOMETRIC_LOGIN", false));
                        // The listener gets the status computed once here; it is not recomputed
                        // when the switch is toggled.
                        this.binding.switchEnable.setOnCheckedChangeListener(new BiometricSwitchListener(biometricStatus, this));
                        int timeout = EmojiTextUtils.getPreferences(requireContext()).getInt("PREFERENCES_ENABLE_BIOMETRIC_LOGIN_TIMEOUT", 0);
                        // Default text for timeout 0; only 1 and 2 choose other strings, so a
                        // stored value such as 5 also falls back to this one.
                        int timeoutText = 2131886361;
                        if (timeout != 0) {
                            if (timeout == 1) {
                                timeoutText = 2131886362;
                            } else if (timeout == 2) {
                                timeoutText = 2131886363;
                            }
                        }
                        this.binding.textTimeout.setText(timeoutText);
                        // This sets the card's visibility from the switch state once, at view
                        // creation.
                        this.binding.cardView.setVisibility(this.binding.switchEnable.isChecked() ? View.VISIBLE : View.GONE);
                        this.binding.cardView.setOnClickListener(new ActionClickListener(0, this));
                        return this.binding.root;
                    }
                }
            }
        }
        // If, say, textTimeout is absent, missingId still holds R.id.textTimeout, and the message
        // gives its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Only an enabled setting is checked again; a disabled switch is left alone.
        if (EmojiTextUtils.getPreferences(requireContext()).getBoolean("PREFERENCES_ENABLE_BIOMETRIC_LOGIN", false)) {
            Context context = requireContext();
            int sdkInt = Build.VERSION.SDK_INT;
            BiometricManager biometricManager;
            FingerprintManagerCompat legacyBiometricChecker;
            if (sdkInt >= 29) {
                biometricManager = BiometricManager.from(context);
                legacyBiometricChecker = null;
            } else {
                legacyBiometricChecker = FingerprintManagerCompat.from(context);
                biometricManager = null;
            }
            // Any non-zero status, such as 11 after fingerprints were removed, unchecks the
            // switch, which fires the listener attached in onCreateView.
            if ((sdkInt >= 29 ? biometricManager.canAuthenticate() : !legacyBiometricChecker.isHardwareDetected() ? 12 : !legacyBiometricChecker.hasEnrolledFingerprints() ? 11 : 0) != 0) {
                this.binding.switchEnable.setChecked(false);
            }
        }
    }
}
