package com.syvonix.friendyouremotionsandtrackmoods.ui.biometriclogin;

import prompt.LayoutBinding;

import listeners.BiometricCallbackReference;

import android.os.Bundle;
import android.view.View;

import androidx.biometric.g_2;
import androidx.constraintlayout.widget.ConstraintLayout;

import base.BaseActivity;

import com.bumptech.glide.e_2;

public final class LoginActivity extends BaseActivity {
    public static final int DEFAULT_REQUEST_CODE = 0;
    public g_2 biometricPrompt;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View root = getLayoutInflater().inflate(2131558432, null, false);
        // Guard against a null inflation result before it is cast to ConstraintLayout.
        if (root == null) {
            throw new NullPointerException("rootView");
        }
        setContentView((ConstraintLayout) root);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Built and shown in onResume, so the prompt appears again each time the activity returns
        // to the foreground. Each time, a new object replaces the field.
        this.biometricPrompt = e_2.f(this, new BiometricCallbackReference(this, LoginActivity.class, 0));
        LayoutBinding promptInfo = e_2.g(this);
        this.biometricPrompt.a(promptInfo);
    }
}
