/*
 * Shows a login screen and runs biometric authentication each time the activity comes to the
 * foreground. onCreate only sets the layout; onResume builds the prompt with a callback that
 * refers back to this activity, and starts it.
 */
package com.syvonix.friendyouremotionsandtrackmoods.ui.biometriclogin;

import listeners.BiometricCallbackReference;

import android.os.Bundle;
import android.view.View;

import androidx.biometric.BiometricPrompt;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.appcompat.app.AppCompatActivity;

import biometric.BiometricPrompts;

public final class LoginActivity extends AppCompatActivity {
    public static final int DEFAULT_REQUEST_CODE = 0;
    public BiometricPrompt biometricPrompt;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View root = getLayoutInflater().inflate(2131558432, null, false);
        // Guards the inflated root before it is cast and set as the content view.
        if (root == null) {
            throw new NullPointerException("rootView");
        }
        setContentView((ConstraintLayout) root);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // A new prompt replaces the field on every resume, so authentication restarts after each
        // return to the activity.
        this.biometricPrompt = BiometricPrompts.create(this, new BiometricCallbackReference(this, LoginActivity.class, 0));
        BiometricPrompt.PromptInfo promptInfo = BiometricPrompts.promptInfo(this);
        this.biometricPrompt.authenticate(promptInfo);
    }
}
