/*
 * Lists the journal entries saved for one emotion after a given time. onCreateView inflates the
 * layout and binds it, and stops with the id of the first required child it can't find.
 * onViewCreated builds the adapter from the emotion record, rounds the top corners, queries the
 * ownJourney table, joins entries split over several rows and diffs the result into the adapter.
 * dataBaseHandler, emotionId and fromDate must be set before the view is created, since
 * onViewCreated reads them directly. binding is valid only between onCreateView and onDestroyView.
 */
package app.emotion;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.calendar.ui.FragmentMoodBinding;
import app.journal.EmotionDatabase;
import app.journal.EmotionJourneyItem;
import app.journal.EmotionsData;
import androidx.recyclerview.widget.DiffUtil;
import androidx.viewbinding.ViewBindings;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;
import java.util.List;

public final class EmotionJournalFragment extends HiltDialogFragmentBase {

    /**
     * Set in onCreateView and cleared in onDestroyView; onViewCreated uses it without a null check
     * because onCreateView has just assigned it.
     */
    public FragmentMoodBinding binding;
    /**
     * Used as an EmotionDatabase for getEmotion and as an SQLiteOpenHelper for the raw query; if
     * unset, onViewCreated throws an uninitialized-property exception.
     */
    public EmotionDatabase dataBaseHandler;
    /**
     * Exclusive lower bound: only rows whose date is greater than this value are listed.
     */
    public long fromDate;
    /**
     * Selects both the emotion record given to the adapter and the emotion column filter of the
     * query.
     */
    public long emotionId;
    public JournalEntryAdapter adapter;

    /**
     * GradientDrawable takes radii in pixels, so 10.0F means 10 px on every screen density.
     */
    public float cornerRadius;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // A restored instance is dismissed at once instead of rebuilt, but its view is still
        // inflated and returned below.
        if (savedInstanceState != null) {
            this.dismiss();
        }

