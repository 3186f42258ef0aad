package app.emotion;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.SortEmotionBinding;
import app.journal.EmotionDatabase;
import app.util.DateTextUtils;
import app.work.CallbackLambda;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.syvonix.friendyouremotionsandtrackmoods.R;
import com.syvonix.friendyouremotionsandtrackmoods.ui.emotions.EmotionDayViewModel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

/**
 * Sheet "DayMoodBottomSheet", opened by a day tap in EmotionActivity's calendar (DataHandler):
 * one emotion's journal entries of that day. Close dismisses it; add hands noon of the day to
 * listener (a free user past the daily limit gets the offer instead); info shows the info sheet.
 * dateMillis, emotionId and listener are set before show.
 */
public final class EmotionDayFragment extends HiltFragmentBase {
    public long dateMillis;
    public long emotionId;
    public Function1 listener;
    public EmotionDatabase database;
    public SortEmotionBinding binding;
    public JournalEntryAdapter adapter;
    public final ViewModelLazy dayViewModel;

    public EmotionDayFragment() {
        this.dayViewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(EmotionDayViewModel.class),
                () -> getViewModelStore(), () -> getDefaultViewModelProviderFactory(), () -> getDefaultViewModelCreationExtras());
    }

    public final EmotionDayViewModel getDayViewModel() {
        return (EmotionDayViewModel) this.dayViewModel.getValue();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The listener does not survive a recreation, so a restored sheet closes itself.
        if (savedInstanceState != null) {
            dismiss();
        }
        View root = inflater.inflate(R.layout.emotion_day_sheet, container, false);
        this.binding = new SortEmotionBinding((LinearLayout) root, (ImageButton) root.findViewById(R.id.day_close_button),
                (TextView) root.findViewById(R.id.day_title_text), (ImageButton) root.findViewById(R.id.day_info_button),
                (MaterialButton) root.findViewById(R.id.day_add_button), (MaterialTextView) root.findViewById(R.id.day_empty_text),
                (RecyclerView) root.findViewById(R.id.day_entry_list));
        return root;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        view.getViewTreeObserver().addOnGlobalLayoutListener(new BottomSheetExpander(view, this, 0));
        EmotionDatabase db = this.database;
        if (db == null) {
            Intrinsics.throwUninitializedPropertyAccessException("database");
            throw null;
        }
        this.adapter = new JournalEntryAdapter(db.getEmotion(this.emotionId), false);
        this.binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        this.binding.recyclerView.setAdapter(this.adapter);
        this.binding.titleText.setText(DateTextUtils.formatDay(this.dateMillis));

        this.binding.closeButton.setOnClickListener(new DayClickListener(this, 0));
        this.binding.addButton.setOnClickListener(new DayClickListener(this, 1));
        this.binding.infoButton.setOnClickListener(new DayClickListener(this, 2));

        // The view model reads the entries of emotionId on the calendar's day; CallbackLambda 1
        // fills the list or shows the empty text.
        EmotionDayViewModel viewModel = getDayViewModel();
        viewModel.userId = this.emotionId;
        viewModel.calendar.setTimeInMillis(this.dateMillis);
        viewModel.dayEmotions.observe(getViewLifecycleOwner(), new DelegatingObserver(new CallbackLambda(1, this), 1));
        viewModel.loadTodayEmotions();
    }
}
