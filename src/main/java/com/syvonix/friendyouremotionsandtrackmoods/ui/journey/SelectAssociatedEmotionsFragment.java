/*
 * Shows a list of emotions inside a scroll view and updates it from the matchedEmotions LiveData
 * of GetEmotionsViewModel. The list adapter is given AddJourneyEntryViewModel. Its add menu item
 * opens an activity from IntentFactory when the database reports that emotion setup is needed;
 * otherwise it opens a premium offer dialog. As in JourneyFragment, both onAttach overloads wrap
 * the context through Hilt's FragmentComponentManager and inject the EmotionDatabase once before
 * any menu action reads it.
 */
package com.syvonix.friendyouremotionsandtrackmoods.ui.journey;

import dagger.hilt.internal.GeneratedComponentManager;

import app.work.CallbackLambda;

import app.ui.ActivityComponent;

import app.calendar.ui.RecyclerBinding;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import app.emotion.EmotionListAdapter;
import app.emotion.DelegatingObserver;

import dagger.hilt.android.flags.FragmentGetContextFix;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBindings;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syvonix.friendyouremotionsandtrackmoods.R;
import com.syvonix.friendyouremotionsandtrackmoods.ui.home.GetEmotionsViewModel;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;

import app.emotions.ui.ActivityViewModelSource;

import app.util.IntentFactory;

import app.journal.EmotionDatabase;

import app.premium.ui.PremiumOfferDialogFragment;

import kotlin.Lazy;

/**
 * Hilt wiring is done by hand: a lazily built context wrapper, a double-checked component manager
 * and a one-time field injection.
 */
