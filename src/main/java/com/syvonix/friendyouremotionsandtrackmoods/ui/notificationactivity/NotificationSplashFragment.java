/*
 * Shows a splash view and then runs a NotificationSplashRunnable whose action number depends on
 * the biometric login preference and on what the device reports about biometrics. With the
 * preference off, onViewCreated posts action 0 after two seconds. With it on, each onResume checks
 * biometric support and then posts action 1, launches enrollment, opens settings and posts action
 * 2, or posts action 0. onResume posts on the view that onCreateView stores in binding, so it
 * relies on onCreateView having run. Back presses go to a CallbackLambda registered in onCreate.
 */
package com.syvonix.friendyouremotionsandtrackmoods.ui.notificationactivity;

import app.work.CallbackLambda;

import app.logging.DebugLog;

import app.libinfo.ActionHandler;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import app.util.EmojiTextUtils;

import app.notification.NotificationSplashRunnable;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.biometrics.BiometricManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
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
import androidx.fragment.app.Fragment;


import com.syvonix.friendyouremotionsandtrackmoods.R;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationSplashFragment extends Fragment {

    public ActionHandler binding;
    public BiometricPrompt biometricPrompt;
    /**
     * Registered in the constructor, since androidx requires registration before the fragment is
     * created; the result only logs its result code.
     */
    public final ActivityResultLauncher enrollLauncher;
    private boolean enrollRequested;

    public NotificationSplashFragment() {
        ActivityResultContracts.StartActivityForResult resultContract = new ActivityResultContracts.StartActivityForResult();
        ActivityResultLauncher result = registerForActivityResult(resultContract,
                activityResult -> DebugLog.log(activityResult.getResultCode()));
        this.enrollLauncher = result;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        final OnBackPressedDispatcher dispatcher = requireActivity().getOnBackPressedDispatcher();
        Intrinsics.checkNotNullExpressionValue(dispatcher, "<get-onBackPressedDispatcher>(...)");
        CallbackLambda onBack = new CallbackLambda(8, this);
        // Bound to this fragment as lifecycle owner, so the callback is active only while the
        // fragment is started and is removed when the fragment is destroyed; enabled from the
        // start, it takes every back press in that time.
        dispatcher.addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                onBack.invoke(this);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        ActionHandler binding = ActionHandler.inflate(layoutInflater, viewGroup);
        this.binding = binding;
        // The root view is the binding's target. onResume casts the same field again to post
        // runnables on it.
        return (ConstraintLayout) binding.target;
    }

    @Override
    public void onResume() {
        super.onResume();
        SharedPreferences sharedPreferences = EmojiTextUtils.getPreferences(requireContext());
        // Starts at 0, the value of BiometricManager.BIOMETRIC_SUCCESS, so below Android Q a
        // device with fingerprint hardware and at least one enrolled fingerprint keeps 0 and takes
        // the success branch.
        int canAuth = 0;
        // Read again on every resume, so a change made while the user was away takes effect on
        // return.
        boolean PREFERENCES_ENABLE_BIOMETRIC_LOGIN = sharedPreferences.getBoolean("PREFERENCES_ENABLE_BIOMETRIC_LOGIN", false);
        if (PREFERENCES_ENABLE_BIOMETRIC_LOGIN) {
            Context context = requireContext();
            BiometricManager biometricManager = null;
            FingerprintManagerCompat biometricChecker;
            // From Android Q the platform BiometricManager answers directly; earlier versions use
            // FingerprintManagerCompat, whose two checks are mapped onto the same BiometricManager
            // codes so one chain of tests below covers both.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                biometricManager = context.getSystemService(BiometricManager.class);
                biometricChecker = null;
            } else {
                biometricChecker = FingerprintManagerCompat.from(context);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                canAuth = biometricManager.canAuthenticate();
            } else if (!biometricChecker.isHardwareDetected()) {
                canAuth = BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE;
            } else if (!biometricChecker.hasEnrolledFingerprints()) {
                canAuth = BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED;
            }

            // Any other result, such as BIOMETRIC_ERROR_NO_HARDWARE, posts action 0 two seconds
            // later, as with biometric login off.
            if (canAuth == BiometricManager.BIOMETRIC_SUCCESS) {

                ActionHandler binding = this.binding;
                Intrinsics.checkNotNull(binding);
                ConstraintLayout constraintLayout = (ConstraintLayout) binding.target;
                final int i = 1;
                NotificationSplashRunnable runnable =
                        new NotificationSplashRunnable(this, i);
                // Action 1 runs after only 10 ms, against two seconds in the other branches.
                constraintLayout.postDelayed(runnable, 10L);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R &&
                    canAuth == BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED) {
                // Reached on Android R and later when nothing is enrolled; the flag limits the
                // enrollment screen to one launch per fragment instance, even though onResume runs
                // again on return, and the result goes to enrollLauncher.
                if (!enrollRequested) {
                    enrollRequested = true;
                    Intent intent = new Intent(Settings.ACTION_BIOMETRIC_ENROLL);
                    intent.putExtra("android.provider.extra.BIOMETRIC_AUTHENTICATORS_ALLOWED"
                            , 255);
                    enrollLauncher.launch(intent);
                }

            } else if (canAuth == BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED) {
                // Reached for missing enrollment below Android R, where this code opens general
                // settings instead of the enrollment screen, shows a toast, and posts action 2 two
                // seconds later.
                startActivity(new Intent(Settings.ACTION_SETTINGS));
                Toast.makeText(requireContext(), getString(R.string.err_bio_enrolling), Toast.LENGTH_LONG)
                        .show();
                ActionHandler retryBinding = this.binding;
                Intrinsics.checkNotNull(retryBinding);
                ConstraintLayout retryLayout = (ConstraintLayout) retryBinding.target;
                final int retryAction = 2;
                NotificationSplashRunnable retryRunnable = new NotificationSplashRunnable
                        (this, retryAction);
                long retryDelay = 2000L;
                retryLayout.postDelayed(retryRunnable, retryDelay);
            } else {
                ((ConstraintLayout) this.binding.target).postDelayed(new NotificationSplashRunnable(this, 0), 2000L);
            }
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        SharedPreferences sharedPreferences = EmojiTextUtils.getPreferences(requireContext());
        boolean PREFERENCES_ENABLE_BIOMETRIC_LOGIN = sharedPreferences.getBoolean("PREFERENCES_ENABLE_BIOMETRIC_LOGIN", false);
        // Only the preference-off case is handled here, because with it on onResume does the
        // posting after its biometric check; the post goes through a main-looper Handler, not the
        // view.
        if (!PREFERENCES_ENABLE_BIOMETRIC_LOGIN) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new NotificationSplashRunnable(this, 0), 2000L);
        }
    }
}
