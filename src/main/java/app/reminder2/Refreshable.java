package app.reminder2;

/** A screen that re-reads the reminder's repeat days when the repeat-days sheet closes. */
public interface Refreshable {
    void refresh();
}
