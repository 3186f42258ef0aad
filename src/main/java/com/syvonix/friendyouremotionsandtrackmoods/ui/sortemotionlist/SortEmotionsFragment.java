package com.syvonix.friendyouremotionsandtrackmoods.ui.sortemotionlist;

import component.ComponentProvider;

import collections.ListSorter;

import app.ui.ActivityComponent;

import runtime.Intrinsics;
import runtime.Reflection;

import app.emotion.EmotionListAdapter;
import app.emotion.ButtonCheckedListener;
import app.emotion.DelegatingObserver;

import app.work.CallbackLambda;

import listeners.ActionClickListener;

import app.journal.EmotionDatabase;

import biometric.BiometricHost;

import emoji.EmojiTextUtils;

import gesture.TouchGestureDetector;

import recyclerview.Dimens;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.measurement.e1_2;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.syvonix.friendyouremotionsandtrackmoods.ui.home.GetEmotionsViewModel;

import delegate.Lazy;

import itemtouch.ItemTouchHelper;
import itemtouch.ChildAttachStateListener;
import itemtouch.RecoverAnimation;
import itemtouch.TouchViewUtil;
import itemtouch.ItemTouchHelperGestureListener;

import comparators.EmotionComparator;

import sorting.ItemTouchCallback;
import sorting.ActivityEntryPoint;
import sorting.FragmentLambda;

import display.ColorContrast;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.h_2;

import java.util.ArrayList;
import java.util.List;

public final class SortEmotionsFragment extends Fragment implements ComponentProvider {
    public e1_2 binding;
    public EmotionListAdapter adapter;
    public EmotionDatabase dataBaseHandler;
    public h_2 componentManager;
    public boolean isLayoutRtl;
    public volatile FragmentComponentManager generatedComponentHolder;
    public final Object componentLock = new Object();
    public boolean injected = false;

