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

import androidx.activity.OnBackPressedDispatcher;
import androidx.biometric.g_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.I;
import androidx.fragment.app.o_2;

import callbacks.ComponentFactory;

import com.bumptech.glide.e_2;

import app.libinfo.ActionHandler;

import app.emotions.tasks.SplashFragmentTask;

import utils.EmojiTextUtils;

import app.work.CallbackLambda;

/**
 * Splash screen: with biometric login enabled it checks authentication on resume; otherwise W
 * posts a timed task.
 */
public final class SplashFragment extends Fragment {
    public ActionHandler binding;
    public g_2 biometricCallback;
    public final o_2 enrollLauncher;

    public SplashFragment() {
        // Created in the constructor, so the launcher exists before any lifecycle callback.
        this.enrollLauncher = Z(new ComponentFactory(9, this), new I(3));
    }

    @Override
    public final void H(Bundle bundle) {
        super.H(bundle);
        OnBackPressedDispatcher onBackPressedDispatcher = a0().u;
        e_2.a(onBackPressedDispatcher, this, new CallbackLambda(3, this));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ConstraintLayout root = (ConstraintLayout) (this.binding = ActionHandler.inflate(inflater, container)).payload;
        return root;
    }

    @Override
    public final void S() {
        this.S = true;
        if (EmojiTextUtils.getPreferences(b0()).getBoolean("PREFERENCES_ENABLE_BIOMETRIC_LOGIN", false)) {
            Context context = b0();
            int i = Build.VERSION.SDK_INT;
            D4.a_2 legacyBiometricChecker = null;
            // API 29 and up use the platform BiometricManager, older versions the legacy checker;
            // only one of the two is non-null.
            BiometricManager biometricManager = i >= 29 ? androidx.biometric.e_2.b(context) : null;
            if (i < 29) {
                legacyBiometricChecker = new D4.a_2(context);
            }
            // 0: ready to authenticate, 11: nothing enrolled, 12: no hardware.
            int status = i >= 29 ? androidx.biometric.e_2.a(biometricManager) : !legacyBiometricChecker.d() ? 12 : !legacyBiometricChecker.b() ? 11 : 0;
            if (status == 0) {
                ActionHandler binding = this.binding;
                // Posted on the root view 10 ms later instead of running inside this callback.
                SplashFragmentTask runnable = new SplashFragmentTask(this, 0);
                ((ConstraintLayout) binding.payload).postDelayed(runnable, 10L);
            } else if (i >= 30 && status == 11) {
                Intent intent = new Intent("android.settings.BIOMETRIC_ENROLL");
                intent.putExtra("android.provider.extra.BIOMETRIC_AUTHENTICATORS_ALLOWED", 255);
                this.enrollLauncher.a(intent);
            } else if (status == 11) {
                startActivity(new Intent("android.settings.SETTINGS"));
                Toast.makeText(b0(), u(2131886358), 1).show();
                ActionHandler binding2 = this.binding;
                SplashFragmentTask runnable2 = new SplashFragmentTask(this, 1);
                ((ConstraintLayout) binding2.payload).postDelayed(runnable2, 2000L);
            }
        }
    }

    @Override
    public final void W(View view) {
        // With biometric login on, S drives the flow, so the timed task is skipped here.
        if (EmojiTextUtils.getPreferences(b0()).getBoolean("PREFERENCES_ENABLE_BIOMETRIC_LOGIN", false)) {
            return;
        }
        new Handler(Looper.getMainLooper()).postDelayed(new SplashFragmentTask(this, 2), 2000L);
    }
}
