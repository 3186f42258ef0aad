package app.emotion;

import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * type decides how target is read. enabled starts from the constructor argument.
 */
public final class BackPressedState {

    public boolean enabled;
    public final CopyOnWriteArrayList callbacks;
    public androidx.activity.l_2 callback;
    public int type;
    public Object target;

    public BackPressedState(boolean z) {
        this.enabled = z;
        this.callbacks = new CopyOnWriteArrayList();
    }

    /**
     * The constructor taking a source starts enabled, while the one taking a plain Object starts
     * disabled.
     */
    public BackPressedState(int i, androidx.fragment.app.v_2 source) {
        this(true);
        this.type = i;
        this.target = source;
    }

    // Type 2 holds a lambda as its target.
    public BackPressedState(boolean z, Function1 handler) {
        this(z);
        this.type = 2;
        // handler must be a Kotlin Lambda, or this cast throws.
        this.target = (Lambda) handler;
    }

    public BackPressedState(int i, Object obj) {
        this(false);
        this.type = i;
        this.target = obj;
    }
}