    // Used to retrieve and display the saved moods list
    public final Lazy viewModel = com.bumptech.glide.c.e(this,
            Reflection.getOrCreateKotlinClass(GetEmotionsViewModel.class), new FragmentLambda(this, 0),
            new FragmentLambda(this, 1), new FragmentLambda(this, 2));
    public ItemTouchHelper itemTouchHelper;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(2131558503, container, false);
        // Look up the required child views; the first one missing is reported below
        int missingId;
        if ((MaterialButton) com.bumptech.glide.e_2.h(view, 2131361944) == null) {
            missingId = 2131361944;
        } else if ((MaterialButton) com.bumptech.glide.e_2.h(view, 2131362108) == null) {
            missingId = 2131362108;
        } else {
            RecyclerView emotionsList = (RecyclerView) com.bumptech.glide.e_2.h(view, 2131362205);
            if (emotionsList == null) {
                missingId = 2131362205;
            } else if ((MaterialButton) com.bumptech.glide.e_2.h(view, 2131362318) == null) {
                missingId = 2131362318;
            } else {
                MaterialButtonToggleGroup sortGroup = (MaterialButtonToggleGroup) com.bumptech.glide.e_2.h(view,
                        2131362718);
                if (sortGroup == null) {
                    missingId = 2131362718;
                } else {
                    ConstraintLayout root = (ConstraintLayout) view;
                    this.binding = new e1_2(root, emotionsList, sortGroup);
                    Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                    e1_2 item = binding;
                    Intrinsics.checkNotNull(item);
                    // Check the button matching the saved list order
                    int order = EmojiTextUtils.getPreferences(requireContext())
                            .getInt("PREFERENCES_EMOTION_LIST_ORDER", 3);
                    int checkedId = 2131361944;
                    if (order == 2) {
                        checkedId = 2131362318;
                    } else if (order == 3) {
                        checkedId = 2131362108;
                    }
                    ((MaterialButtonToggleGroup) item.p).d(checkedId, true);
                    e1_2 item2 = binding;
                    Intrinsics.checkNotNull(item2);
                    // React when another sort order is chosen
                    ButtonCheckedListener onButtonChecked = new ButtonCheckedListener(4, this);
                    ((MaterialButtonToggleGroup) item2.p).a(onButtonChecked);
                    EmotionDatabase database = this.dataBaseHandler;
                    // dataBaseHandler is injected in onAttach, so it is set before the view is
                    // created; reaching this branch throws.
                    if (database == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("dataBaseHandler");
                        throw null;
                    }
                    adapter = new EmotionListAdapter(database, this);
                    requireContext();
                    LinearLayoutManager manager = new LinearLayoutManager(1);
                    manager.e1(1);
                    e1_2 item3 = binding;
                    Intrinsics.checkNotNull(item3);
                    ((RecyclerView) item3.o).setLayoutManager(manager);
                    e1_2 item4 = binding;
                    Intrinsics.checkNotNull(item4);
                    ((RecyclerView) item4.o).setAdapter(getAdapter());
                    ItemTouchHelper helper = new ItemTouchHelper(new ItemTouchCallback(getAdapter()));
                    itemTouchHelper = helper;
                    e1_2 item5 = binding;
                    Intrinsics.checkNotNull(item5);
                    // Attach the drag-and-drop helper to the list
                    RecyclerView previous = helper.recyclerView;
                    RecyclerView target = (RecyclerView) item5.o;
                    // The helper is re-wired only when it targets a different list; attaching
                    // again to the same RecyclerView leaves its listeners and state untouched.
                    if (previous != target) {
                        ChildAttachStateListener touchListener = helper.onItemTouchListener;
                        // Before moving to a new list, every listener, decoration, pending
                        // animation, velocity tracker and gesture detector is removed from the old
                        // one, so the old list stops forwarding touches to this helper.
                        if (previous != null) {
                            previous.X(helper);
                            RecyclerView attached = helper.recyclerView;
                            attached.C.remove(touchListener);
                            if (attached.D == touchListener) {
                                attached.D = null;
                            }
                            ArrayList attachListeners = helper.recyclerView.O_3;
                            if (attachListeners != null) {
                                attachListeners.remove(helper);
                            }
                            ArrayList recoverAnimations = helper.recoverAnimations;
                            for (int index = recoverAnimations.size() - 1; index >= 0; index--) {
                                RecoverAnimation animation = (RecoverAnimation) recoverAnimations.get(0);
                                animation.valueAnimator.cancel();
                                TouchViewUtil.clearView(animation.viewHolder);
                            }
                            recoverAnimations.clear();
                            helper.overdrawChild = null;
                            VelocityTracker tracker = helper.velocityTracker;
                            if (tracker != null) {
                                tracker.recycle();
                                helper.velocityTracker = null;
                            }
                            ItemTouchHelperGestureListener oldGestureListener = helper.gestureListener;
                            if (oldGestureListener != null) {
                                oldGestureListener.shouldReactToLongPress = false;
                                helper.gestureListener = null;
                            }
                            if (helper.gestureDetector != null) {
                                helper.gestureDetector = null;
                            }
                        }
                        // Swipe thresholds and touch slop are read from the new list's resources
                        // and context, so they follow that list's display density.
                        helper.recyclerView = target;
                        Resources resources = target.getResources();
                        helper.swipeEscapeVelocity = resources.getDimension(
                                Dimens.item_touch_helper_swipe_escape_velocity);
                        helper.maxSwipeVelocity = resources.getDimension(
                                Dimens.item_touch_helper_swipe_escape_max_velocity);
                        helper.slop = ViewConfiguration.get(helper.recyclerView.getContext()).getScaledTouchSlop();
                        helper.recyclerView.g(helper);
                        helper.recyclerView.C.add(touchListener);
                        RecyclerView attached = helper.recyclerView;
                        // The attach-state listener list is created on demand, so it may still be
                        // null when the first helper attaches.
                        if (attached.O_3 == null) {
                            attached.O_3 = new ArrayList<>();
                        }
                        attached.O_3.add(helper);
                        helper.gestureListener = new ItemTouchHelperGestureListener(helper);
                        Context helperContext = helper.recyclerView.getContext();
                        ItemTouchHelperGestureListener gestureListener = helper.gestureListener;
                        helper.gestureDetector = new TouchGestureDetector(helperContext, gestureListener);
                    }
                    GetEmotionsViewModel emotionsViewModel = (GetEmotionsViewModel) viewModel.getValue();
                    LifecycleOwner owner = getViewLifecycleOwner();
                    CallbackLambda callback = new CallbackLambda(13, this);
                    DelegatingObserver observer = new DelegatingObserver(callback, 8);
                    // The observer is tied to the view lifecycle, so list updates stop once the
                    // view is destroyed and binding has been cleared.
                    emotionsViewModel.matchedEmotions.observe(owner, observer);
                    FragmentActivity activity = requireActivity();
                    // Only a BiometricHost activity gets a listener, and onDestroyView clears it
                    // so the activity does not keep calling into this fragment after its view is
                    // gone.
                    if (activity instanceof BiometricHost) {
                        ((BiometricHost) activity).listener = new ActionClickListener(9, this);
                    }

                    return root;
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        FragmentActivity activity = requireActivity();
        if (activity instanceof BiometricHost) {
            ((BiometricHost) activity).listener = null;
        }

        // After this, any use of binding fails its null check, including updateEmotions.
        binding = null;
    }

    @Override
    public final Context getContext() {
        // This returns null only when there is no host context and isLayoutRtl is false. In every
        // other case callers get componentManager instead of the host context.
        if (super.getContext() == null && !isLayoutRtl) {
            return null;
        }
        initializeComponentContext();
        return componentManager;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned around an h_2 built from this fragment, so views inflated through
        // it get that context rather than the plain host one.
        return inflater.cloneInContext(new h_2(inflater, this));
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        // Both onAttach overloads may run for one attach; the injected flag makes the database
        // lookup happen only once per fragment instance.
        if (!this.injected) {
            this.injected = true;
            this.dataBaseHandler = (EmotionDatabase) ((ActivityComponent) (ActivityEntryPoint) getGeneratedComponent())
                    .singletonComponent.dataBaseHandlerProvider.get();
        }

    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        h_2 wrapper = this.componentManager;
        // Once componentManager exists, attaching to a different activity fails this check, so the
        // fragment must not outlive its activity.
        com.bumptech.glide.d_2.a(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            this.dataBaseHandler = (EmotionDatabase) ((ActivityComponent) (ActivityEntryPoint) getGeneratedComponent())
                    .singletonComponent.dataBaseHandlerProvider.get();
        }

    }

    /**
     * The context is captured only on the first call. Later attaches reuse the same
     * componentManager and isLayoutRtl value.
     */
    public final void initializeComponentContext() {
        if (this.componentManager == null) {
            Context context = super.getContext();
            this.componentManager = new h_2(context, this);
            this.isLayoutRtl = ColorContrast.isRtl(super.getContext());
        }
    }

    @Override
    public final Object getGeneratedComponent() {
        // Double-checked locking: the volatile field plus componentLock make sure only one
        // FragmentComponentManager is ever created, even with concurrent callers.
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
        return com.bumptech.glide.e_2.m(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Only two branches sort, and they sort the given list in place, so the caller's list is
     * reordered. The other two branches show emotions in the order received. Requires a live view,
     * because binding is read.
     */
    public final void updateEmotions(List emotions) {
        e1_2 item = binding;
        Intrinsics.checkNotNull(item);
        int checkedButtonId = ((MaterialButtonToggleGroup) item.p).getCheckedButtonId();
        switch (checkedButtonId) {
            case 2131361944:
                // Sorting is skipped for empty and single-item lists.
                if (emotions.size() > 1) {
                    ListSorter.sortWith(emotions, new EmotionComparator(7));
                }

                EmotionListAdapter firstAdapter = this.getAdapter();
                firstAdapter.items = emotions;
                firstAdapter.refresh();
                break;
            case 2131362108:
                EmotionListAdapter secondAdapter = this.getAdapter();
                secondAdapter.items = emotions;
                secondAdapter.refresh();
                break;
            case 2131362318:
                EmotionListAdapter thirdAdapter = this.getAdapter();
                thirdAdapter.items = emotions;
                thirdAdapter.refresh();
                break;
            // This also covers the case where no toggle button is checked, which sorts with
            // comparator 8.
            default:
                if (emotions.size() > 1) {
                    ListSorter.sortWith(emotions, new EmotionComparator(8));
                }

                EmotionListAdapter defaultAdapter = this.getAdapter();
                defaultAdapter.items = emotions;
                defaultAdapter.refresh();
        }

    }

    /**
     * This throws until onCreateView has built the adapter.
     */
    public final EmotionListAdapter getAdapter() {
        EmotionListAdapter current = this.adapter;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        return current;
    }
}
