/*
 * Shows the rows of the ownJourney table as a vertical RecyclerView list, newest date first. From
 * the options menu it opens an info sheet or a search screen; the search result is rebuilt from
 * its stored rows into an EmotionJourneyItem, placed with its emotion into
 * AddJourneyEntryViewModel, and shown in JourneyEntryDetailsFragment. Both onAttach overloads wrap
 * the context through Hilt's FragmentComponentManager and take the EmotionDatabase from the
 * generated component once. The view, the search result handler and onResume all read through that
 * database handle, so attach must come first. When the table has no rows, onResume shows a
 * tap-target prompt clipped to the list.
 */
package com.syvonix.friendyouremotionsandtrackmoods.ui.journey;

import dagger.hilt.internal.GeneratedComponentManager;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

import app.work.CallbackLambda;

import app.ui.ActivityComponent;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import app.journal.EmotionDatabase;
import app.journal.EmotionJourneyItem;
import app.journal.EmotionsData;

import kotlin.text.StringsKt;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvonix.friendyouremotionsandtrackmoods.R;
import com.syvonix.friendyouremotionsandtrackmoods.ui.search.SearchJourneyEntriesActivity;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;

import app.emotions.ui.JourneyEntryDetailsFragment;
import app.emotions.ui.CursorRecyclerAdapter;
import app.emotions.ui.JourneyEntryAdapter;
import app.emotions.ui.JourneyHostProvider;

import kotlin.Lazy;

import app.calendar.ui.RecyclerBinding;

import app.info.sheet.InfoBottomSheetFragment;
import app.info.sheet.InfoSheetType;

import app.logging.DebugLog;

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;

import java.util.ArrayList;
import java.util.List;

/**
 * Hilt wiring is done by hand here: a lazily built context wrapper, a double-checked component
 * manager and a one-time field injection of the database.
 */
