/*
 * Sequence holding a source, a transform and a kind; each iterator() call builds a fresh iterator
 * for that kind over the same source and transform. The seed constructor always uses kind 2 and
 * keeps the seed in a ValueBox as the source.
 */
package app.util.generator;

import R4.l_2;

import S4.h_2;

import app.emotion.ValueBox;

import java.util.Iterator;

public final class MappingSequence implements Sequence {
    // Selects the iterator: 0 take-while, 1 mapping, otherwise generator.
    public final int kind;
    public final Object source;
    public final h_2 transform;

    public MappingSequence(Sequence sequence, l_2 function, int kind) {
        this.kind = kind;
        this.source = sequence;
        this.transform = (h_2) function;
    }

    public MappingSequence(ValueBox seed, l_2 function) {
        this.kind = 2;
        this.source = seed;
        this.transform = (h_2) function;
    }

    @Override
    public final Iterator iterator() {
        switch (this.kind) {
            case 0:
                return new FilteringIterator(this);
            case 1:
                return new MappingIterator(this);
            default:
                return new GeneratorIterator(this);
        }
    }
}
