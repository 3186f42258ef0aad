package app.emotion;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.syvonix.friendyouremotionsandtrackmoods.ui.journey.AddJourneyEntryFragment;

import kotlin.jvm.functions.Function1;

/**
 * type decides how target is read. enabled starts from the constructor argument.
 */
public final class BackPressedState extends OnBackPressedCallback {

    public int type;
    public Object target;

    public BackPressedState(boolean z) {
        super(z);
    }

    /**
     * The constructor taking a source starts enabled, while the one taking a plain Object starts
     * disabled.
     */
    public BackPressedState(int i, Fragment source) {
        this(true);
        this.type = i;
        this.target = source;
    }

    // Type 2 holds a lambda as its target.
    public BackPressedState(boolean z, Function1 handler) {
        this(z);
        this.type = 2;
        // handler may be any Function1.
        this.target = handler;
    }

    public BackPressedState(int i, Object obj) {
        this(false);
        this.type = i;
        this.target = obj;
    }

    // Type 2 hands this callback to its lambda; type 4 asks the add-entry screen to confirm the
    // discard; any other fragment goes up in its navigation graph.
    @Override
    public final void handleOnBackPressed() {
        if (this.type == 2) {
            ((Function1) this.target).invoke(this);
        } else if (this.type == 4) {
            ((AddJourneyEntryFragment) this.target).showDiscardDialog();
        } else {
            NavHostFragment.findNavController((Fragment) this.target).navigateUp();
        }
    }
}
