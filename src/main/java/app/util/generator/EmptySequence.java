package app.util.generator;

import I4.m_2;

import java.util.Iterator;

/**
 * Shared singleton; every iterator() call returns the same m_2.n object.
 */
public final class EmptySequence implements Sequence {
    public static final EmptySequence instance;

    static {
        EmptySequence emptySequence;
        instance = emptySequence = new EmptySequence();
    }

    @Override
    public final Iterator iterator() {
        return m_2.n;
    }
}
