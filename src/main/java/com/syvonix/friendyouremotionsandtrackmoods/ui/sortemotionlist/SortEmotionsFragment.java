/*
 * Builds and drives a screen where the user picks how the saved emotions are ordered and can
 * reorder them by dragging. Hilt hooks in onAttach supply the database before onCreateView needs
 * it. onCreateView inflates the layout, checks the toggle button matching the stored order,
 * creates the adapter and drag helper, and subscribes to the view model's matched emotions.
 * Incoming lists are sorted by updateEmotions according to the checked button. onDestroyView
 * clears the binding and the activity listener, so binding and adapter-dependent calls are only
 * valid between these two callbacks.
 */
package com.syvonix.friendyouremotionsandtrackmoods.ui.sortemotionlist;

import dagger.hilt.internal.GeneratedComponentManager;

import kotlin.collections.CollectionsKt;

import app.ui.ActivityComponent;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import app.emotion.EmotionListAdapter;
import app.emotion.ButtonCheckedListener;
import app.emotion.DelegatingObserver;

import app.work.CallbackLambda;

import listeners.ActionClickListener;

import app.journal.EmotionDatabase;

import com.syvonix.friendyouremotionsandtrackmoods.MainActivity;

import app.util.EmojiTextUtils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.syvonix.friendyouremotionsandtrackmoods.ui.home.GetEmotionsViewModel;

import kotlin.Lazy;

import androidx.recyclerview.widget.ItemTouchHelper;

import comparators.EmotionComparator;

import sorting.ItemTouchCallback;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;

import android.content.ContextWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own Hilt component holder, so injection and the wrapped context are managed here
 * rather than by a generated base class.
 */
public final class SortEmotionsFragment extends Fragment implements GeneratedComponentManager {
    /**
     * Non-null only while the view exists; set in onCreateView and cleared in onDestroyView.
     */
    public SortEmotionsBinding binding;
    public EmotionListAdapter adapter;
    /**
     * Injected once on first attach; onCreateView throws if it is still null.
     */
    public EmotionDatabase dataBaseHandler;
    /**
     * Context wrapper built lazily by initializeComponentContext and returned from getContext.
     */
    public ContextWrapper componentManager;
    /**
     * Set from FragmentGetContextFix; when false, getContext returns null once the base context is
     * gone.
     */
    public boolean isLayoutRtl;
    /**
     * Volatile so the double-checked creation in generatedComponent publishes a fully built
     * manager.
     */
    public volatile FragmentComponentManager generatedComponentHolder;
    public final Object componentLock = new Object();
    public boolean injected = false;

