package app.util.generator;

import R4.l_2;

import S4.h_2;

public final class NullCheckFunction extends h_2 implements l_2 {
    public static final NullCheckFunction instance = new NullCheckFunction(1);

    public NullCheckFunction(int arity) {
        super(arity);
    }

    /**
     * Returns Boolean true for null, so callers keep elements for which it returns false.
     */
    @Override
    public final Object i(Object object) {
        return object == null;
    }
}
