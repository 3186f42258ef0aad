/*
 * Static one-line forwarders to BiometricPrompt.Builder setters and to
 * CoordinatorLayout.saveAttributeDataForStyleable, plus a noop that does nothing.
 */
package app.emotion;

import android.content.Context;
import android.content.res.TypedArray;
import android.hardware.biometrics.BiometricPrompt;
import android.util.AttributeSet;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class BiometricCompat {
    public static void noop() {
    }

    public static void setConfirmationRequiredCompat(BiometricPrompt.Builder builder, boolean z) {
        builder.setConfirmationRequired(z);
    }

    /**
     * Passes 0 as the default style attribute and i as the default style resource.
     */
    public static void saveStyleableDataDefault(CoordinatorLayout coordinatorLayout, Context context, int[] iArr, AttributeSet attributeSet, TypedArray typedArray, int i) {
        coordinatorLayout.saveAttributeDataForStyleable(context, iArr, attributeSet, typedArray, 0, i);
    }

    public static void setDeviceCredentialAllowedCompat(BiometricPrompt.Builder builder, boolean z) {
        builder.setDeviceCredentialAllowed(z);
    }

    /**
     * Reverses the default variant: i goes in as the default style attribute and 0 as the default
     * style resource.
     */
    public static void saveStyleableDataSwapped(CoordinatorLayout coordinatorLayout, Context context, int[] iArr, AttributeSet attributeSet, TypedArray typedArray, int i) {
        coordinatorLayout.saveAttributeDataForStyleable(context, iArr, attributeSet, typedArray, i, 0);
    }
}
