/*
 * Builds a screen around one stored emotion record. onCreate inflates the calendar layout, checks
 * that each required child view exists and wraps them in a CalendarLayoutBinding. It then sets up
 * the toolbar, two emoji lists and a bar chart, passes the EMOTION_ID_EXTRA id to
 * EmotionActivityViewModel and launches a coroutine that loads the record. Hilt wiring is done by
 * hand through a lazily built ActivityComponentManager, whose SavedStateHandleHolder is filled in
 * onCreateInternal and cleared in onDestroy. The options menu, the one-time delayed task in
 * onResume and the fade in showView all read binding, so they rely on onCreate having finished
 * first.
 */
package com.syvonix.friendyouremotionsandtrackmoods.ui.emotions;

import app.calendar.ui.CalendarLayoutBinding;

import app.emotion.ClearStateListener;
import app.emotion.EmotionActivityProvider;
import app.emotion.EmotionActivityTask;
import app.emotion.EmotionObserverLambda;
import app.emotion.EmotionRecordLoader;
import app.emotion.FunctionObserver;
import app.emotion.EmotionInfoClickListener;
import app.emotion.ViewRevealListener;

import app.emotions.ui.EmojiAdapter;

import app.info.sheet.InfoBottomSheetFragment;
import app.info.sheet.InfoSheetType;

import app.journal.EmotionCallbacks;
import app.journal.EmotionDatabase;
import app.journal.EmotionsData;

import app.ui.ActivityInjector;

import biometric.BiometricLoginBaseActivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.LinearInterpolator;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.util.EmojiTextUtils;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;
import com.syvonix.friendyouremotionsandtrackmoods.R;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Acts both as an EmotionCallbacks, whose two callbacks do nothing here, and as a
 * GeneratedComponentManager, whose generatedComponent() delegates to the lazily created component
 * manager. After construction this class itself assigns componentManager, measurementHelper,
 * binding, firstDayOfWeek, both EmojiAdapter fields and currentAnimator.
 */
public final class EmotionActivity extends BiometricLoginBaseActivity implements EmotionCallbacks, GeneratedComponentManager {
    /**
     * Passed as the selector argument to the EmotionActivityProvider in the factory slot, to
     * FunctionObserver and to the prevButton EmotionInfoClickListener, so changing this constant
     * changes all three call sites at once. EmotionActivityTask in onResume gets a literal 0
     * instead and is not tied to this constant.
     */
    public static final int DEFAULT_INDEX = 0;
    /**
     * Null unless the application implements GeneratedComponentManager.
     */
    public SavedStateHandleHolder measurementHelper;
    /**
     * Assigned once in onCreate, after every required view has been found. It stays null before
     * that, and for good if the layout check throws. Each reader copies it into a local and throws
     * UninitializedPropertyAccessException when that copy is null, so onResume or showView
     * reaching it before onCreate completes fails at the read itself rather than deeper in.
     */
    public CalendarLayoutBinding binding;
    /**
     * Holds the view model lookup. Nothing is created until getViewModel() first calls getValue(),
     * and after that the same instance is returned. The constructor passes the producers in
     * ViewModelLazy's slot order: store producer, factory producer, then creation-extras producer.
     */
    public final ViewModelLazy viewModelLazy;
    public boolean injected;
    /**
     * Volatile so that the unlocked first check in getComponentManager sees a fully constructed
     * manager once another thread has published it. Without it, that check could hand out an
     * object whose construction is not yet visible.
     */
    public volatile ActivityComponentManager componentManager;
    /**
     * Monitor used only by getComponentManager. It is final and is the first field the constructor
     * assigns, so it exists before any thread can synchronize on it.
     */
    public final Object lock;
    /**
     * Starts at 1 and is overwritten in onCreate with the value read from the
     * MaterialCalendarView. Before onCreate it reflects only this constructor default, not the
     * calendar's setting.
     */
    public int firstDayOfWeek;
    /**
     * Created in onCreate and set on the day list. The field and the RecyclerView share one
     * instance, so anything done through this field affects that list.
     */
    public EmojiAdapter primaryAdapter;
    /**
     * Same arrangement as primaryAdapter but set on the month list. The two are separate
     * EmojiAdapter instances.
     */
    public EmojiAdapter secondaryAdapter;
    public app.emotion.EmotionListAdapter triggerAdapter;
    public EmotionDatabase dataBaseHandler;
    /**
     * showView treats a non-null value as a fade still under way. In that case it only swaps this
     * animator's listener for a ViewRevealListener instead of starting another fade. Within this
     * class only showView assigns it.
     */
    public ViewPropertyAnimator currentAnimator;

