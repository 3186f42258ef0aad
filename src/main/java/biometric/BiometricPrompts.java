package biometric;

import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.syvonix.friendyouremotionsandtrackmoods.R;

import kotlin.jvm.functions.Function1;

/**
 * Builds the biometric login prompt shown by LoginActivity and the splash screens.
 */
public final class BiometricPrompts {

    private BiometricPrompts() {
    }

    /**
     * A prompt that runs on the main thread and hands a successful result to onSuccess.
     */
    public static BiometricPrompt create(FragmentActivity activity, final Function1<BiometricPrompt.AuthenticationResult, ?> onSuccess) {
        return new BiometricPrompt(activity, ContextCompat.getMainExecutor(activity), new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                onSuccess.invoke(result);
            }
        });
    }

    public static BiometricPrompt.PromptInfo promptInfo(FragmentActivity activity) {
        return new BiometricPrompt.PromptInfo.Builder()
                .setTitle(activity.getString(R.string.biometric_prompt_title))
                .setSubtitle(activity.getString(R.string.biometric_prompt_subtitle))
                .setNegativeButtonText(activity.getString(R.string.biometric_prompt_cancel))
                .build();
    }
}
