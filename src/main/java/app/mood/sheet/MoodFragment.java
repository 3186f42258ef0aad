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

/**
 * Sheet listing stored mood entries that have a comment and a date later than lastQueryTime.
 */
public final class MoodFragment extends HiltFragment {

    public EmotionListAdapter adapter;
    public FragmentMoodBinding binding;
    public float cornerRadius;
    public EmotionDatabase dataBaseHandler;
    /**
     * Never assigned in this class, so it stays 0 here and the query then matches every commented
     * row with a positive date.
     */
    public long lastQueryTime;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        LinearLayout linearLayout;
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Restored instances (non-null bundle) are dismissed before inflating; fresh instances are not.
        if (bundle != null) {
            dismiss();
        }
        View inflate = layoutInflater.inflate(2131558529, viewGroup, false);
        // Every required child view must be present; otherwise report the missing id
        int i = 2131362299;
        ImageButton close_button = (ImageButton)ViewBindings.findChildViewById(inflate, 2131362299);
        if (close_button != null) {
            i = 2131362383;
            RecyclerView recyclerview = (RecyclerView)ViewBindings.findChildViewById(inflate, 2131362383);
            if (recyclerview != null) {
                i = 2131362387;
                ImageButton info_button = (ImageButton)ViewBindings.findChildViewById(inflate, 2131362387);
                if (info_button != null) {
                    i = 2131362390;
                    // This TextView and the ConstraintLayout below are only checked for presence;
                    // neither is kept in the binding.
                    if ((TextView)ViewBindings.findChildViewById(inflate, 2131362390) != null) {
                        i = 2131362459;
                        MaterialTextView empty_state_text = (MaterialTextView)ViewBindings.findChildViewById(inflate, 2131362459);
                        if (empty_state_text != null) {
                            i = 2131362708;
                            if ((ConstraintLayout)ViewBindings.findChildViewById(inflate, 2131362708) != null) {
                                // The layout root must be a LinearLayout, or this cast throws.
                                linearLayout = (LinearLayout)inflate;
                                this.binding = new FragmentMoodBinding(linearLayout, close_button, recyclerview, info_button, empty_state_text);
                                Intrinsics.checkNotNullExpressionValue(linearLayout, "getRoot(...)");
                                return linearLayout;
                            }
                        }
                    }
                }
            }
        }
        // i holds the id of the first lookup that came back null, so the message names exactly
        // that view.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Every later binding access goes through checkNotNull, so touching it after this point
        // throws.
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        view.getViewTreeObserver().addOnGlobalLayoutListener(new BottomSheetExpander(view, this, 7));
        // Set by injectIfNeeded during attach; if still null here, throwUninitializedProperty
        // fires at the end of the method.
        EmotionDatabase emotionDatabase = this.dataBaseHandler;
        if (emotionDatabase != null) {
            MoodSettings moodSettings = emotionDatabase.getMoodSettings();
            this.adapter = new EmotionListAdapter(moodSettings);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            FragmentMoodBinding fragmentMoodBinding = this.binding;
            Intrinsics.checkNotNull(fragmentMoodBinding);
            fragmentMoodBinding.recyclerView.setLayoutManager(linearLayoutManager);
            FragmentMoodBinding fragmentMoodBinding2 = this.binding;
            Intrinsics.checkNotNull(fragmentMoodBinding2);
            EmotionListAdapter emotionListAdapter = this.adapter;
            if (emotionListAdapter != null) {
                fragmentMoodBinding2.recyclerView.setAdapter(emotionListAdapter);
                this.cornerRadius = 10.0f;
                GradientDrawable gradientDrawable = new GradientDrawable();
                float f = this.cornerRadius;
                // GradientDrawable radii are four x/y pairs in the order top-left, top-right,
                // bottom-right, bottom-left. The four 10f values round only the top corners; the
                // zeros keep the bottom square.
                gradientDrawable.setCornerRadii(new float[]{f, f, f, f, 0.0f, 0.0f, 0.0f, 0.0f});
                view.setBackground(gradientDrawable);
                EmotionDatabase emotionDatabase2 = this.dataBaseHandler;
                if (emotionDatabase2 != null) {
                    Object[] objArr = new Object[1];
                    long j = this.lastQueryTime;
                    SQLiteDatabase readableDatabase = emotionDatabase2.getReadableDatabase();
                    ArrayList arrayList = new ArrayList();
                    // comment != '' also drops NULL comments, since that comparison is never true
                    // for NULL, which keeps the checkNotNull on the string below from failing.
                    Cursor rawQuery = readableDatabase.rawQuery("select * from todaysMoodDb where date>" + j + " and comment != ''", null);
                    Intrinsics.checkNotNullExpressionValue(rawQuery, "rawQuery(...)");
                    objArr[0] = rawQuery.getCount();
                    DebugLog.log(objArr);
                    while (rawQuery.moveToNext()) {
                        // The columns date, todayMood and comment must exist. getColumnIndex gives
                        // -1 for a missing column, and the getter then throws.
                        long j2 = rawQuery.getLong(rawQuery.getColumnIndex("date"));
                        int i = rawQuery.getInt(rawQuery.getColumnIndex("todayMood"));
                        String string = rawQuery.getString(rawQuery.getColumnIndex("comment"));
                        Intrinsics.checkNotNull(string);
                        arrayList.add(new MoodData(i, j2, string));
                    }
                    rawQuery.close();
                    if (arrayList.isEmpty()) {
                        FragmentMoodBinding fragmentMoodBinding3 = this.binding;
                        Intrinsics.checkNotNull(fragmentMoodBinding3);
                        // The adapter stays untouched and keeps whatever items it had.
                        fragmentMoodBinding3.emptyStateText.setVisibility(View.VISIBLE);
                    } else {
                        EmotionListAdapter emotionListAdapter2 = this.adapter;
                        if (emotionListAdapter2 != null) {
                            ArrayList arrayList3 = (ArrayList) emotionListAdapter2.items;
                            List list = CollectionsKt.toList(arrayList);
                            // The diff is computed against the old items before they are replaced,
                            // then dispatched afterwards. Clearing first would diff against an
                            // empty list and send wrong notifications.
                            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new ListDiffCallback(arrayList3, list, 4));
                            arrayList3.clear();
                            arrayList3.addAll(arrayList);
                            diffResult.dispatchUpdatesTo(emotionListAdapter2);
                            FragmentMoodBinding fragmentMoodBinding4 = this.binding;
                            Intrinsics.checkNotNull(fragmentMoodBinding4);
                            // The empty-state text is hidden once there are rows.
                            fragmentMoodBinding4.emptyStateText.setVisibility(View.GONE);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("adapter");
                            throw null;
                        }
                    }
                    FragmentMoodBinding fragmentMoodBinding5 = this.binding;
                    Intrinsics.checkNotNull(fragmentMoodBinding5);
                    fragmentMoodBinding5.closeButton.setOnClickListener(new InfoClickListener(this, 0));
                    FragmentMoodBinding fragmentMoodBinding6 = this.binding;
                    Intrinsics.checkNotNull(fragmentMoodBinding6);
                    fragmentMoodBinding6.infoButton.setOnClickListener(new InfoClickListener(this, 1));
                    return;
                }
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
