package app.util.generator;

import java.util.Iterator;

import kotlin.collections.CollectionsKt;

/**
 * Shared singleton; every iterator() call returns the same empty iterator object.
 */
public final class EmptySequence implements Sequence {
    public static final EmptySequence instance;

    static {
        EmptySequence emptySequence;
        instance = emptySequence = new EmptySequence();
    }

    @Override
    public final Iterator iterator() {
        return CollectionsKt.emptyList().iterator();
    }
}