    /**
     * Sets up only lazy pieces. Nothing here touches views, the component manager or the view
     * model, because the activity's base context is attached only after construction.
     */
    public EmotionActivity() {
        super();

        // Assigned before anything else, so the monitor exists before any call to
        // getComponentManager can run.
        lock = new Object();
        injected = false;
        // Registering here means ActivityInjector is called back when the activity's context
        // becomes available, which is after this constructor has returned.
        addOnContextAvailableListener(new ActivityInjector(this, 1));
        // This instance, built with DEFAULT_INDEX, fills the factory slot of the ViewModelLazy
        // below. The instances built with 1 and 2 fill the store slot and the creation-extras
        // slot.
        EmotionActivityProvider factoryProducer = new EmotionActivityProvider(this, DEFAULT_INDEX);
        // Each producer is invoked only when getValue() runs. The store, factory and extras are
        // therefore taken from the activity as it is at that moment, not during construction.
        viewModelLazy = new ViewModelLazy(
                Reflection.getOrCreateKotlinClass(EmotionActivityViewModel.class),
                new EmotionActivityProvider(this, 1),
                factoryProducer,
                new EmotionActivityProvider(this, 2)
        );
        // Placeholder until onCreate replaces it with the calendar view's first day of week.
        firstDayOfWeek = 1;
    }

