/*
 * Shows a bottom sheet listing mood entries that have a non-empty comment. onCreateView inflates
 * the layout and builds the binding, failing with the resource name of any missing view.
 * onViewCreated then needs dataBaseHandler, which HiltFragment injects in onAttach. It builds an
 * EmotionListAdapter from the stored mood settings, reads rows newer than lastQueryTime from
 * todaysMoodDb, diffs them into the adapter, shows or hides the empty-state text, and wires the
 * close and info buttons to InfoClickListener. binding is only valid between onCreateView and
 * onDestroyView.
 */
package app.mood.sheet;

import app.calendar.ui.FragmentMoodBinding;
import app.emotion.BottomSheetExpander;
import app.emotion.ListDiffCallback;
import app.emotion.EmotionListAdapter;
import app.journal.EmotionDatabase;
import app.journal.MoodData;
import app.journal.MoodSettings;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;
import java.util.List;

import app.logging.DebugLog;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class MoodFragment extends HiltFragment {

    public EmotionListAdapter adapter;
    public FragmentMoodBinding binding;
    /**
     * Set to 10 in onViewCreated and used for the top corners of the sheet background.
     */
    public float cornerRadius;
    public EmotionDatabase dataBaseHandler;
    /**
     * Not assigned in this class, so at its default 0 the query keeps rows whose date is above 0.
     */
    public long lastQueryTime;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root;
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Restored instances (non-null savedInstanceState) are dismissed before inflating; fresh instances are not.
        if (savedInstanceState != null) {
            dismiss();
        }
        // Inflated with container for layout params but not attached; the root is returned to the
        // fragment, which attaches it.
        View inflatedView = inflater.inflate(2131558529, container, false);
        // Every required child view must be present; otherwise report the missing id
        int missingId = 2131362299;
        ImageButton close_button = (ImageButton)ViewBindings.findChildViewById(inflatedView, 2131362299);
        if (close_button != null) {
            missingId = 2131362383;
            RecyclerView recyclerview = (RecyclerView)ViewBindings.findChildViewById(inflatedView, 2131362383);
            if (recyclerview != null) {
                missingId = 2131362387;
                ImageButton info_button = (ImageButton)ViewBindings.findChildViewById(inflatedView, 2131362387);
                if (info_button != null) {
                    missingId = 2131362390;
                    // This view and the ConstraintLayout checked below are only tested for
                    // presence; neither is kept in the binding.
                    if ((TextView)ViewBindings.findChildViewById(inflatedView, 2131362390) != null) {
                        missingId = 2131362459;
                        MaterialTextView empty_state_text = (MaterialTextView)ViewBindings.findChildViewById(inflatedView, 2131362459);
                        if (empty_state_text != null) {
                            missingId = 2131362708;
                            if ((ConstraintLayout)ViewBindings.findChildViewById(inflatedView, 2131362708) != null) {
                                root = (LinearLayout)inflatedView;
                                // binding keeps the root and the four children used later, and
                                // stays valid until onDestroyView clears it.
                                this.binding = new FragmentMoodBinding(root, close_button, recyclerview, info_button, empty_state_text);
                                Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                                return root;
                            }
                        }
                    }
                }
            }
        }
        // missingId holds the id of the first lookup that came back null, so the message names
        // exactly that view.
        String resourceName = inflatedView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing binding drops the view references once the view is gone; any binding use after
        // this point hits checkNotNull.
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // A BottomSheetExpander, built with the view, this fragment and the value 7, is registered
        // as a global layout listener.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new BottomSheetExpander(view, this, 7));
        EmotionDatabase database = this.dataBaseHandler;
        // dataBaseHandler is injected by HiltFragment during onAttach; if it is still null, the
        // method ends at its last line with an uninitialized-property error naming it.
        if (database != null) {
            MoodSettings moodSettings = database.getMoodSettings();
            // The adapter is built from the stored mood settings and attached before any rows are
            // loaded, so the list exists even when the query finds nothing.
            this.adapter = new EmotionListAdapter(moodSettings);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            FragmentMoodBinding binding = this.binding;
            Intrinsics.checkNotNull(binding);
            binding.recyclerView.setLayoutManager(linearLayoutManager);
            FragmentMoodBinding adapterBinding = this.binding;
            Intrinsics.checkNotNull(adapterBinding);
            EmotionListAdapter adapter = this.adapter;
            if (adapter != null) {
                adapterBinding.recyclerView.setAdapter(adapter);
                this.cornerRadius = 10.0f;
                GradientDrawable background = new GradientDrawable();
                float radius = this.cornerRadius;
                // GradientDrawable takes x and y radii for the top-left, top-right, bottom-right
                // and bottom-left corners in that order. The first four 10s round the two top
                // corners, and the zeros keep the bottom corners square.
                background.setCornerRadii(new float[]{radius, radius, radius, radius, 0.0f, 0.0f, 0.0f, 0.0f});
                view.setBackground(background);
                EmotionDatabase queryDatabase = this.dataBaseHandler;
                if (queryDatabase != null) {
                    Object[] logArgs = new Object[1];
                    long sinceTime = this.lastQueryTime;
                    // With sinceTime 0, the query reads date>0 and comment != '', returning every
                    // commented row with a positive date.
                    SQLiteDatabase readableDatabase = queryDatabase.getReadableDatabase();
                    ArrayList moods = new ArrayList();
                    // comment != '' also drops NULL comments, since that comparison is never true
                    // for NULL, which keeps the checkNotNull on comment below from failing.
                    Cursor cursor = readableDatabase.rawQuery("select * from todaysMoodDb where date>" + sinceTime + " and comment != ''", null);
                    Intrinsics.checkNotNullExpressionValue(cursor, "rawQuery(...)");
                    // The row count is logged before iterating; moveToNext from the initial
                    // position then walks each row once.
                    logArgs[0] = cursor.getCount();
                    DebugLog.log(logArgs);
                    while (cursor.moveToNext()) {
                        long date = cursor.getLong(cursor.getColumnIndex("date"));
                        int mood = cursor.getInt(cursor.getColumnIndex("todayMood"));
                        String comment = cursor.getString(cursor.getColumnIndex("comment"));
                        Intrinsics.checkNotNull(comment);
                        // MoodData takes mood, date and comment in that order.
                        moods.add(new MoodData(mood, date, comment));
                    }
                    cursor.close();
                    if (moods.isEmpty()) {
                        FragmentMoodBinding emptyStateBinding = this.binding;
                        Intrinsics.checkNotNull(emptyStateBinding);
                        // The adapter stays untouched and keeps whatever items it had.
                        emptyStateBinding.emptyStateText.setVisibility(View.VISIBLE);
                    } else {
                        EmotionListAdapter itemsAdapter = this.adapter;
                        if (itemsAdapter != null) {
                            // The adapter's items must be an ArrayList, since the list is cleared
                            // and refilled in place.
                            ArrayList currentItems = (ArrayList) itemsAdapter.items;
                            List newItems = CollectionsKt.toList(moods);
                            // The diff is computed while items still holds the old rows and
                            // newItems is a separate copy. For example, two old rows and three new
                            // ones yield the updates dispatched below; clearing before this call
                            // would diff against an empty list.
                            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new ListDiffCallback(currentItems, newItems, 4));
                            currentItems.clear();
                            currentItems.addAll(moods);
                            // Dispatching after the contents are replaced lets the adapter read
                            // the new rows when it is notified.
                            diffResult.dispatchUpdatesTo(itemsAdapter);
                            FragmentMoodBinding emptyStateBinding = this.binding;
                            Intrinsics.checkNotNull(emptyStateBinding);
                            // The empty-state text is hidden once there are rows.
                            emptyStateBinding.emptyStateText.setVisibility(View.GONE);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("adapter");
                            throw null;
                        }
                    }
                    // Both the empty and the non-empty path reach here, so the buttons are wired
                    // in either case.
                    FragmentMoodBinding closeButtonBinding = this.binding;
                    Intrinsics.checkNotNull(closeButtonBinding);
                    closeButtonBinding.closeButton.setOnClickListener(new InfoClickListener(this, 0));
                    FragmentMoodBinding infoButtonBinding = this.binding;
                    Intrinsics.checkNotNull(infoButtonBinding);
                    infoButtonBinding.infoButton.setOnClickListener(new InfoClickListener(this, 1));
                    return;
                }
                // Reached only if dataBaseHandler became null between the two reads.
                Intrinsics.throwUninitializedPropertyAccessException("dataBaseHandler");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("dataBaseHandler");
        throw null;
    }
}