public final class JourneyFragment extends Fragment implements GeneratedComponentManager {
    /**
     * Created once by injectIfNeeded and returned by getContext. onAttach(Activity) compares its
     * activity with the new one before reuse.
     */
    public ContextWrapper componentManager;
    /**
     * Holds the FragmentGetContextFix flag read at wrapper creation. When true, getContext keeps
     * returning the wrapper even after the fragment's own context is gone.
     */
    public boolean hiltInjected;
    /**
     * Volatile so the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager fragmentComponentManager;
    /**
     * Set once during attach. Read it through getDataBaseHandler, which throws if attach has not
     * run yet.
     */
    public EmotionDatabase dataBaseHandler;
    public RecyclerBinding binding;
    /**
     * Exists only between onCreateView and onDestroyView; it is null outside that window.
     */
    public JourneyEntryAdapter journeyAdapter;
    public boolean hasShownEmptyDialog;
    public final Object componentManagerLock = new Object();
    /**
     * Guards the injection so the database is fetched once, even if both onAttach overloads run.
     */
    public boolean injected = false;
    /**
     * Built on first getValue. The JourneyHostProvider variants 2, 4 and 3 fill ViewModelLazy's
     * store, factory and creation-extras slots, in that order.
     */
    public final Lazy addJourneyEntryViewModel$delegate = new ViewModelLazy(
            Reflection.getOrCreateKotlinClass(AddJourneyEntryViewModel.class),
            new JourneyHostProvider(this, 2),
            new JourneyHostProvider(this, 4),
            new JourneyHostProvider(this, 3));

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a result code of 1204 with a non-null Intent is handled; the request code is not
        // consulted.
        if (1204 == resultCode && data != null) {
            // A missing extra gives 0, which is queried as entry_id=0.
            long longExtra = data.getLongExtra("SEARCH_ENTRY_RESULT_EXTRA_ENTRY_ID", 0L);
            SQLiteOpenHelper helper = getDataBaseHandler();
            // Shared fallback for association lists that are empty or fail to parse.
            EmptyList emptyList = EmptyList.INSTANCE;
            SQLiteDatabase readableDatabase = helper.getReadableDatabase();
            String query = "select * from ownJourney WHERE entry_id=" + longExtra + " ORDER BY itemIndex ASC";
            // Holds the last fully assembled item. It stays null when no row matches, and
            // getEmotion is then asked for id 0.
            EmotionJourneyItem orCreateState = null;
            Cursor cursorRawQuery = readableDatabase.rawQuery(query, null);
            Intrinsics.checkNotNullExpressionValue(cursorRawQuery, "rawQuery(...)");
            if (cursorRawQuery.getCount() > 0) {
                // Long entries are stored over several rows; their free text is joined in itemIndex order.
                String preText = "";
                while (cursorRawQuery.moveToNext()) {
                    long emotion = cursorRawQuery.getLong(cursorRawQuery.getColumnIndex("emotion"));
                    String string = cursorRawQuery.getString(cursorRawQuery.getColumnIndex("reason"));
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    // Each case-sensitive occurrence of HEITTO in the stored text is turned back
                    // into an apostrophe.
                    String reason = StringsKt.replace(string, "HEITTO", "'", false);
                    String string2 = cursorRawQuery.getString(cursorRawQuery.getColumnIndex("free_text"));
                    Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                    String freeText = StringsKt.replace(string2, "HEITTO", "'", false);
                    int strength = cursorRawQuery.getInt(cursorRawQuery.getColumnIndex("emotion_strength"));
                    int isPrimary = cursorRawQuery.getInt(cursorRawQuery.getColumnIndex("is_primary"));
                    long length = cursorRawQuery.getLong(cursorRawQuery.getColumnIndex("length"));
                    long entryId = cursorRawQuery.getLong(cursorRawQuery.getColumnIndex("entry_id"));
                    long date = cursorRawQuery.getLong(cursorRawQuery.getColumnIndex("date"));
                    int itemIndex = cursorRawQuery.getInt(cursorRawQuery.getColumnIndex("itemIndex"));
                    int count = cursorRawQuery.getInt(cursorRawQuery.getColumnIndex("count"));
                    int itemGroup = cursorRawQuery.getInt(cursorRawQuery.getColumnIndex("itemGroup"));
                    String string3 = cursorRawQuery.getString(cursorRawQuery.getColumnIndex("associationPrimary"));
                    // Associations are stored as colon-separated emotion ids.
                    List primaryAssociations;
                    try {
                        // A null column throws here; the catch below turns that into an empty
                        // list.
                        Intrinsics.checkNotNull(string3);
                        if (string3.length() > 0) {
                            // For example, "3:7:12" becomes [3, 7, 12]. Only the outer whitespace
                            // is trimmed, so a part such as " 7" or an empty part from "3::7"
                            // fails Long.parseLong and the whole list falls back to empty.
                            Iterable parts = StringsKt.split(StringsKt.trim((CharSequence) string3), new String[]{":"}, false, 0);
                            // Capacity is the part count when the split result is a collection,
                            // otherwise 10.
                            ArrayList parsed = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(parts, 10));
                            primaryAssociations = parsed;
                            for (String part : (Iterable<String>) parts) {
                                parsed.add(Long.valueOf(Long.parseLong(part)));
                            }
                        } else {
                            primaryAssociations = emptyList;
                        }
                    } catch (Exception unused) {
                        primaryAssociations = emptyList;
                    }
                    String string4 = cursorRawQuery.getString(cursorRawQuery.getColumnIndex("associationSecondary"));
                    List secondaryAssociations;
                    try {
                        Intrinsics.checkNotNull(string4);
                        if (string4.length() > 0) {
                            Iterable parts = StringsKt.split(StringsKt.trim((CharSequence) string4), new String[]{":"}, false, 0);
                            ArrayList parsed = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(parts, 10));
                            secondaryAssociations = parsed;
                            for (String part : (Iterable<String>) parts) {
                                parsed.add(Long.valueOf(Long.parseLong(part)));
                            }
                        } else {
                            secondaryAssociations = emptyList;
                        }
                    } catch (Exception unused2) {
                        secondaryAssociations = emptyList;
                    }
                    // A single-row entry has index 0 and a count of 0 or 1, so it is built
                    // directly without joining.
                    if (itemIndex == 0 && count <= 1) {
                        orCreateState = new EmotionJourneyItem(
                                emotion, entryId, strength, isPrimary == 1, reason, date, freeText, length, itemGroup,
                                primaryAssociations, secondaryAssociations);
                        continue;
                    }
                    // Pre-incrementing turns the 0-based index into a 1-based position. With count
                    // 3, rows 0 and 1 feed preText, and row 2 reaches 3 == count and builds the
                    // item from all three texts. Every other field comes from that last row.
                    if (++itemIndex == count) {
                        String fullText = preText + freeText;
                        orCreateState = new EmotionJourneyItem(emotion, entryId, strength, isPrimary == 1, reason, date, fullText, length, itemGroup, primaryAssociations, secondaryAssociations);
                        // Cleared so a following multi-row entry in the same cursor starts with
                        // empty text.
                        preText = "";
                        continue;
                    }
                    // A middle row only adds its text; nothing is built until the final row
                    // arrives.
                    preText = preText + freeText;
                }
            }
            cursorRawQuery.close();
            EmotionsData existingEmotion = getDataBaseHandler().getEmotion(orCreateState != null ? orCreateState.emotion : 0L);
            // Reset first so state from an earlier entry does not leak into the one set below.
            getAddJourneyEntryViewModel().reset();
            getAddJourneyEntryViewModel().journeyEntry = orCreateState;
            getAddJourneyEntryViewModel().selectedEmotion = existingEmotion;
            JourneyEntryDetailsFragment bottomSheet = new JourneyEntryDetailsFragment();
            bottomSheet.cornerRadius = 8;
            bottomSheet.onEntrySelected = new JourneyHostProvider(this, 0);
            // Shown on the activity's fragment manager rather than this fragment's child manager.
            FragmentManager fragmentManager = requireActivity().getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(fragmentManager, "getSupportFragmentManager(...)");
            bottomSheet.show(fragmentManager, "JourneyEntryBottomSheet");
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentManager = this.componentManager;
        // Throws IllegalStateException when the fragment is re-attached to a different activity
        // than the one its wrapper was built for.
        Preconditions.checkState(componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectIfNeeded();
        if (!injected) {
            injected = true;
            // The database comes from the singleton component reached through the activity
            // component.
            dataBaseHandler = (EmotionDatabase) ((ActivityComponent) generatedComponent()).singletonComponent.dataBaseHandlerProvider.get();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        injectIfNeeded();
        // Shares the injected flag with the Activity overload, so whichever runs first does the
        // injection.
        if (!injected) {
            injected = true;
            dataBaseHandler = (EmotionDatabase) ((ActivityComponent) generatedComponent()).singletonComponent.dataBaseHandlerProvider.get();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onPrepareOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The layout's root must itself be the RecyclerView; the cast below depends on that.
        View viewInflate = inflater.inflate(2131558490, container, false);
        if (viewInflate == null) {
            throw new NullPointerException("rootView");
        }
        RecyclerView recyclerView = (RecyclerView) viewInflate;
        this.binding = new RecyclerBinding(recyclerView);
        EmotionDatabase emotionDatabase = getDataBaseHandler();
        CallbackLambda callback = new CallbackLambda(5, this);
        this.journeyAdapter = new JourneyEntryAdapter(emotionDatabase, callback);
        // Throws IllegalStateException when the fragment is not attached; the returned context is
        // unused.
        requireContext();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        RecyclerBinding recyclerBinding = this.binding;
        Intrinsics.checkNotNull(recyclerBinding);
        recyclerBinding.recyclerView.setLayoutManager(linearLayoutManager);
        RecyclerBinding recyclerBinding2 = this.binding;
        Intrinsics.checkNotNull(recyclerBinding2);
        recyclerBinding2.recyclerView.setAdapter(this.journeyAdapter);
        CursorRecyclerAdapter adapter = this.journeyAdapter;
        if (adapter != null) {
            // The adapter receives a cursor over every ownJourney row, including continuation rows
            // of long entries, ordered newest date first.
            adapter.swapCursor(getDataBaseHandler().getReadableDatabase().rawQuery("select * from ownJourney ORDER BY date DESC", null));
        }
        return recyclerView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        CursorRecyclerAdapter adapter = this.journeyAdapter;
        if (adapter != null) {
            // Detaches the cursor from the adapter before the adapter reference is dropped.
            adapter.swapCursor(null);
        }
        this.journeyAdapter = null;
        this.binding = null;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated for this fragment get the Hilt wrapper as their context.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        int itemId = item.getItemId();
        // This menu item opens the info sheet as a child of this fragment.
        if (itemId == 2131361895) {
            InfoBottomSheetFragment infoBottomSheetFragment = new InfoBottomSheetFragment();
            infoBottomSheetFragment.infoType = InfoSheetType.INFO_REACTIONS;
            FragmentManager childFragmentManager = getChildFragmentManager();
            Intrinsics.checkNotNullExpressionValue(childFragmentManager, "getChildFragmentManager(...)");
            infoBottomSheetFragment.show(childFragmentManager, "InfoBottomSheet");
            return true;
        }
        // Unknown items return false, so other handlers can still take them.
        if (itemId != 2131361903) {
            return false;
        }
        FragmentActivity activity = requireActivity();
        // The search result comes back through onActivityResult above.
        startActivityForResult(new Intent(activity, SearchJourneyEntriesActivity.class), 1204);
        return true;
    }

    @Override
    public final void onPrepareOptionsMenu(Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        // Both items are made visible every time the menu is prepared; the invalidate in onResume
        // triggers this.
        menu.findItem(R.id.action_search).setVisible(true);
        menu.findItem(R.id.info).setVisible(true);
    }

    @Override
    public final void onResume() {
        super.onResume();
        try {
            Cursor cursorRawQuery = getDataBaseHandler().getReadableDatabase().rawQuery("select * from ownJourney", null);
            Intrinsics.checkNotNullExpressionValue(cursorRawQuery, "rawQuery(...)");
            // Only the emptiness of the whole table matters here; the cursor is closed right after
            // counting.
            boolean hasEntries = cursorRawQuery.getCount() > 0;
            cursorRawQuery.close();
            if (!hasEntries) {
                MaterialTapTargetPrompt.Builder tooltipBuilder = new MaterialTapTargetPrompt.Builder(requireActivity());
                tooltipBuilder.setTarget(2131361911);
                tooltipBuilder.setPrimaryText(2131886211);
                tooltipBuilder.setBackgroundColour(ContextCompat.getColor(requireActivity(), 2131100277));
                // -1 as an ARGB colour int is opaque white; the same value is used for the
                // secondary and focal colours below.
                tooltipBuilder.setPrimaryTextColour(-1);
                tooltipBuilder.setSecondaryTextColour(-1);
                tooltipBuilder.setFocalColour(-1);
                RecyclerBinding recyclerBinding = this.binding;
                Intrinsics.checkNotNull(recyclerBinding);
                // The binding is non-null only while the view exists, which holds during onResume.
                tooltipBuilder.setClipToView(recyclerBinding.recyclerView);
                tooltipBuilder.setAutoDismiss(false);
                MaterialTapTargetPrompt tooltipPopup = tooltipBuilder.create();
                if (tooltipPopup != null) {
                    tooltipPopup.show();
                }
            }
        } catch (Exception unused) {
        }
        if (!this.hasShownEmptyDialog) {
            this.hasShownEmptyDialog = true;
        }
        // Forces onPrepareOptionsMenu to run again, so the search and info items show.
        ActivityCompat.invalidateOptionsMenu(requireActivity());
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        Bundle arguments = getArguments();
        // The flag is a one-shot request. It is cleared in the arguments Bundle so a later
        // onViewCreated with the same arguments does not navigate again.
        if (arguments == null || !arguments.getBoolean("NAVIGATE_ADD_NEW_EMOTION_EXTRA", false)) {
            return;
        }
        arguments.putBoolean("NAVIGATE_ADD_NEW_EMOTION_EXTRA", false);
        try {
            // Throws when there is no parent fragment; the catch logs and skips navigation.
            Fragment parentFragment = requireParentFragment();
            NavHostFragment navHostFragment;
            if (parentFragment instanceof NavHostFragment) {
                navHostFragment = (NavHostFragment) parentFragment;
            } else {
                navHostFragment = null;
            }
            if (navHostFragment != null) {
                // Navigation happens only when the direct parent is a NavHostFragment.
                navHostFragment.getNavController().navigate(2131361868, null, null);
            }
        } catch (Exception unused) {
            DebugLog.log();
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the lock is taken only while the manager is still null, and the
        // second check stops two threads from both creating one.
        if (fragmentComponentManager == null) {
            Object lock = this.componentManagerLock;
            synchronized (lock) {
                if (fragmentComponentManager == null) {
                    fragmentComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return fragmentComponentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory with Hilt's factory for view models built by this fragment.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final EmotionDatabase getDataBaseHandler() {
        EmotionDatabase emotionDatabase = this.dataBaseHandler;
        if (emotionDatabase == null) {
            // Throws UninitializedPropertyAccessException when called before either onAttach has
            // run.
            Intrinsics.throwUninitializedPropertyAccessException("dataBaseHandler");
            throw null;
        }
        return emotionDatabase;
    }

    public final AddJourneyEntryViewModel getAddJourneyEntryViewModel() {
        return (AddJourneyEntryViewModel) this.addJourneyEntryViewModel$delegate.getValue();
    }

    public final void injectIfNeeded() {
        // Runs at most once; later calls keep the first wrapper and flag.
        if (componentManager == null) {
            Context context = super.getContext();
            componentManager = FragmentComponentManager.createContextWrapper(context, this);
            hiltInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Before attach this returns null unless the FragmentGetContextFix flag was true;
        // otherwise it returns the Hilt wrapper, creating it if needed.
        if (super.getContext() == null && !this.hiltInjected) {
            return null;
        }
        injectIfNeeded();
        return this.componentManager;
    }
}
