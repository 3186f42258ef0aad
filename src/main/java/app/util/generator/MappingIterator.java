/*
 * Lazily applies the parent MappingSequence's transform to each element of the parent's source
 * sequence, one call per next. hasNext delegates to the source iterator, and remove is refused.
 */
package app.util.generator;

import R4.l_2;

import T4.a_2;

import java.util.Iterator;

public final class MappingIterator implements Iterator, a_2 {
    public final Iterator iterator;
    public final MappingSequence parent;

    public MappingIterator(MappingSequence parent) {
        this.parent = parent;
        this.iterator = ((Sequence) parent.source).iterator();
    }

    @Override
    public final boolean hasNext() {
        return this.iterator.hasNext();
    }

    @Override
    public final Object next() {
        return ((l_2) this.parent.transform).i(this.iterator.next());
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