        View root = inflater.inflate(2131558622, container, false);
        // missingId is moved forward before each lookup, so when a step fails it already holds the
        // id that was not found, and the exception names that resource.
        int missingId = 2131362299;
        ImageButton closeButton = (ImageButton) ViewBindings.findChildViewById(root, 2131362299);
        if (closeButton != null) {
            missingId = 2131362390;
            // This child and the ConstraintLayout checked further down must exist, but neither is
            // kept in the binding.
            if ((TextView) ViewBindings.findChildViewById(root, 2131362390) != null) {
                missingId = 2131362458;
                MaterialTextView emptyStateText = (MaterialTextView) ViewBindings.findChildViewById(root, 2131362458);
                if (emptyStateText != null) {
                    missingId = 2131362606;
                    ImageButton infoButton = (ImageButton) ViewBindings.findChildViewById(root, 2131362606);
                    if (infoButton != null) {
                        missingId = 2131362708;
                        if ((ConstraintLayout) ViewBindings.findChildViewById(root, 2131362708) != null) {
                            missingId = 2131362737;
                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(root, 2131362737);
                            if (recyclerView != null) {
                                // The root must itself be a LinearLayout; otherwise this cast
                                // throws.
                                LinearLayout layout = (LinearLayout) root;
                                this.binding = new FragmentMoodBinding(layout, closeButton, emptyStateText, infoButton, recyclerView);
                                Intrinsics.checkNotNullExpressionValue(layout, "getRoot(...)");
                                return layout;
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a required child is missing.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    // Releases the view binding together with the view.
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        view.getViewTreeObserver().addOnGlobalLayoutListener(new BottomSheetExpander(view, this, 1));
        EmotionDatabase database = this.dataBaseHandler;
        if (database == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dataBaseHandler");
            throw null;
        }
        EmotionsData emotion = database.getEmotion(this.emotionId);
        this.adapter = new JournalEntryAdapter(emotion, true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this.requireContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.binding.recyclerView.setLayoutManager(layoutManager);
        JournalEntryAdapter listAdapter = this.adapter;
        if (listAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        this.binding.recyclerView.setAdapter(listAdapter);
        this.cornerRadius = 10.0F;
        GradientDrawable background = new GradientDrawable();
        float radius = this.cornerRadius;
        // Only the top corners are rounded.
        float[] radii = new float[]{radius, radius, radius, radius, 0.0F, 0.0F, 0.0F, 0.0F};
        // The array holds x/y pairs in the order top-left, top-right, bottom-right, bottom-left,
        // so the first four values cover the two top corners.
        background.setCornerRadii(radii);
        view.setBackground(background);

        SQLiteOpenHelper helper = this.dataBaseHandler;
        if (helper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dataBaseHandler");
            throw null;
        }
        long selectedEmotion = this.emotionId;
        long since = this.fromDate;
        // One shared empty list, used whenever an association column is empty or cannot be parsed.
        EmptyList noIds = EmptyList.INSTANCE;
        SQLiteDatabase readableDatabase = helper.getReadableDatabase();
        ArrayList<EmotionJourneyItem> entries = new ArrayList<>();
        // Rows come newest first, and rows with the same date come in itemIndex order, so the
        // parts of a split entry are read in sequence; rows whose reason and free_text are both
        // empty are left out.
        Cursor cursor = readableDatabase.rawQuery("select * from ownJourney where emotion=" + selectedEmotion + " and date>" + since
                + " and (reason != '' or free_text != '')  ORDER BY date DESC, itemIndex ASC", null);
        Intrinsics.checkNotNullExpressionValue(cursor, "rawQuery(...)");
        // With no rows the loop is skipped, entries stays empty and the empty-state text is shown.
        if (cursor.getCount() > 0) {
            // Free text of an entry that is split over several rows, collected until its last part.
            String pendingText = "";

            while (cursor.moveToNext()) {
                long emotionValue = cursor.getLong(cursor.getColumnIndex("emotion"));
                String reason = cursor.getString(cursor.getColumnIndex("reason"));
                Intrinsics.checkNotNullExpressionValue(reason, "getString(...)");
                // Apostrophes are stored as a placeholder token.
                reason = StringsKt.replace(reason, "HEITTO", "'", false);
                String freeText = cursor.getString(cursor.getColumnIndex("free_text"));
                Intrinsics.checkNotNullExpressionValue(freeText, "getString(...)");
                freeText = StringsKt.replace(freeText, "HEITTO", "'", false);
                int strength = cursor.getInt(cursor.getColumnIndex("emotion_strength"));
                long length = cursor.getLong(cursor.getColumnIndex("length"));
                int isPrimary = cursor.getInt(cursor.getColumnIndex("is_primary"));
                long entryId = cursor.getLong(cursor.getColumnIndex("entry_id"));
                long date = cursor.getLong(cursor.getColumnIndex("date"));
                int itemIndex = cursor.getInt(cursor.getColumnIndex("itemIndex"));
                int itemCount = cursor.getInt(cursor.getColumnIndex("count"));
                int itemGroup = cursor.getInt(cursor.getColumnIndex("itemGroup"));

                // Associations are stored as ':'-separated ids; unreadable values give an empty list.
                String primaryText = cursor.getString(cursor.getColumnIndex("associationPrimary"));
                List primaryIds;
                try {
                    Intrinsics.checkNotNull(primaryText);
                    // Example: "3:7" splits into "3" and "7" and becomes [3, 7]; "3::7" yields an
                    // empty part whose parseLong throws, and a null column fails checkNotNull, so
                    // in both cases the whole list falls back to noIds.
                    if (primaryText.length() > 0) {
                        Iterable parts = StringsKt.split(StringsKt.trim((CharSequence) primaryText).toString(), new String[]{":"}, false, 0);
                        ArrayList parsed = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(parts, 10));
                        primaryIds = parsed;
                        for (String part : (Iterable<String>) parts) {
                            parsed.add(Long.valueOf(Long.parseLong(part)));
                        }
                    } else {
                        primaryIds = noIds;
                    }
                } catch (Exception e) {
                    primaryIds = noIds;
                }

                // Parsed exactly like the primary associations.
                String secondaryText = cursor.getString(cursor.getColumnIndex("associationSecondary"));
                List secondaryIds;
                try {
                    Intrinsics.checkNotNull(secondaryText);
                    if (secondaryText.length() > 0) {
                        Iterable parts = StringsKt.split(StringsKt.trim((CharSequence) secondaryText).toString(), new String[]{":"}, false, 0);
                        ArrayList parsed = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(parts, 10));
                        secondaryIds = parsed;
                        for (String part : (Iterable<String>) parts) {
                            parsed.add(Long.valueOf(Long.parseLong(part)));
                        }
                    } else {
                        secondaryIds = noIds;
                    }
                } catch (Exception e) {
                    secondaryIds = noIds;
                }

                // An entry stored in one row (itemIndex 0 and count 0 or 1) is added as it is, and
                // pendingText is left unchanged.
                if (itemIndex == 0 && itemCount <= 1) {
                    entries.add(new EmotionJourneyItem(
                            emotionValue, entryId, strength, isPrimary == 1, reason, date, freeText, length, itemGroup, primaryIds, secondaryIds));
                    continue;
                }
                // Last part of a split entry: its free text is added to the earlier parts.
                // Example: rows with itemIndex 0, 1, 2, count 3 and texts "ab", "cd", "ef" buffer
                // the first two and give "abcdef". Every other field comes from this last row.
                if (itemIndex + 1 == itemCount) {
                    String joinedText = pendingText + freeText;
                    entries.add(new EmotionJourneyItem(
                            emotionValue, entryId, strength, isPrimary == 1, reason, date, joinedText, length, itemGroup, primaryIds, secondaryIds));
                    pendingText = "";
                    continue;
                }
                // Earlier parts add only their free text; their other columns are dropped.
                pendingText = pendingText + freeText;
            }
        }

        cursor.close();
        if (entries.isEmpty()) {
            this.binding.emptyStateText.setVisibility(View.VISIBLE);
        } else {
            JournalEntryAdapter entryAdapter = this.adapter;
            if (entryAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }

            // The diff is computed against the adapter's current list before that list is cleared
            // and refilled in place; toList keeps a separate copy of the new entries for the
            // comparison, and the updates go out once the list holds the new data.
            ArrayList currentItems = entryAdapter.items;
            List newItems = CollectionsKt.toList(entries);
            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new ListDiffCallback(currentItems, newItems, 0));
            currentItems.clear();
            currentItems.addAll(entries);
            diffResult.dispatchUpdatesTo(entryAdapter);
            this.binding.emptyStateText.setVisibility(View.GONE);
        }

        // Both buttons use InfoClickListener; kind 0 goes on the close button and kind 1 on the
        // info button.
        this.binding.closeButton.setOnClickListener(new InfoClickListener(this, 0));
        this.binding.infoButton.setOnClickListener(new InfoClickListener(this, 1));
    }
}