    // Lazily created with double-checked locking.
    public final ActivityComponentManager getComponentManager() {
        // Fast path: once the manager exists, callers read the volatile field and skip locking
        // entirely.
        if (componentManager == null) {
            Object lock = this.lock;
            synchronized (lock) {
                // Checked again under the lock because another thread may have created the manager
                // between the first check and entering the block. The re-check means at most one
                // manager is ever assigned to this activity.
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager((Activity) this);
                }
            }
        }
        // Non-null on every path by this point, since either the fast path saw a manager or the
        // locked block ensured one.
        return componentManager;
    }

    /**
     * The first call resolves the lazy: it gets the ViewModelStore from the store producer and, if
     * no instance is stored, builds one through the factory and extras producers. Later calls,
     * including those after a configuration change, get the retained instance. The cast holds
     * because the lazy was declared for EmotionActivityViewModel in the constructor.
     */
    public final EmotionActivityViewModel getViewModel() {
        return (EmotionActivityViewModel) viewModelLazy.getValue();
    }

    /**
     * Called first thing in onCreate. The base class's onCreate therefore runs, and the
     * saved-state holder is captured, before this activity inflates any view or first calls
     * getViewModel.
     */
    public final void onCreateInternal(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When the application does not implement GeneratedComponentManager, measurementHelper
        // stays null and nothing below runs. onDestroy checks for that null.
        if (getApplication() instanceof GeneratedComponentManager) {
            // getComponentManager builds the manager on first use, so this call can be the point
            // where it is created.
            SavedStateHandleHolder holder = getComponentManager().getSavedStateHandleHolder();
            this.measurementHelper = holder;
            // The extras are set only when isInvalid() returns true. onDestroy clears the holder
            // whenever it exists.
            if (holder.isInvalid()) {
                this.measurementHelper.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    /**
     * Delegates to the component manager. The first call from anywhere creates that manager
     * through getComponentManager.
     */
    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public final void onChanged() {
    }

    @Override
    public final void onRemoved() {
    }

    /**
     * Wraps the base class's factory in Hilt's activity factory. The base factory is passed in, so
     * view models that Hilt does not provide can still be built by it.
     */
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Runs super.onCreate and captures the saved-state holder before any view is inflated or
        // any view model is requested.
        onCreateInternal(savedInstanceState);

        // Inflated with no parent and attachToRoot false, so the returned root is the layout's own
        // top view. setContentView installs it later, and no parent layout parameters are applied
        // here.
        View root = getLayoutInflater().inflate(R.layout.calendar_layout, null, false);

        // Every required view must be present; otherwise the missing one is reported below.
        int viewId = R.id.add_emotion_button;
        FloatingActionButton addButton = (FloatingActionButton) ViewBindings.findChildViewById(root, viewId);
        if (addButton != null) {
            viewId = R.id.start_date_picker_button;
            // Some views are looked up only to prove they exist and are not kept: this button, the
            // app bar, the date range label, the bar chart container, the month button, the
            // full-content scroll view, line2, the pin-note button, the horizontal scroll and the
            // four voices views other than the recycler. Removing any of them from the layout
            // still makes onCreate throw.
            if ((MaterialButton) ViewBindings.findChildViewById(root, viewId) != null) {
                viewId = R.id.left_panel;
                LinearLayout leftPanel = (LinearLayout) ViewBindings.findChildViewById(root, viewId);
                if (leftPanel != null) {
                    viewId = R.id.appbar;
                    if ((AppBarLayout) ViewBindings.findChildViewById(root, viewId) != null) {
                        viewId = R.id.right_panel;
                        LinearLayout rightPanel = (LinearLayout) ViewBindings.findChildViewById(root, viewId);
                        if (rightPanel != null) {
                            viewId = R.id.day_list;
                            RecyclerView dayList = (RecyclerView) ViewBindings.findChildViewById(root, viewId);
                            if (dayList != null) {
                                viewId = R.id.header_panel;
                                LinearLayout headerPanel = (LinearLayout) ViewBindings.findChildViewById(root, viewId);
                                if (headerPanel != null) {
                                    viewId = R.id.month_list;
                                    RecyclerView monthList = (RecyclerView) ViewBindings.findChildViewById(root, viewId);
                                    if (monthList != null) {
                                        viewId = R.id.month_name;
                                        MaterialTextView monthName = (MaterialTextView) ViewBindings.findChildViewById(root, viewId);
                                        if (monthName != null) {
                                            viewId = R.id.main_panel;
                                            ConstraintLayout mainPanel = (ConstraintLayout) ViewBindings.findChildViewById(root, viewId);
                                            if (mainPanel != null) {
                                                viewId = R.id.main_row;
                                                RelativeLayout mainRow = (RelativeLayout) ViewBindings.findChildViewById(root, viewId);
                                                if (mainRow != null) {
                                                    viewId = R.id.year_name;
                                                    MaterialTextView yearName = (MaterialTextView) ViewBindings.findChildViewById(root, viewId);
                                                    if (yearName != null) {
                                                        viewId = R.id.calendar_layout;
                                                        MaterialCardView calendarLayoutCard = (MaterialCardView) ViewBindings.findChildViewById(root, viewId);
                                                        if (calendarLayoutCard != null) {
                                                            viewId = R.id.date_range_label;
                                                            if ((MaterialTextView) ViewBindings.findChildViewById(root, viewId) != null) {
                                                                viewId = R.id.calendar;
                                                                MaterialCalendarView calendarView = (MaterialCalendarView) ViewBindings.findChildViewById(root, viewId);
                                                                if (calendarView != null) {
                                                                    viewId = R.id.collapsingToolbar;
                                                                    CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) ViewBindings.findChildViewById(root, viewId);
                                                                    if (collapsingToolbar != null) {
                                                                        viewId = R.id.date_panel;
                                                                        RelativeLayout datePanel = (RelativeLayout) ViewBindings.findChildViewById(root, viewId);
                                                                        if (datePanel != null) {
                                                                            viewId = R.id.done_button;
                                                                            MaterialButton doneButton = (MaterialButton) ViewBindings.findChildViewById(root, viewId);
                                                                            if (doneButton != null) {
                                                                                viewId = R.id.emotion_root;
                                                                                // Found as a plain View because only the nested
                                                                                // binding built from it is stored. The outer binding
                                                                                // receives that nested EmojiItem binding, not the
                                                                                // raw view.
                                                                                View emotionRootView = ViewBindings.findChildViewById(root, viewId);
                                                                                if (emotionRootView != null) {
                                                                                    CalendarLayoutBinding.EmojiItem emotionBinding = CalendarLayoutBinding.EmojiItem.bind(emotionRootView);
                                                                                    viewId = R.id.emotions_header;
                                                                                    MaterialTextView emotionsHeader = (MaterialTextView) ViewBindings.findChildViewById(root, viewId);
                                                                                    if (emotionsHeader != null) {
                                                                                        viewId = R.id.bar_chart2;
                                                                                        BarChart barChart2 = (BarChart) ViewBindings.findChildViewById(root, viewId);
                                                                                        if (barChart2 != null) {
                                                                                            viewId = R.id.bar_chart_container;
                                                                                            if (ViewBindings.findChildViewById(root, viewId) != null) {
                                                                                                viewId = R.id.date_back_button;
                                                                                                ImageButton dateBackButton = (ImageButton) ViewBindings.findChildViewById(root, viewId);
                                                                                                if (dateBackButton != null) {
                                                                                                    viewId = R.id.date_month_button;
                                                                                                    if ((MaterialButton) ViewBindings.findChildViewById(root, viewId) != null) {
                                                                                                        viewId = R.id.days_counter;
                                                                                                        MaterialTextView daysCounter = (MaterialTextView) ViewBindings.findChildViewById(root, viewId);
                                                                                                        if (daysCounter != null) {
                                                                                                            viewId = R.id.details_day_progress_bar;
                                                                                                            ProgressBar detailsDayProgressBar = (ProgressBar) ViewBindings.findChildViewById(root, viewId);
                                                                                                            if (detailsDayProgressBar != null) {
                                                                                                                // Given as a raw resource id rather than an R.id
                                                                                                                // constant. If the lookup fails, the exception
                                                                                                                // message still shows the name getResourceName
                                                                                                                // resolves for this number. The view found here
                                                                                                                // becomes scoreText.
                                                                                                                viewId = 2131362526;
                                                                                                                MaterialTextView scoreText = (MaterialTextView) ViewBindings.findChildViewById(root, viewId);
                                                                                                                if (scoreText != null) {
                                                                                                                    viewId = R.id.details_day_text;
                                                                                                                    MaterialTextView detailsDayText = (MaterialTextView) ViewBindings.findChildViewById(root, viewId);
                                                                                                                    if (detailsDayText != null) {
                                                                                                                        viewId = R.id.details_left_arrow_day_button;
                                                                                                                        ImageButton detailsLeftArrowDayButton = (ImageButton) ViewBindings.findChildViewById(root, viewId);
                                                                                                                        if (detailsLeftArrowDayButton != null) {
                                                                                                                            viewId = R.id.details_right_arrow_day_button;
                                                                                                                            ImageButton detailsRightArrowDayButton = (ImageButton) ViewBindings.findChildViewById(root, viewId);
                                                                                                                            if (detailsRightArrowDayButton != null) {
                                                                                                                                viewId = R.id.emotion_full_content;
                                                                                                                                if ((NestedScrollView) ViewBindings.findChildViewById(root, viewId) != null) {
                                                                                                                                    viewId = R.id.line2;
                                                                                                                                    if (ViewBindings.findChildViewById(root, viewId) != null) {
                                                                                                                                        viewId = R.id.note_header;
                                                                                                                                        MaterialTextView noteHeader = (MaterialTextView) ViewBindings.findChildViewById(root, viewId);
                                                                                                                                        if (noteHeader != null) {
                                                                                                                                            viewId = R.id.pin_note_button;
                                                                                                                                            if ((MaterialButton) ViewBindings.findChildViewById(root, viewId) != null) {
                                                                                                                                                viewId = R.id.period_toggle_group;
                                                                                                                                                MaterialButtonToggleGroup periodToggleGroup = (MaterialButtonToggleGroup) ViewBindings.findChildViewById(root, viewId);
                                                                                                                                                if (periodToggleGroup != null) {
                                                                                                                                                    viewId = R.id.scroll;
                                                                                                                                                    if ((HorizontalScrollView) ViewBindings.findChildViewById(root, viewId) != null) {
                                                                                                                                                        viewId = R.id.toolbar;
                                                                                                                                                        MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(root, viewId);
                                                                                                                                                        if (toolbar != null) {
                                                                                                                                                            viewId = R.id.voices_header;
                                                                                                                                                            if ((MaterialTextView) ViewBindings.findChildViewById(root, viewId) != null) {
                                                                                                                                                                viewId = R.id.voices_recycler_view;
                                                                                                                                                                RecyclerView voicesRecyclerView = (RecyclerView) ViewBindings.findChildViewById(root, viewId);
                                                                                                                                                                if (voicesRecyclerView != null) {
                                                                                                                                                                    viewId = R.id.voices_root;
                                                                                                                                                                    if (ViewBindings.findChildViewById(root, viewId) != null) {
                                                                                                                                                                        viewId = R.id.voices_save_button;
                                                                                                                                                                        if ((MaterialButton) ViewBindings.findChildViewById(root, viewId) != null) {
                                                                                                                                                                            viewId = R.id.voices_select_button;
                                                                                                                                                                            if ((MaterialButton) ViewBindings.findChildViewById(root, viewId) != null) {

                                                                                                                                                                                // The cast requires the layout's top view to be a
                                                                                                                                                                                // CoordinatorLayout. Any other root type fails here
                                                                                                                                                                                // with ClassCastException, after all lookups have
                                                                                                                                                                                // already passed.
                                                                                                                                                                                CoordinatorLayout rootLayout = (CoordinatorLayout) root;
                                                                                                                                                                                // Arguments are positional, and several neighbours
                                                                                                                                                                                // share a type: three LinearLayouts, three
                                                                                                                                                                                // RecyclerViews, six MaterialTextViews and three
                                                                                                                                                                                // ImageButtons. Swapping two of the same type still
                                                                                                                                                                                // compiles but binds fields to the wrong views, so
                                                                                                                                                                                // this order has to stay in step with the
                                                                                                                                                                                // constructor's parameter list.
                                                                                                                                                                                this.binding =
                                                                                                                                                                                        new CalendarLayoutBinding(
                                                                                                                                                                                                rootLayout,
                                                                                                                                                                                                addButton,
                                                                                                                                                                                                leftPanel,
                                                                                                                                                                                                rightPanel,
                                                                                                                                                                                                dayList,
                                                                                                                                                                                                headerPanel,
                                                                                                                                                                                                monthList,
                                                                                                                                                                                                monthName,
                                                                                                                                                                                                mainPanel,
                                                                                                                                                                                                mainRow,
                                                                                                                                                                                                yearName,
                                                                                                                                                                                                calendarLayoutCard,
                                                                                                                                                                                                calendarView,
                                                                                                                                                                                                collapsingToolbar,
                                                                                                                                                                                                datePanel,
                                                                                                                                                                                                doneButton,
                                                                                                                                                                                                emotionBinding,
                                                                                                                                                                                                emotionsHeader,
                                                                                                                                                                                                barChart2,
                                                                                                                                                                                                dateBackButton,
                                                                                                                                                                                                daysCounter,
                                                                                                                                                                                                detailsDayProgressBar,
                                                                                                                                                                                                detailsDayText,
                                                                                                                                                                                                detailsLeftArrowDayButton,
                                                                                                                                                                                                detailsRightArrowDayButton,
                                                                                                                                                                                                noteHeader,
                                                                                                                                                                                                periodToggleGroup,
                                                                                                                                                                                                toolbar,
                                                                                                                                                                                                voicesRecyclerView
                                                                                                                                                                                        );
                                                                                                                                                                                // The score text is not a constructor argument of the binding.
                                                                                                                                                                                this.binding.scoreLabel = scoreText;

                                                                                                                                                                                // Installed only after the binding is complete. If
                                                                                                                                                                                // any lookup had failed, the exception would have
                                                                                                                                                                                // stopped onCreate before any content view was set.
                                                                                                                                                                                setContentView(rootLayout);

                                                                                                                                                                                CalendarLayoutBinding binding = this.binding;
                                                                                                                                                                                // binding was assigned just above, so this branch is
                                                                                                                                                                                // not taken here. If that call returns, throw null still
                                                                                                                                                                                // ends the call with a NullPointerException. The
                                                                                                                                                                                // same holds for every later copy of this check.
                                                                                                                                                                                if (binding == null) {
                                                                                                                                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                                                                                    throw null;
                                                                                                                                                                                }
                                                                                                                                                                                // The toolbar becomes the support action bar. This
                                                                                                                                                                                // works only when the activity's theme supplies no
                                                                                                                                                                                // window action bar of its own; otherwise AppCompat
                                                                                                                                                                                // throws IllegalStateException here.
                                                                                                                                                                                setSupportActionBar(binding.toolbar);
                                                                                                                                                                                ActionBar actionBar = getSupportActionBar();
                                                                                                                                                                                if (actionBar != null) {
                                                                                                                                                                                    // Shows the up arrow. Its clicks arrive in
                                                                                                                                                                                    // onOptionsItemSelected as android.R.id.home, which
                                                                                                                                                                                    // finishes the activity.
                                                                                                                                                                                    actionBar.setDisplayHomeAsUpEnabled(true);
                                                                                                                                                                                }

                                                                                                                                                                                CalendarLayoutBinding calendarBinding = this.binding;
                                                                                                                                                                                if (calendarBinding == null) {
                                                                                                                                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                                                                                    throw null;
                                                                                                                                                                                }
                                                                                                                                                                                // Read once here. Later changes to the calendar's
                                                                                                                                                                                // first day of week are not copied into the field.
                                                                                                                                                                                this.firstDayOfWeek = calendarBinding.calendarView.getFirstDayOfWeek();

                                                                                                                                                                                // Each list gets a fresh EmojiAdapter on every
                                                                                                                                                                                // onCreate. After a recreation the fields point to
                                                                                                                                                                                // the new adapters attached to the new views.
                                                                                                                                                                                EmojiAdapter dayAdapter = new EmojiAdapter();
                                                                                                                                                                                this.primaryAdapter = dayAdapter;

                                                                                                                                                                                CalendarLayoutBinding dayListBinding = this.binding;
                                                                                                                                                                                if (dayListBinding == null) {
                                                                                                                                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                                                                                    throw null;
                                                                                                                                                                                }
                                                                                                                                                                                dayListBinding.dayList.setAdapter(dayAdapter);

                                                                                                                                                                                EmojiAdapter monthAdapter = new EmojiAdapter();
                                                                                                                                                                                this.secondaryAdapter = monthAdapter;

                                                                                                                                                                                CalendarLayoutBinding monthListBinding = this.binding;
                                                                                                                                                                                if (monthListBinding == null) {
                                                                                                                                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                                                                                    throw null;
                                                                                                                                                                                }
                                                                                                                                                                                monthListBinding.monthList.setAdapter(monthAdapter);

                                                                                                                                                                                CalendarLayoutBinding leftPanelBinding = this.binding;
                                                                                                                                                                                if (leftPanelBinding == null) {
                                                                                                                                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                                                                                    throw null;
                                                                                                                                                                                }
                                                                                                                                                                                // Starts the left panel fully transparent. showView
                                                                                                                                                                                // compares this alpha with exactly 0f, so it can
                                                                                                                                                                                // fade while the alpha stays at 0 and does nothing
                                                                                                                                                                                // once anything raises it.
                                                                                                                                                                                leftPanelBinding.leftPanel.setAlpha(0f);

                                                                                                                                                                                // First call to getViewModel in this activity
                                                                                                                                                                                // instance. This is where the ViewModelLazy
                                                                                                                                                                                // producers are invoked and the view model is
                                                                                                                                                                                // created or taken from the store.
                                                                                                                                                                                EmotionActivityViewModel viewModel = getViewModel();
                                                                                                                                                                                // The observer is tied to this activity's lifecycle,
                                                                                                                                                                                // so LiveData delivers values only while the
                                                                                                                                                                                // activity is at least started and drops the
                                                                                                                                                                                // observer when it is destroyed. It is registered
                                                                                                                                                                                // before the load below is launched.
                                                                                                                                                                                viewModel.emotion.observe(this, new FunctionObserver(new EmotionObserverLambda(this, 6), DEFAULT_INDEX));

                                                                                                                                                                                EmotionActivityViewModel loaderViewModel = getViewModel();
                                                                                                                                                                                // Falls back to 0L when the extra is missing. That 0
                                                                                                                                                                                // still becomes a non-null emotionId in the view
                                                                                                                                                                                // model, so the view model's reload in onRemoved
                                                                                                                                                                                // runs with id 0 instead of being skipped.
                                                                                                                                                                                long emotionId = getIntent().getLongExtra("EMOTION_ID_EXTRA", 0L);

                                                                                                                                                                                // Stored on the view model so its onRemoved handler
                                                                                                                                                                                // can reload the same record later. The launch below
                                                                                                                                                                                // also receives the id directly as an argument.
                                                                                                                                                                                loaderViewModel.emotionId = Long.valueOf(emotionId);
                                                                                                                                                                                // An empty context adds nothing, so the coroutine
                                                                                                                                                                                // runs on viewModelScope's own main-thread
                                                                                                                                                                                // dispatcher and is cancelled with that scope when
                                                                                                                                                                                // the view model is cleared. The view model outlives
                                                                                                                                                                                // configuration changes, so every onCreate,
                                                                                                                                                                                // including one after rotation, launches this load
                                                                                                                                                                                // again on the same view model.
                                                                                                                                                                                BuildersKt.launch(
                                                                                                                                                                                        ViewModelKt.getViewModelScope(loaderViewModel),
                                                                                                                                                                                        EmptyCoroutineContext.INSTANCE,
                                                                                                                                                                                        CoroutineStart.DEFAULT,
                                                                                                                                                                                        new EmotionRecordLoader(loaderViewModel, emotionId, null)
                                                                                                                                                                                );
                                                                                                                                                                                CalendarLayoutBinding prevButtonBinding = this.binding;
                                                                                                                                                                                if (prevButtonBinding == null) {
                                                                                                                                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                                                                                    throw null;
                                                                                                                                                                                }
                                                                                                                                                                                // The three navigation buttons share
                                                                                                                                                                                // EmotionInfoClickListener and differ only in the index
                                                                                                                                                                                // argument 0, 1 or 2.
                                                                                                                                                                                prevButtonBinding.prevButton.setOnClickListener(new EmotionInfoClickListener(this, DEFAULT_INDEX));
                                                                                                                                                                                CalendarLayoutBinding nextButtonBinding = this.binding;
                                                                                                                                                                                if (nextButtonBinding == null) {
                                                                                                                                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                                                                                    throw null;
                                                                                                                                                                                }
                                                                                                                                                                                nextButtonBinding.nextButton.setOnClickListener(new EmotionInfoClickListener(this, 1));
                                                                                                                                                                                CalendarLayoutBinding backButtonBinding = this.binding;
                                                                                                                                                                                if (backButtonBinding == null) {
                                                                                                                                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                                                                                    throw null;
                                                                                                                                                                                }
                                                                                                                                                                                backButtonBinding.backButton.setOnClickListener(new EmotionInfoClickListener(this, 2));
                                                                                                                                                                                CalendarLayoutBinding descriptionBinding = this.binding;
                                                                                                                                                                                if (descriptionBinding == null) {
                                                                                                                                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                                                                                    throw null;
                                                                                                                                                                                }
                                                                                                                                                                                // The chart is configured here with no data.
                                                                                                                                                                                // Description text, pinch zoom, bar shadows, grid
                                                                                                                                                                                // background, the x axis grid lines and the legend
                                                                                                                                                                                // are all switched off before any dataset exists.
                                                                                                                                                                                descriptionBinding.chart.getDescription().setEnabled(false);
                                                                                                                                                                                CalendarLayoutBinding pinchZoomBinding = this.binding;
                                                                                                                                                                                if (pinchZoomBinding == null) {
                                                                                                                                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                                                                                    throw null;
                                                                                                                                                                                }
                                                                                                                                                                                pinchZoomBinding.chart.setPinchZoom(false);
                                                                                                                                                                                CalendarLayoutBinding barShadowBinding = this.binding;
                                                                                                                                                                                if (barShadowBinding == null) {
                                                                                                                                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                                                                                    throw null;
                                                                                                                                                                                }
                                                                                                                                                                                barShadowBinding.chart.setDrawBarShadow(false);
                                                                                                                                                                                CalendarLayoutBinding gridBackgroundBinding = this.binding;
                                                                                                                                                                                if (gridBackgroundBinding == null) {
                                                                                                                                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                                                                                    throw null;
                                                                                                                                                                                }
                                                                                                                                                                                gridBackgroundBinding.chart.setDrawGridBackground(false);
                                                                                                                                                                                CalendarLayoutBinding gridLinesBinding = this.binding;
                                                                                                                                                                                if (gridLinesBinding == null) {
                                                                                                                                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                                                                                    throw null;
                                                                                                                                                                                }
                                                                                                                                                                                // Turns off only the x axis's own grid lines. The
                                                                                                                                                                                // left axis grid is switched off separately with its
                                                                                                                                                                                // other settings.
                                                                                                                                                                                gridLinesBinding.chart.getXAxis().setDrawGridLines(false);
                                                                                                                                                                                CalendarLayoutBinding legendBinding = this.binding;
                                                                                                                                                                                if (legendBinding == null) {
                                                                                                                                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                                                                                    throw null;
                                                                                                                                                                                }
                                                                                                                                                                                legendBinding.chart.getLegend().setEnabled(false);

                                                                                                                                                                                CalendarLayoutBinding xAxisBinding = this.binding;
                                                                                                                                                                                if (xAxisBinding == null) {
                                                                                                                                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                                                                                    throw null;
                                                                                                                                                                                }
                                                                                                                                                                                XAxis xAxis =
                                                                                                                                                                                        xAxisBinding.chart.getXAxis();

                                                                                                                                                                                // X labels sit under the bars. Granularity 1 with
                                                                                                                                                                                // granularity enabled keeps the label step at 1 or
                                                                                                                                                                                // more, so zooming never produces fractional label
                                                                                                                                                                                // positions. With entries at x = 0 through 6, labels
                                                                                                                                                                                // fall only on whole numbers.
                                                                                                                                                                                xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                                                                                                                                                                                xAxis.setGranularity(1.0f);
                                                                                                                                                                                xAxis.setGranularityEnabled(true);
                                                                                                                                                                                CalendarLayoutBinding leftAxisBinding = this.binding;
                                                                                                                                                                                if (leftAxisBinding == null) {
                                                                                                                                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                                                                                    throw null;
                                                                                                                                                                                }
                                                                                                                                                                                YAxis leftAxis =
                                                                                                                                                                                        leftAxisBinding.chart.getAxisLeft();
                                                                                                                                                                                // An anonymous subclass that overrides nothing, so
                                                                                                                                                                                // left-axis labels come from ValueFormatter's
                                                                                                                                                                                // inherited defaults.
                                                                                                                                                                                leftAxis.setValueFormatter(new ValueFormatter() { });
                                                                                                                                                                                leftAxis.setDrawGridLines(false);
                                                                                                                                                                                // Adds headroom above the tallest bar as a
                                                                                                                                                                                // percentage of the axis range. With the minimum
                                                                                                                                                                                // fixed at 0 and a highest value of 20, the range is
                                                                                                                                                                                // 20 and 35 percent adds 7, so the axis top lands at
                                                                                                                                                                                // 27.
                                                                                                                                                                                leftAxis.setSpaceTop(35.0f);
                                                                                                                                                                                // Fixes the bottom at zero, so bars grow from the
                                                                                                                                                                                // baseline even when every value is far above zero;
                                                                                                                                                                                // this floor also sets the range used by the
                                                                                                                                                                                // headroom above.
                                                                                                                                                                                leftAxis.setAxisMinimum(0f);
                                                                                                                                                                                CalendarLayoutBinding rightAxisBinding = this.binding;
                                                                                                                                                                                if (rightAxisBinding == null) {
                                                                                                                                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                                                                                    throw null;
                                                                                                                                                                                }
                                                                                                                                                                                // Hides the right axis, leaving the left axis as the
                                                                                                                                                                                // only value scale.
                                                                                                                                                                                rightAxisBinding.chart.getAxisRight().setEnabled(false);


                                                                                                                                                                                // The success path returns here. Only a failed
                                                                                                                                                                                // lookup falls through to the throw below.
                                                                                                                                                                                return;
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the stored id into a
        // full name of the form package:id/month_list, and the NullPointerException carries it out
        // of onCreate, so the activity never runs with a partial layout.
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(viewId));
    }

    /**
     * Inflates the menu_item menu into the supplied menu, and returning true lets it appear. The
     * parameter check throws at once if menu is null.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        getMenuInflater().inflate(R.menu.menu_item, menu);
        return true;
    }

    /**
     * super.onDestroy runs before the saved-state holder is cleared, so the base class's teardown
     * happens while the holder is still intact.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder holder = this.measurementHelper;
        if (holder != null) {
            holder.clear();
        }
    }

    /**
     * Three ids are handled here and answer true. Any other item goes to the base class, and its
     * answer is returned unchanged.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        int itemId = menuItem.getItemId();
        if (itemId == android.R.id.home) {
            finish();
        } else {
            if (menuItem.getItemId() == R.id.new_emotion) {
                // Reads the view model's current value without waiting. It is null until a record
                // has been posted to the LiveData.
                EmotionsData emotion = (EmotionsData) this.getViewModel().emotion.getValue();
                // A null record and a record whose createdId is 0 are treated alike: both leave
                // createdId at 0.
                long createdId = emotion != null ? emotion.createdId : 0L;
                Intent intent = new Intent(this, AddOrEditEmotionActivity.class);
                // The extra is added only for a non-zero id, so AddOrEditEmotionActivity finds no
                // EMOTION_ID_EXTRA at all in the null or 0 case. With a createdId of 42 it
                // receives 42 under the same key this activity reads in onCreate.
                if (createdId != 0L) {
                    intent.putExtra("EMOTION_ID_EXTRA", createdId);
                }
                startActivity(intent);
            } else if (menuItem.getItemId() == R.id.info) {
                InfoBottomSheetFragment fragment = new InfoBottomSheetFragment();
                // The sheet learns which info to show through its public infoType field, which is
                // set before show() is called.
                fragment.infoType = InfoSheetType.INFO_EMOTION_ACTIVITY;

                FragmentManager supportFragmentManager = getSupportFragmentManager();

                // Turns a null fragment manager into an immediate NullPointerException that names
                // the call.
                Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "getSupportFragmentManager(...)");
                // Shown with the tag InfoBottomSheet. show() commits a new transaction each time
                // this item is chosen.
                fragment.show(supportFragmentManager, "InfoBottomSheet");
            } else {
                // Unhandled items, including any added to the menu resource later, fall back to
                // the base class's handling.
                return super.onOptionsItemSelected(menuItem);
            }
        }
        return true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The preference defaults to false, so on a device where it was never saved the branch
        // runs once. Every later resume skips it.
        if (!EmojiTextUtils.getPreferences(this).getBoolean("PREFERENCES_FIRST_EDIT_EMOTION_INFO_SHOWN", false)) {
            // The flag is saved before the task is posted, so a quick second resume, or one after
            // the delay, finds it true and schedules nothing more. If the activity is gone before
            // the delay passes, the task may never run, yet the flag stays true.
            EmojiTextUtils.savePreference(this, "PREFERENCES_FIRST_EDIT_EMOTION_INFO_SHOWN", true);

            long delayMillis = 500L;

            CalendarLayoutBinding rootBinding = binding;
            if (rootBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // Posted through the coordinator root view, so EmotionActivityTask runs on the main
            // thread about 500 ms after this first resume.
            rootBinding.coordinatorRoot.postDelayed(new EmotionActivityTask(this, 0), delayMillis);

        }
        // Called on every resume, whether or not the first-run branch above was taken.
        app.notification.RatePrompt.showIfDue(this);
    }

    // Fades the view in while the left panel is still transparent.
    public final void showView(View view) {
        // A null view is rejected before any state is read.
        Intrinsics.checkNotNullParameter(view, "<this>");
        CalendarLayoutBinding panelBinding = binding;
        if (panelBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Exact comparison with 0f: the fade happens only while the left panel is still at the
        // alpha onCreate gave it. A panel at 0.01 or at 1 makes this call a no-op.
        if (panelBinding.leftPanel.getAlpha() == 0f) {
            ViewPropertyAnimator viewPropertyAnimator = currentAnimator;
            // A running animation is left as is and not restarted. setListener replaces whatever
            // listener it had, including the ClearStateListener installed when it started, with a
            // ViewRevealListener for the new view.
            if (viewPropertyAnimator != null) {
                viewPropertyAnimator.setListener(new ViewRevealListener(this, view));
            } else {

                // Reset so the fade always starts from fully transparent, even when the view was
                // partly or fully visible before.
                view.setAlpha(0f);

                // Elevation goes to 0 before the view is shown and is raised to 1 once the
                // animation is set up. translationZ is set on the view directly, so both steps are
                // immediate, not animated.
                view.setTranslationZ(0f);
                // The view has to be visible for the fade to show.
                view.setVisibility(View.VISIBLE);

                // animate() returns the view's own ViewPropertyAnimator. With a linear
                // interpolator over 600 ms, alpha rises at a constant rate: 0.5 after 300 ms and 1
                // at 600 ms.
                ViewPropertyAnimator newAnimator = view.animate();
                newAnimator.setInterpolator(new LinearInterpolator());
                newAnimator.setDuration(600L);
                // Only alpha is animated. Translation, scale and visibility keep the values set
                // above.
                newAnimator.alpha(1f);


                view.setTranslationZ(1f);


                // Stored before the listener is set and before the start. A showView call made
                // while this fade runs therefore sees a non-null currentAnimator and takes the
                // listener-swap branch.
                currentAnimator = newAnimator;
                newAnimator.setListener(new ClearStateListener(this));

                // currentAnimator was set just above, so start() runs here and begins the
                // animation at once instead of waiting for the next frame.
                ViewPropertyAnimator animatorToStart = currentAnimator;
                if (animatorToStart != null) {
                    animatorToStart.start();
                }
            }
        }
    }

}
