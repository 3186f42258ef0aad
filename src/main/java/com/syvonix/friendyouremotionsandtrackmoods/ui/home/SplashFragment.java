/*
 * Decides which SplashFragmentTask runs, and when, from the stored biometric-login preference and
 * the device's authentication status. A back-press callback registered in onCreate forwards to a
 * CallbackLambda, and onCreateView keeps the inflated ActionHandler binding, whose root view
 * carries the delayed posts of the biometric path. The status picks the task variant and its
 * delay, or asks for enrollment first.
 */
package com.syvonix.friendyouremotionsandtrackmoods.ui.home;

import android.content.Context;
import android.content.Intent;
import android.hardware.biometrics.BiometricManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.biometric.BiometricPrompt;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.fragment.app.Fragment;

import app.logging.DebugLog;

import app.libinfo.ActionHandler;

import app.emotions.tasks.SplashFragmentTask;

import app.util.EmojiTextUtils;

import app.work.CallbackLambda;

/**
 * Splash screen: with biometric login enabled it checks authentication on resume; otherwise
 * onViewCreated posts a timed task.
 */
public final class SplashFragment extends Fragment {
    public ActionHandler binding;
    public BiometricPrompt biometricPrompt;
    public final ActivityResultLauncher enrollLauncher;
    /**
     * Limits the enrollment request on API 30 and above to once per fragment instance; a later
     * resume on such a device that still finds nothing enrolled posts no task.
     */
    private boolean enrollRequested;

    public SplashFragment() {
        // Registered in the constructor, before the fragment is created, as the activity-result
        // API requires. The enrollment screen's result code is only logged; the status check runs
        // again in onResume when the fragment resumes afterwards.
        this.enrollLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> DebugLog.log(result.getResultCode()));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        OnBackPressedDispatcher onBackPressedDispatcher = requireActivity().getOnBackPressedDispatcher();
        CallbackLambda onBack = new CallbackLambda(3, this);
        // Passing this fragment as the owner ties the enabled callback to its lifecycle, so it
        // stops intercepting back presses once the fragment is destroyed.
        onBackPressedDispatcher.addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                onBack.invoke(this);
            }
        });
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return (ConstraintLayout) (this.binding = ActionHandler.inflate(inflater, container)).target;
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (EmojiTextUtils.getPreferences(requireContext()).getBoolean("PREFERENCES_ENABLE_BIOMETRIC_LOGIN", false)) {
            Context context = requireContext();
            int i = Build.VERSION.SDK_INT;
            FingerprintManagerCompat legacyBiometricChecker = null;
            // API 29 and above ask the platform BiometricManager, while older releases derive the
            // same codes from FingerprintManagerCompat, checking hardware before enrollment. An
            // API 28 device with a sensor but no fingerprints therefore yields 11.
            BiometricManager biometricManager = i >= 29 ? context.getSystemService(BiometricManager.class) : null;
            if (i < 29) {
                legacyBiometricChecker = FingerprintManagerCompat.from(context);
            }
            // 0: ready to authenticate, 11: nothing enrolled, 12: no hardware.
            int status = i >= 29 ? biometricManager.canAuthenticate() : !legacyBiometricChecker.isHardwareDetected() ? 12 : !legacyBiometricChecker.hasEnrolledFingerprints() ? 11 : 0;
            // Every status other than 0 and 11, including no hardware, reaches the last branch,
            // which posts variant 2 after 2000 ms, the same task the non-biometric path uses.
            if (status == 0) {
                ActionHandler binding = this.binding;
                SplashFragmentTask runnable = new SplashFragmentTask(this, 0);
                ((ConstraintLayout) binding.target).postDelayed(runnable, 10L);
            } else if (i >= 30 && status == 11) {
                if (!this.enrollRequested) {
                    this.enrollRequested = true;
                    // The biometric enrollment settings action exists from API 30, so it is
                    // launched only there; on API 29 a status of 11 goes to the general-settings
                    // branch instead.
                    Intent intent = new Intent("android.settings.BIOMETRIC_ENROLL");
                    intent.putExtra("android.provider.extra.BIOMETRIC_AUTHENTICATORS_ALLOWED", 255);
                    this.enrollLauncher.launch(intent);
                }
            } else if (status == 11) {
                startActivity(new Intent("android.settings.SETTINGS"));
                Toast.makeText(requireContext(), getString(2131886358), Toast.LENGTH_LONG).show();
                ActionHandler binding2 = this.binding;
                SplashFragmentTask runnable2 = new SplashFragmentTask(this, 1);
                ((ConstraintLayout) binding2.target).postDelayed(runnable2, 2000L);
            } else {
                ((ConstraintLayout) this.binding.target).postDelayed(new SplashFragmentTask(this, 2), 2000L);
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // With biometric login on, onResume drives the flow, so the timed task is skipped here.
        if (EmojiTextUtils.getPreferences(requireContext()).getBoolean("PREFERENCES_ENABLE_BIOMETRIC_LOGIN", false)) {
            return;
        }
        // The main-looper handler is not tied to the view, so the task runs after 2000 ms even if
        // the view is gone by then.
        new Handler(Looper.getMainLooper()).postDelayed(new SplashFragmentTask(this, 2), 2000L);
    }
}
