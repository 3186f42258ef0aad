/*
 * A dismissible screen for picking emotions into a journey entry. Its list shows every emotion
 * from EmotionDatabase through an EmotionListAdapter built on the activity-scoped
 * AddJourneyEntryViewModel, and its buttons are wired to JourneyEntryClickListener. onCreateView
 * registers the fragment as a database listener and builds the binding; onViewCreated sets up the
 * list, background and buttons; onDestroyView unregisters the fragment and clears the binding. The
 * binding therefore exists only between those calls. onRemoved posts a delayed task on the view,
 * and onChanged does nothing.
 */
package app.emotions.ui;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.databinding.BindingHolder;
import app.emotion.BottomSheetExpander;
import app.emotion.EmotionListAdapter;
import app.emotion.ListDiffCallback;
import app.journal.EmotionCallbacks;
import app.journal.EmotionDatabase;
import app.tasks.DelayedTask;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.syvonix.friendyouremotionsandtrackmoods.R;
import com.syvonix.friendyouremotionsandtrackmoods.ui.journey.AddJourneyEntryViewModel;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class JourneyEntryFragment extends HiltInjectedFragment implements EmotionCallbacks {

    /**
     * Must be set before onCreateView; every use in this class checks it and throws
     * UninitializedPropertyAccessException when it is missing.
     */
    public EmotionDatabase dataBaseHandler;
    public EmotionListAdapter adapter;
    public float cornerRadius;
    /**
     * Holds the add button, list, floating confirm button and image confirm button as first to
     * fourth; null outside the view's lifetime.
     */
    public BindingHolder binding;
    /**
     * Resolved through a ViewModelLazy with the three activity-scoped suppliers, so the
     * view model outlives this fragment's view.
     */
    public final Lazy viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(AddJourneyEntryViewModel.class), new FragmentViewModelSource(this, 0), new FragmentViewModelSource(this, 2), new FragmentViewModelSource(this, 1));

    @Override
    public View onCreateView(LayoutInflater inflater,  ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        // On recreation dismiss runs first, before the database check, listener registration and
        // inflation.
        if (savedInstanceState != null) {
            // A saved state means this is a recreation. The fragment dismisses itself but still
            // goes on to inflate and return a view.
            dismiss();
        }
        EmotionDatabase emotionDatabase = this.dataBaseHandler;
        if (emotionDatabase == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dataBaseHandler");
            throw null;
        }
        
        // Registered here and removed in onDestroyView, so the two calls must stay paired or the
        // database keeps a reference to a fragment without a view.
        emotionDatabase.listeners.add(this);
        
        View inflate = inflater.inflate(2131558436, container, false);

        // i always holds the id of the last view looked up, so when a lookup returns null the
        // exception below names the missing view.
        int i = 2131361909;
        ImageButton addBtn = (ImageButton) ViewBindings.findChildViewById(inflate, 2131361909);
        if (addBtn != null) {
            i = 2131361970;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, 2131361970);
            if (recyclerView != null) {
                i = 2131362390;
                // This text view and the constraint layout below must exist, but neither is kept
                // in the binding.
                TextView textView = (TextView) ViewBindings.findChildViewById(inflate, 2131362390);
                if (textView != null) {
                    i = 2131362557;
                    FloatingActionButton floatingActionButton = (FloatingActionButton) ViewBindings.findChildViewById(inflate, 2131362557);
                    if (floatingActionButton != null) {
                        i = 2131362606;
                        ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(inflate, 2131362606);
                        if (imageButton != null) {
                            i = 2131362708;
                            if (((ConstraintLayout) ViewBindings.findChildViewById(inflate, 2131362708)) != null) {
                                // The inflated root itself is a LinearLayout and is returned as
                                // the fragment's view.
                                LinearLayout linearLayout = (LinearLayout) inflate;
                                BindingHolder binding = new BindingHolder();
                                binding.first = addBtn;
                                binding.second = recyclerView;
                                binding.third = floatingActionButton;
                                binding.fourth = imageButton;

                                this.binding = binding;
                                Intrinsics.checkNotNullExpressionValue(linearLayout, "getRoot(...)");
                                return linearLayout;
                            }
                        }
                    }
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: "
                .concat(resourceName));
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EmotionDatabase emotionDatabase = this.dataBaseHandler;
        if (emotionDatabase == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dataBaseHandler");
            throw null;
        }
        // Clearing the binding here means any code that touches binding after the view is
        // destroyed fails its null check.
        emotionDatabase.listeners.remove(this);
        this.binding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        ViewTreeObserver observer = view.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new BottomSheetExpander(view, this, 3));

        // getValue resolves the activity-scoped view model here, so the fragment must be attached
        // by now.
        AddJourneyEntryViewModel addJourneyEntryViewModel = (AddJourneyEntryViewModel) viewModel.getValue();


        this.adapter = new EmotionListAdapter(addJourneyEntryViewModel);

        // Its result is unused; the call throws IllegalStateException if the fragment has no
        // context.
        requireContext();

        LinearLayoutManager linearLayoutManager  = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        BindingHolder binding = this.binding;
        Intrinsics.checkNotNull(binding);
        ((RecyclerView) binding.second).setLayoutManager(linearLayoutManager);

        binding = this.binding;
        Intrinsics.checkNotNull(binding);

        EmotionListAdapter adapter = this.adapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        ((RecyclerView) binding.second).setAdapter(adapter);

        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(getContext(),
                R.anim.layout_animation_fade_in);

        binding = this.binding;
        Intrinsics.checkNotNull(binding);
        ((RecyclerView) binding.second).setLayoutAnimation(controller);

        // GradientDrawable radii are in pixels and come as x and y pairs for top-left, top-right,
        // bottom-right and bottom-left. The array below therefore gives 10 px on the two top
        // corners and 0 on the bottom two.
        this.cornerRadius = 10.0F;
        GradientDrawable gradientDrawable = new GradientDrawable();
        float cornerRadius = this.cornerRadius;
        // rounded top corners only
        gradientDrawable.setCornerRadii(new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0.0f, 0.0f, 0.0f, 0.0f});
        view.setBackground(gradientDrawable);


        binding = this.binding;
        Intrinsics.checkNotNull(binding);
        ((ImageButton) binding.first).setOnClickListener(new JourneyEntryClickListener(this, 0));

        // setupButtons comes last because it needs the adapter created above.
        setupButtons();
    }
    
    @Override
    public void onChanged() {
        
    }

    @Override
    public void onRemoved() {
        // If the view is already gone, getView returns null, the call throws and the catch drops
        // the exception, so no task is posted. Otherwise a DelayedTask for this fragment runs
        // after 100 ms.
        try {
            View view = getView();
            view.postDelayed(new DelayedTask(9, this), 100L);

        } catch (Exception e) {
        }
    }



    /**
     * Requires binding, adapter and dataBaseHandler to be set, so it can only run after onViewCreated has
     * created the adapter.
     */
    public final void setupButtons() {

        // The image button gets type 1 and the floating button type 2; both publish the selections
        // and dismiss.
        BindingHolder binding = this.binding;
        Intrinsics.checkNotNull(binding);
        ImageButton imageButton = (ImageButton) binding.fourth;
        imageButton.setOnClickListener(new JourneyEntryClickListener(this, 1));

        binding = this.binding;
        Intrinsics.checkNotNull(binding);
        FloatingActionButton fab = (FloatingActionButton) binding.third;
        fab.setOnClickListener(new JourneyEntryClickListener(this, 2));
        

        EmotionListAdapter emotionListAdapter = this.adapter;
        if (emotionListAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }

        EmotionDatabase emotionDatabase = this.dataBaseHandler;
        if (emotionDatabase == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dataBaseHandler");
            throw null;
        }
        // The fresh list of all emotions replaces the adapter's items in place.
        ArrayList newData = emotionDatabase.getAllEmotions();

        ArrayList items = (ArrayList) emotionListAdapter.items;
        // calculateDiff compares the old items with a copy of the new list right away, so it must
        // run before items is cleared. dispatchUpdatesTo then sends the inserts, removals and
        // changes to the adapter instead of a full refresh.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new ListDiffCallback(items, CollectionsKt.toMutableList((java.util.Collection) newData), 3));
        items.clear();
        items.addAll(newData);
        diffResult.dispatchUpdatesTo(emotionListAdapter);
    }
}
