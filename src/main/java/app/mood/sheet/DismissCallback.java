package app.mood.sheet;

/**
 * Told when the add-mood sheet has been dismissed.
 */
public interface DismissCallback {
    void onDismissed();
}
