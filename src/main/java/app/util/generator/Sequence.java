package app.util.generator;

import java.util.Iterator;

/**
 * The package's sequence: each iterator() call starts a new pass over its items.
 */
public interface Sequence {
    Iterator iterator();
}
