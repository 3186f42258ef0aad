/*
 * Static helpers for building and collecting sequences: wrapping an iterator, generating a
 * sequence from a seed, and copying a sequence into a list.
 */
package app.util.generator;

import I4.l_2;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import app.emotion.ValueBox;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class SequenceUtils extends SequenceBase {
    public static Sequence asSequence(final Iterator it) {
        Intrinsics.checkNotNullParameter(it, "<this>");
        l_2 wrapper = new l_2(2, it);
        return new WrappedSequence(wrapper);
    }

    public static Sequence generateSequence(R4.l_2 nextFunction, Object seed) {
        // A null seed returns the shared EmptySequence without ever calling nextFunction.
        if (seed == null) {
            return EmptySequence.instance;
        }
        // A non-null seed is boxed in a ValueBox and becomes a kind 2 MappingSequence.
        return new MappingSequence(new ValueBox(2, seed), nextFunction);
    }

    /**
     * An empty sequence gives EmptyList and a single element gives c.k's list. Only longer sequences
     * produce a new ArrayList.
     */
    public static List toList(Sequence sequence) {
        Iterator<?> iterator = sequence.iterator();
        if (!iterator.hasNext()) {
            return EmptyList.INSTANCE;
        }
        Object object = iterator.next();
        if (!iterator.hasNext()) {
            return com.bumptech.glide.c.k(object);
        }
        ArrayList collection = new ArrayList();
        collection.add(object);
        // Reads until hasNext is false and keeps sequence order; on a sequence that never ends,
        // this loop keeps running.
        while (iterator.hasNext()) {
            collection.add(iterator.next());
        }
        return collection;
    }
}
