package app.arguments;

import kotlin.jvm.internal.Intrinsics;

/**
 * Extras bundle that starts out with a copy of the entries of the given extras.
 */
public final class ArgumentsBundle extends ExtrasBundle {

    /**
     * The int argument is never read; this always starts from the default extras.
     */
    public ArgumentsBundle(int ignored) {
        this(ExtrasDefaults.EMPTY);
    }

    public ArgumentsBundle(ExtrasBundle initialExtras) {
        super();
        Intrinsics.checkNotNullParameter(initialExtras, "initialExtras");
        this.extras.putAll(initialExtras.extras);
    }
}
