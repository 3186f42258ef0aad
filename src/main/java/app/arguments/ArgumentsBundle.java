package app.arguments;

import S4.g_2;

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
        g_2.f(initialExtras, "initialExtras");
        this.extras.putAll(initialExtras.extras);
    }
}
