/*
 * Immutable holder for the biometric-login settings screen: its root, the enable switch, a card
 * and the timeout text, all passed in by whoever inflated the layout.
 */
package bindings;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;

/** The views of the biometric-login settings layout (2131558486). */
public final class EnableBiometricLoginBinding {
    public final ConstraintLayout root;
    public final SwitchMaterial switchEnable;
    public final MaterialCardView cardView;
    public final MaterialTextView textTimeout;

    /**
     * Stores each argument unchanged, with no lookup or null check, so a null argument stays null
     * in its field.
     */
    public EnableBiometricLoginBinding(ConstraintLayout root, SwitchMaterial switchEnable, MaterialCardView cardView, MaterialTextView textTimeout) {
        this.root = root;
        this.switchEnable = switchEnable;
        this.cardView = cardView;
        this.textTimeout = textTimeout;
    }
}
