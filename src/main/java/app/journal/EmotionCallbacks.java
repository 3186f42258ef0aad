/*
 * Listener with two no-argument callbacks, one signalling a change and one a removal.
 */
package app.journal;

public interface EmotionCallbacks {
    void onChanged();

    void onRemoved();
}
