/*
 * Lazy iterator with a one-element lookahead and two modes fixed by the constructor. kind 0 walks
 * a MappingIterator built from the wrapper's b field and drops nulls; kind 1 walks a
 * MappingSequence's source and stops at the first element its transform rejects. hasNext advances
 * only when nothing is buffered, and next hands out the buffered element and clears the buffer, so
 * the two may be called in any order.
 */
package app.util.generator;

import I4.l_2;

import T4.a_2;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class FilteringIterator
        implements Iterator,
        a_2 {
    public final int kind;
    public final Iterator iterator;
    public Object nextItem;
    /**
     * -1 means nothing is buffered yet, 1 means nextItem holds an element, and 0 means finished.
     * Nothing resets 0, so once finished both hasNext and next stay at the end.
     */
    public int state;
    public final Sequence source;

    public FilteringIterator(MappingSequence mapSequence) {
        this.kind = 1;
        this.source = mapSequence;
        // The MappingSequence is kept as source so advanceToNextMatching can read its transform as
        // the predicate.
        this.iterator = ((Sequence) mapSequence.source).iterator();
        this.state = -1;
    }

    public FilteringIterator(l_2 wrapper) {
        this.kind = 0;
        this.source = wrapper;
        this.iterator = new MappingIterator((MappingSequence) wrapper.b);
        this.state = -1;
    }

    // Skips null elements.
    public void advanceToNext() {
        Iterator iterator = this.iterator;
        while (iterator.hasNext()) {
            Object t = iterator.next();
            if (!((Boolean) NullCheckFunction.instance.invoke(t)).booleanValue()) {
                this.nextItem = t;
                this.state = 1;
                return;
            }
        }
        this.state = 0;
    }

    // Ends the iteration at the first element that fails the predicate.
    public void advanceToNextMatching() {
        Iterator iterator = this.iterator;
        if (iterator.hasNext()) {
            Object t = iterator.next();
            // With source 1, 2, 5, 3 and a predicate for values below 4, 1 and 2 are returned, 5
            // is consumed and ends the iteration, and 3 is never read.
            if (((Boolean) ((R4.l_2) ((MappingSequence) this.source).transform).i(t)).booleanValue()) {
                this.state = 1;
                this.nextItem = t;
                return;
            }
        }
        this.state = 0;
    }

    @Override
    public final boolean hasNext() {

        switch (this.kind) {
            default: {
                if (this.state == -1) {
                    this.advanceToNextMatching();
                }
                return this.state == 1;
            }
            case 0:
                break;
        }
        if (this.state == -1) {
            this.advanceToNext();
        }
        if (this.state != 1) {
            return false;
        }
        return true;
    }

    @Override
    public final Object next() {

        switch (this.kind) {
            default: {
                if (this.state == -1) {
                    this.advanceToNextMatching();
                }
                if (this.state != 0) {
                    Object t = this.nextItem;
                    this.nextItem = null;
                    // Dropping the buffered reference and going back to -1 makes the following
                    // call fetch a fresh element.
                    this.state = -1;
                    return t;
                }
                throw new NoSuchElementException();
            }
            case 0:
                break;
        }
        if (this.state == -1) {
            this.advanceToNext();
        }
        if (this.state == 0) throw new NoSuchElementException();
        Object t = this.nextItem;
        this.nextItem = null;
        this.state = -1;
        return t;
    }

    @Override
    public final void remove() {
        switch (this.kind) {
            default: {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
            case 0:
                break;
        }
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
