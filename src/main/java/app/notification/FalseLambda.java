/*
 * A zero-argument Kotlin function object whose invoke always returns Boolean.FALSE; INSTANCE is a
 * shared arity-0 instance.
 */
package app.notification;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FalseLambda extends Lambda implements Function0 {
    public static final FalseLambda INSTANCE = new FalseLambda(0);

    public FalseLambda(int arity) {
        super(arity);
    }

    @Override
    public Object invoke() {
        return Boolean.FALSE;
    }
}
