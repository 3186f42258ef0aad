/*
 * Searches journey entries in ownJourney, newest date first. filter runs two queries: it first
 * collects the created values of emotions whose name contains the text, then selects entries whose
 * emotion is one of those values or whose reason, free text or date string contains it.
 * createAdapter lists every entry, and injectIfNeeded must have set the database handle before
 * either method, as both throw without it. Unlike the emotion search, filter throws instead of
 * skipping when the adapter is unset.
 */
package com.syvonix.friendyouremotionsandtrackmoods.ui.search;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.MenuItem;

import androidx.recyclerview.widget.RecyclerView;

import com.syvonix.friendyouremotionsandtrackmoods.databinding.ActivityNotificationBinding;

import app.emotions.ui.CursorRecyclerAdapter;
import app.emotions.ui.JourneyEntryAdapter;

import app.work.CallbackLambda;

import app.journal.EmotionDatabase;

import app.ui.HiltViewModelComponent;
import app.ui.ActivityInjector;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import searchbase.BaseActivity;

public final class SearchJourneyEntriesActivity extends BaseActivity {
    public static final int INITIAL_VALUE;
    public EmotionDatabase dataBaseHandler;
    public JourneyEntryAdapter adapter;
    public boolean injected = false;

    static {
        INITIAL_VALUE = 0;
    }

    public SearchJourneyEntriesActivity() {
        // Injection is hooked to context availability, which ComponentActivity signals at the
        // start of onCreate.
        addOnContextAvailableListener(new ActivityInjector(this, 8));
    }

    @Override
    public final int getThemeResId() {
        return 2131886350;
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
    public final boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        if (item.getItemId() != 2131361903) {
            return super.onOptionsItemSelected(item);
        }
        onSearchRequested();
        return true;
    }

    @Override
    public final void filter(String searchText) {
        EmotionDatabase emotionDatabase = this.dataBaseHandler;
        if (emotionDatabase != null) {
            String likePattern = "%" + searchText + "%";
            SQLiteDatabase readableDatabase = emotionDatabase.getReadableDatabase();
            ArrayList arrayList = new ArrayList();
            // Collects each matching emotion's created value, which the second query compares
            // against ownJourney.emotion; the count check only guards a loop that would not run on
            // an empty cursor anyway.
            Cursor rawQuery = readableDatabase.rawQuery("select * from emotions2Db WHERE name LIKE ?", new String[]{likePattern});
            Intrinsics.checkNotNullExpressionValue(rawQuery, "rawQuery(...)");
            if (rawQuery.getCount() > 0) {
                while (rawQuery.moveToNext()) {
                    arrayList.add(Long.valueOf(rawQuery.getLong(rawQuery.getColumnIndex("created"))));
                }
            }
            // Closed before the second query, as only the collected values are still needed.
            rawQuery.close();
            CursorRecyclerAdapter cursorRecyclerAdapter = this.adapter;
            if (cursorRecyclerAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
            EmotionDatabase emotionDatabase2 = this.dataBaseHandler;
            if (emotionDatabase2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("dataBaseHandler");
                throw null;
            }
            SQLiteDatabase readableDatabase2 = emotionDatabase2.getReadableDatabase();
            // If the matching emotions have created values 5 and 9 the clause reads "emotion IN
            // (5,9) OR reason LIKE ? ...", and the three LIKE arguments are each "%text%"; a limit
            // of -1 makes joinToString join every value without truncation. With no matching
            // emotions the IN part is left out and only the three text columns are searched.
            Cursor rawQuery2 = arrayList.isEmpty() ? readableDatabase2.rawQuery("select * from ownJourney WHERE reason LIKE ? OR free_text LIKE ? OR dateString LIKE ? ORDER BY date DESC", new String[]{likePattern, likePattern, likePattern}) : readableDatabase2.rawQuery("select * from ownJourney WHERE emotion IN " + ("(" + CollectionsKt.joinToString(arrayList, ",", "", "", -1, "...", null) + ")") + " OR reason LIKE ? OR free_text LIKE ? OR dateString LIKE ? ORDER BY date DESC", new String[]{likePattern, likePattern, likePattern});
            cursorRecyclerAdapter.swapCursor(rawQuery2);
            ActivityNotificationBinding activityNotificationBinding = this.binding;
            if (activityNotificationBinding != null) {
                activityNotificationBinding.recyclerView.scheduleLayoutAnimation();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("dataBaseHandler");
            throw null;
        }
    }

    @Override
    public final RecyclerView.Adapter createAdapter() {
        EmotionDatabase emotionDatabase = this.dataBaseHandler;
        if (emotionDatabase != null) {
            CallbackLambda callbackLambda = new CallbackLambda(12, this);
            // The adapter is given the database handle as well as the cursor it shows.
            JourneyEntryAdapter journeyEntryAdapter = this.adapter = new JourneyEntryAdapter(emotionDatabase, callbackLambda);
            EmotionDatabase emotionDatabase2 = this.dataBaseHandler;
            if (emotionDatabase2 != null) {
                SQLiteDatabase readableDatabase = emotionDatabase2.getReadableDatabase();
                // The unfiltered list uses the same date-descending order as every filtered
                // result.
                Cursor rawQuery = readableDatabase.rawQuery("select * from ownJourney ORDER BY date DESC", null);
                journeyEntryAdapter.swapCursor(rawQuery);
                JourneyEntryAdapter journeyEntryAdapter2 = this.adapter;
                if (journeyEntryAdapter2 != null) {
                    return journeyEntryAdapter2;
                }
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("dataBaseHandler");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("dataBaseHandler");
        throw null;
    }
}
