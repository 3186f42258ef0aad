/*
 * Iterable over the stored source; each iterator() call builds a new a5.a_2 on that same source.
 */
package app.util.generator;

import T4.a_2;

import java.util.Iterator;

public final class IterableWrapper implements Iterable, a_2 {

    public final a5.b_2 source;

    public IterableWrapper(a5.b_2 source) {
        this.source = source;
    }

    @Override
    public final Iterator iterator() {
        return new a5.a_2(source);
    }
}
