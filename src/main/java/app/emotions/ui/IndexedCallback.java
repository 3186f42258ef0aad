package app.emotions.ui;

import kotlin.jvm.internal.Lambda;

/**
 * Pairs a callback with an int index. The date picker branch passes index 0.
 */
public final class IndexedCallback {
    public final Lambda callback;
    public final int index;

    public IndexedCallback(Lambda callback, int i) {
        this.index = i;
        this.callback = callback;
    }
}
