package app.tasks;

import android.content.Context;

import app.mood.sheet.AddTodayMoodFragment;

/**
 * Work posted to run a little later on the main thread for a fragment; kind tells the callers apart.
 * Kind 26: the add-mood sheet shows its first-run tooltip.
 */
public final class IndexedTask implements Runnable {
    public final Object fragment;
    public final int kind;
    public final Context context;

    public IndexedTask(Object fragment, int kind, Context context) {
        this.fragment = fragment;
        this.kind = kind;
        this.context = context;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 26:
                AddTodayMoodFragment.showTooltip((AddTodayMoodFragment) this.fragment, this.context);
                return;
            default:
                return;
        }
    }
}