public final class SelectAssociatedEmotionsFragment extends Fragment implements GeneratedComponentManager {
    /**
     * Created once by injectIfNeeded; onAttach(Activity) checks that it belongs to the same
     * activity before reuse.
     */
    public ContextWrapper componentManager;
    /**
     * Holds the FragmentGetContextFix flag; when true, getContext returns the wrapper even after
     * detach.
     */
    public boolean hiltInjected;
    /**
     * Volatile so the double-checked creation in generatedComponent is seen fully built by other
     * threads.
     */
    public volatile FragmentComponentManager fragmentComponentManager;
    public EmotionDatabase dataBaseHandler;
    /**
     * Valid only between onCreateView and onDestroyView.
     */
    public RecyclerBinding binding;
    /**
     * Set in onCreateView and not cleared when the view is destroyed.
     */
    public EmotionListAdapter adapter;
    public final Object componentManagerLock = new Object();
    /**
     * Shared by both onAttach overloads so the database is fetched only once.
     */
    public boolean injected = false;
    /**
     * The ActivityViewModelSource variants 0, 2 and 1 fill ViewModelLazy's store, factory and
     * creation-extras slots, in that order.
     */
    public final Lazy getEmotionsViewModel$delegate = new ViewModelLazy(
            Reflection.getOrCreateKotlinClass(GetEmotionsViewModel.class),
            new ActivityViewModelSource(this, 0),
            new ActivityViewModelSource(this, 2),
            new ActivityViewModelSource(this, 1));
    /**
     * Variants 3, 5 and 4 fill the same three slots for AddJourneyEntryViewModel.
     */
    public final Lazy addJourneyEntryViewModel$delegate = new ViewModelLazy(
            Reflection.getOrCreateKotlinClass(AddJourneyEntryViewModel.class),
            new ActivityViewModelSource(this, 3),
            new ActivityViewModelSource(this, 5),
            new ActivityViewModelSource(this, 4));

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentManager = this.componentManager;
        // Throws IllegalStateException if the fragment is re-attached to a different activity than
        // the one its wrapper was built for.
        Preconditions.checkState(componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectIfNeeded();
        if (!injected) {
            injected = true;
            dataBaseHandler = (EmotionDatabase) ((ActivityComponent) generatedComponent()).singletonComponent.dataBaseHandlerProvider.get();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        injectIfNeeded();
        // Whichever onAttach overload runs first performs the injection.
        if (!injected) {
            injected = true;
            dataBaseHandler = (EmotionDatabase) ((ActivityComponent) generatedComponent()).singletonComponent.dataBaseHandlerProvider.get();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so onPrepareOptionsMenu and onOptionsItemSelected are called for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View viewInflate = inflater.inflate(2131558493, container, false);
        // A null result means the layout lacks the list, which ends in the exception at the bottom
        // of this method.
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(viewInflate, 2131362205);
        if (recyclerView != null) {
            NestedScrollView nestedScrollView = (NestedScrollView) viewInflate;
            this.binding = new RecyclerBinding(nestedScrollView, recyclerView);
            Intrinsics.checkNotNullExpressionValue(nestedScrollView, "getRoot(...)");
            // The first access here creates the view model the adapter works with.
            AddJourneyEntryViewModel addJourneyEntryViewModel = (AddJourneyEntryViewModel) addJourneyEntryViewModel$delegate.getValue();
            this.adapter = new EmotionListAdapter(addJourneyEntryViewModel);
            // Throws IllegalStateException when the fragment is not attached; the returned context
            // is unused.
            requireContext();
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            RecyclerBinding recyclerBinding = this.binding;
            Intrinsics.checkNotNull(recyclerBinding);
            recyclerBinding.recyclerView.setLayoutManager(linearLayoutManager);
            RecyclerBinding recyclerBinding2 = this.binding;
            Intrinsics.checkNotNull(recyclerBinding2);
            EmotionListAdapter emotionListAdapter = this.adapter;
            if (emotionListAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
            recyclerBinding2.recyclerView.setAdapter(emotionListAdapter);
            // The first access creates the emotions view model.
            GetEmotionsViewModel getEmotionsViewModel = (GetEmotionsViewModel) getEmotionsViewModel$delegate.getValue();
            // Observing with the view's lifecycle stops delivery once the view is destroyed, so a
            // callback does not outlive the binding.
            LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
            CallbackLambda callback = new CallbackLambda(6, this);
            // CallbackLambda variant 6 receives each matchedEmotions value through the
            // DelegatingObserver.
            DelegatingObserver observer = new DelegatingObserver(callback, 5);
            getEmotionsViewModel.matchedEmotions.observe(viewLifecycleOwner, observer);
            return nestedScrollView;
        }
        // Names the missing view by its resource name to make a broken layout easy to spot.
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(2131362205)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // Only the add item is handled; every other item returns false.
        if (item.getItemId() != 2131361881) {
            return false;
        }
        EmotionDatabase emotionDatabase = this.dataBaseHandler;
        if (emotionDatabase == null) {
            // Throws UninitializedPropertyAccessException when the menu is used before attach.
            Intrinsics.throwUninitializedPropertyAccessException("dataBaseHandler");
            throw null;
        }
        // When setup is needed, the activity is started from IntentFactory with id 0. Otherwise
        // the premium dialog is shown with type 1 and isOffer false as a child of this fragment.
        if (emotionDatabase.needsEmotionSetup(requireContext())) {
            startActivity(IntentFactory.createIntent(0L, requireContext()));
            return true;
        }
        PremiumOfferDialogFragment premiumOfferDialogFragment = new PremiumOfferDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        bundle.putBoolean("isOffer", false);
        premiumOfferDialogFragment.setArguments(bundle);
        premiumOfferDialogFragment.show(getChildFragmentManager(), "TYPE_ALREADY_ADDED_EMOTIONS_2");
        return true;
    }

    @Override
    public final void onPrepareOptionsMenu(Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        // The add item is made visible each time the menu is prepared.
        menu.findItem(R.id.action_add).setVisible(true);
    }

    @Override
    public final Object generatedComponent() {
        // The lock is taken only while the manager is still null, and the inner check stops a
        // second creation.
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

    public final void injectIfNeeded() {
        // Runs at most once; later calls reuse the first wrapper and flag.
        if (componentManager == null) {
            Context context = super.getContext();
            componentManager = FragmentComponentManager.createContextWrapper(context, this);
            hiltInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Before attach this returns null unless the FragmentGetContextFix flag was true;
        // otherwise it returns the Hilt wrapper.
        if (super.getContext() == null && !this.hiltInjected) {
            return null;
        }
        injectIfNeeded();
        return this.componentManager;
    }
}