    // Used to retrieve and display the saved moods list
    public final Lazy viewModel = com.bumptech.glide.c.createViewModelLazy(this,
            Reflection.getOrCreateKotlinClass(GetEmotionsViewModel.class), () -> getViewModelStore(),
            () -> getDefaultViewModelCreationExtras(), () -> getDefaultViewModelProviderFactory());
    /**
     * Created per view in onCreateView around the same adapter the list shows.
     */
    public ItemTouchHelper itemTouchHelper;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(2131558503, container, false);
        // Look up the required child views; the first one missing is reported below
        int missingId;
        if ((MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131361944) == null) {
            missingId = 2131361944;
        } else if ((MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362108) == null) {
            missingId = 2131362108;
        } else {
            RecyclerView emotionsList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362205);
            if (emotionsList == null) {
                missingId = 2131362205;
            } else if ((MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362318) == null) {
                missingId = 2131362318;
            } else {
                MaterialButtonToggleGroup sortGroup = (MaterialButtonToggleGroup) androidx.viewbinding.ViewBindings.findChildViewById(view,
                        2131362718);
                if (sortGroup == null) {
                    missingId = 2131362718;
                } else {
                    // The inflated root itself is cast, so the layout's top element must be a
                    // ConstraintLayout.
                    ConstraintLayout root = (ConstraintLayout) view;
                    this.binding = new SortEmotionsBinding(root, emotionsList, sortGroup);
                    Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                    SortEmotionsBinding item = binding;
                    Intrinsics.checkNotNull(item);
                    // Check the button matching the saved list order
                    int order = EmojiTextUtils.getPreferences(requireContext())
                            .getInt("PREFERENCES_EMOTION_LIST_ORDER", 3);
                    // Stored order 2 maps to 2131362318, the default 3 (used when nothing is
                    // saved) maps to 2131362108, and any other value, such as 1, falls back to
                    // 2131361944.
                    int checkedId = 2131361944;
                    if (order == 2) {
                        checkedId = 2131362318;
                    } else if (order == 3) {
                        checkedId = 2131362108;
                    }
                    // The order is checked before the listener is added on the next lines, so
                    // restoring the saved choice does not fire that listener.
                    item.toggleGroup.check(checkedId);
                    SortEmotionsBinding item2 = binding;
                    Intrinsics.checkNotNull(item2);
                    // React when another sort order is chosen
                    ButtonCheckedListener onButtonChecked = new ButtonCheckedListener(4, this);
                    item2.toggleGroup.addOnButtonCheckedListener(onButtonChecked);
                    // Relies on onAttach having run injection first; a null here becomes an
                    // uninitialized-property exception.
                    EmotionDatabase database = this.dataBaseHandler;
                    if (database == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("dataBaseHandler");
                        throw null;
                    }
                    adapter = new EmotionListAdapter(database, this);
                    LinearLayoutManager manager = new LinearLayoutManager(requireContext());
                    manager.setOrientation(LinearLayoutManager.VERTICAL);
                    SortEmotionsBinding item3 = binding;
                    Intrinsics.checkNotNull(item3);
                    item3.emotionsList.setLayoutManager(manager);
                    SortEmotionsBinding item4 = binding;
                    Intrinsics.checkNotNull(item4);
                    item4.emotionsList.setAdapter(getAdapter());
                    // The touch callback gets the same adapter instance that the list displays, so
                    // drag moves act on the shown items.
                    ItemTouchHelper helper = new ItemTouchHelper(new ItemTouchCallback(getAdapter()));
                    itemTouchHelper = helper;
                    SortEmotionsBinding item5 = binding;
                    Intrinsics.checkNotNull(item5);
                    // Attach the drag-and-drop helper to the list
                    RecyclerView target = item5.emotionsList;
                    helper.attachToRecyclerView(target);
                    // Created lazily on first access from this fragment's view model store, using
                    // the Hilt-aware factory below.
                    GetEmotionsViewModel emotionsViewModel = (GetEmotionsViewModel) viewModel.getValue();
                    LifecycleOwner owner = getViewLifecycleOwner();
                    CallbackLambda callback = new CallbackLambda(13, this);
                    DelegatingObserver observer = new DelegatingObserver(callback, 8);
                    // Observed with the view lifecycle owner rather than the fragment, so the
                    // subscription is bound to this view's lifetime and a new one is made each
                    // time the view is created.
                    emotionsViewModel.matchedEmotions.observe(owner, observer);
                    FragmentActivity activity = requireActivity();
                    // Only MainActivity gets a listener, and onDestroyView clears it
                    // so the activity does not keep calling into this fragment after its view is
                    // gone.
                    if (activity instanceof MainActivity) {
                        ((MainActivity) activity).setClickListener(new ActionClickListener(9, this));
                    }

                    return root;
                }
            }
        }
        // The resource name of the first missing id is put into the message to show which child
        // view is absent from the layout.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        FragmentActivity activity = requireActivity();
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).setClickListener(null);
        }

        // Dropped after super.onDestroyView so nothing keeps the old view tree; updateEmotions
        // called after this fails its null check.
        binding = null;
    }

    @Override
    public final Context getContext() {
        // Returns null only when the base context is gone and the flag is false; otherwise the
        // Hilt wrapper is returned, building it first if needed.
        if (super.getContext() == null && !isLayoutRtl) {
            return null;
        }
        initializeComponentContext();
        return componentManager;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned around a Hilt context wrapper built from this fragment, so views inflated through
        // it get that context rather than the plain host one.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        // Both onAttach overloads share this flag, so the database is fetched from the singleton
        // component only once even if both run.
        if (!this.injected) {
            this.injected = true;
            this.dataBaseHandler = (EmotionDatabase) ((ActivityComponent) generatedComponent())
                    .singletonComponent.dataBaseHandlerProvider.get();
        }

    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.componentManager;
        // A second attach is allowed only when the existing wrapper resolves to the same activity;
        // any other activity fails this state check.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            this.dataBaseHandler = (EmotionDatabase) ((ActivityComponent) generatedComponent())
                    .singletonComponent.dataBaseHandlerProvider.get();
        }

    }

    /**
     * Runs only while componentManager is null, so the wrapper and flag are fixed at the first
     * attach and later calls are no-ops.
     */
    public final void initializeComponentContext() {
        if (this.componentManager == null) {
            Context context = super.getContext();
            this.componentManager = FragmentComponentManager.createContextWrapper(context, this);
            this.isLayoutRtl = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the unlocked read skips synchronization once the manager exists,
        // and the second check inside the lock stops two threads from each creating one.
        if (this.generatedComponentHolder == null) {
            synchronized (this.componentLock) {
                if (this.generatedComponentHolder == null) {
                    this.generatedComponentHolder = new FragmentComponentManager(this);
                }
            }
        }

        return this.generatedComponentHolder.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the base factory so view models obtained through the lazy property above can be
        // built by Hilt.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * The A–Z, Z–A and default branches sort the given list in place, so the caller's list is
     * reordered. The custom-order branch shows emotions in the order received. Requires a live view,
     * because binding is read.
     */
    public final void updateEmotions(List emotions) {
        SortEmotionsBinding item = binding;
        Intrinsics.checkNotNull(item);
        // The branch follows the button checked at the moment a list arrives, not the saved
        // preference value.
        int checkedButtonId = item.toggleGroup.getCheckedButtonId();
        switch (checkedButtonId) {
            case 2131361944:
                // Lists of size 0 or 1 skip sorting and go straight to the adapter.
                if (emotions.size() > 1) {
                    CollectionsKt.sortWith(emotions, new EmotionComparator(7));
                }

                EmotionListAdapter firstAdapter = this.getAdapter();
                // The adapter takes the list object as given, and notifyDataSetChanged rebinds
                // every row rather than animating individual changes.
                firstAdapter.items = emotions;
                firstAdapter.notifyDataSetChanged();
                break;
            case 2131362108:
                // No comparator is applied here, so rows appear in the order the observed list
                // delivers, including any drag-made order.
                EmotionListAdapter secondAdapter = this.getAdapter();
                secondAdapter.items = emotions;
                secondAdapter.notifyDataSetChanged();
                break;
            case 2131362318:
                // Z–A, as the stored order 2 that this button stands for.
                if (emotions.size() > 1) {
                    CollectionsKt.sortWith(emotions, new EmotionComparator(8));
                }

                EmotionListAdapter thirdAdapter = this.getAdapter();
                thirdAdapter.items = emotions;
                thirdAdapter.notifyDataSetChanged();
                break;
            default:
                // Reached when no button is checked (the group reports no id) or an unlisted id is
                // checked; it uses the same comparator as the 2131362318 branch.
                if (emotions.size() > 1) {
                    CollectionsKt.sortWith(emotions, new EmotionComparator(8));
                }

                EmotionListAdapter defaultAdapter = this.getAdapter();
                defaultAdapter.items = emotions;
                defaultAdapter.notifyDataSetChanged();
        }

    }

    public final EmotionListAdapter getAdapter() {
        EmotionListAdapter current = this.adapter;
        // Throws before onCreateView has created the adapter; after that the instance is kept
        // across view recreation until it is replaced by the next onCreateView.
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        return current;
    }
}
