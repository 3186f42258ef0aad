/*
 * Shared one-argument function that returns Boolean true exactly when its argument is null;
 * FilteringIterator uses it to drop null elements.
 */
package app.util.generator;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NullCheckFunction extends Lambda implements Function1 {
    public static final NullCheckFunction instance = new NullCheckFunction(1);

    public NullCheckFunction(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object object) {
        return object == null;
    }
}
