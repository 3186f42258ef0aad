/*
 * Searches the emotions table: createAdapter builds a cursor adapter over all emotions, and filter
 * swaps in a cursor of rows whose name or note contains the search text, ordered by name. The
 * database handle comes from the singleton component in injectIfNeeded and must be set before
 * either method runs, since both throw when it is missing. onDestroy drops the adapter, after
 * which filter skips the query but still replays the list animation.
 */
package com.syvonix.friendyouremotionsandtrackmoods.ui.search;

import android.view.MenuItem;

import androidx.recyclerview.widget.RecyclerView;

import com.syvonix.friendyouremotionsandtrackmoods.databinding.ActivityNotificationBinding;

import app.emotions.ui.CursorRecyclerAdapter;

import app.work.CallbackLambda;

import app.journal.EmotionDatabase;

import app.ui.HiltViewModelComponent;
import app.ui.ActivityInjector;

import app.emotion.EmotionCursorAdapter;

import kotlin.jvm.internal.Intrinsics;

import searchbase.BaseActivity;

public final class SearchEmotionsActivity extends BaseActivity {
    public static final int INITIAL_VALUE;
    public EmotionDatabase dataBaseHandler;
    public EmotionCursorAdapter adapter;
    public boolean injected = false;

    static {
        INITIAL_VALUE = 0;
    }

    public SearchEmotionsActivity() {
        // Context-available listeners are run by ComponentActivity at the start of onCreate, ahead
        // of the rest of the activity's setup.
        addOnContextAvailableListener(new ActivityInjector(this, 7));
    }

    @Override
    public final int getThemeResId() {
        return 2131886349;
    }

    @Override
    public final void injectIfNeeded() {
        // A repeated call keeps the first handle instead of asking the provider again.
        if (this.injected) {
            return;
        }
        this.injected = true;
        this.dataBaseHandler = (EmotionDatabase) ((HiltViewModelComponent) generatedComponent()).singletonComponent.dataBaseHandlerProvider.get();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        this.adapter = null;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // Any other item goes to the superclass; this one opens the search UI and reports the
        // event as handled.
        if (item.getItemId() != 2131361903) {
            return super.onOptionsItemSelected(item);
        }
        onSearchRequested();
        return true;
    }

    @Override
    public final void filter(String searchText) {
        CursorRecyclerAdapter cursorRecyclerAdapter = this.adapter;
        // A null adapter (before createAdapter or after onDestroy) skips the query; the text is
        // wrapped in % on both sides so LIKE matches it anywhere, e.g. "joy" becomes "%joy%",
        // bound once for name and once for note.
        if (cursorRecyclerAdapter != null) {
            EmotionDatabase emotionDatabase = this.dataBaseHandler;
            if (emotionDatabase != null) {
                String likePattern = "%" + searchText + "%";
                cursorRecyclerAdapter.swapCursor(emotionDatabase.getReadableDatabase().rawQuery("select * from emotions2Db WHERE name LIKE ? OR note LIKE ? ORDER BY name", new String[]{likePattern, likePattern}));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("dataBaseHandler");
                throw null;
            }
        }
        ActivityNotificationBinding activityNotificationBinding = this.binding;
        if (activityNotificationBinding != null) {
            // Replays the list's layout animation so the new result set animates in.
            activityNotificationBinding.recyclerView.scheduleLayoutAnimation();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    @Override
    public final RecyclerView.Adapter createAdapter() {
        // The same object is kept in the field and returned, so later filter calls swap cursors on
        // the list actually shown.
        this.adapter = new EmotionCursorAdapter(new CallbackLambda(11, this));
        EmotionCursorAdapter emotionCursorAdapter = this.adapter;
        Intrinsics.checkNotNull(emotionCursorAdapter);
        EmotionDatabase emotionDatabase = this.dataBaseHandler;
        if (emotionDatabase != null) {
            emotionCursorAdapter.swapCursor(emotionDatabase.getEmotionsCursor());
            return emotionCursorAdapter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("dataBaseHandler");
        throw null;
    }
}
