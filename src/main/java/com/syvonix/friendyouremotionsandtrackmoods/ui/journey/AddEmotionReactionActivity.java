/*
 * Screen for recording a reaction to one emotion. It reads an emotion id and an optional date from
 * the launching intent and shows that emotion in the header. It keeps a chosen date and time, an
 * intensity from 1 to 10, two text inputs, and primary and secondary emotion id lists. saveEntry
 * then writes the emotion links and a journal entry. Editing state lives in
 * AddJourneyEntryViewModel, which onStop fills and onCreate reads back, while GetEmotionsViewModel
 * turns id lists into emotions for the adapters. onCreate must run before the update and save
 * methods, because it builds the binding and the adapters they use.
 */
package com.syvonix.friendyouremotionsandtrackmoods.ui.journey;

import dagger.hilt.internal.GeneratedComponentManager;

import app.ui.ActivityInjector;

import app.calendar.ui.CalendarStyles;
import app.calendar.ui.ScrollLayoutBinding;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import biometric.BiometricLoginBaseActivity;

import app.emotion.ButtonCheckedListener;
import app.emotion.FunctionObserver;

import app.journal.AssociatedEmotion;
import app.journal.EmotionDatabase;
import app.journal.EmotionJourneyItem;
import app.journal.EmotionsData;

import app.emotions.ui.EmojiAdapter;
import app.emotions.ui.EmotionReactionClickListener;
import app.emotions.ui.EmotionReactionDialogClickListener;
import app.emotions.ui.EmotionReactionResultCallback;
import app.emotions.ui.EmotionReactionViewModelStoreProvider;

import app.ui.helpers.EmojiViewUtils;

import app.info.sheet.InfoBottomSheetFragment;
import app.info.sheet.InfoSheetType;

import androidx.lifecycle.ViewModelLazy;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.MediaAndParcelUtils;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.syvonix.friendyouremotionsandtrackmoods.R;
import com.google.android.material.textview.MaterialTextView;
import com.syvonix.friendyouremotionsandtrackmoods.ui.home.GetEmotionsViewModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

/**
 * Extends the biometric base screen and acts as a Hilt component holder: generatedComponent hands
 * out the component of a lazily built ActivityComponentManager.
 */
public final class AddEmotionReactionActivity extends BiometricLoginBaseActivity implements GeneratedComponentManager {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Both ViewModels are created only on the first getValue call, not when the activity is
     * constructed.
     */
    public final ViewModelLazy journeyViewModel;
    public final ViewModelLazy emotionsViewModel;
    /**
     * Chosen date and time of the entry, starting at construction time in US locale. updateDate
     * replaces it, onCreate restores it from the view model on recreation, and onStop writes it
     * back.
     */
    public Calendar calendar;
    /**
     * View holder built in onCreate; read it only through getBinding, which throws until it is
     * set.
     */
    public CalendarStyles binding;
    public EmojiAdapter primaryEmotionsAdapter;
    public EmojiAdapter secondaryEmotionsAdapter;
    public EmotionDatabase dataBaseHandler;
    /**
     * Volatile so that the double-checked creation in componentManager publishes a fully built
     * manager; lock guards only that first creation.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object lock = new Object();
    public boolean injected = false;
    /**
     * Holder taken from the component manager in initActivity and kept so onDestroy can clear it;
     * it stays null when the application is not a component manager.
     */
    public SavedStateHandleHolder analyticsHelper;

    public AddEmotionReactionActivity() {
        super();
        // Registered in the constructor, so it runs once the context is available;
        // ComponentActivity signals this at the start of its onCreate, that is, inside
        // initActivity's super.onCreate.
        addOnContextAvailableListener(new ActivityInjector(this, 3));
        calendar = Calendar.getInstance(Locale.US);
        final EmotionReactionViewModelStoreProvider journeyFactoryProducer = new EmotionReactionViewModelStoreProvider(this, 0);
        // ViewModelLazy takes the class, then a store producer, a factory producer and an extras
        // producer: the provider with selector 1 supplies the store, 0 the factory and 2 the
        // extras.
        this.journeyViewModel = new ViewModelLazy(
                Reflection.getOrCreateKotlinClass(AddJourneyEntryViewModel.class),
                new EmotionReactionViewModelStoreProvider(this, 1),
                journeyFactoryProducer,
                new EmotionReactionViewModelStoreProvider(this, 2)
        );
        final EmotionReactionViewModelStoreProvider emotionsFactoryProducer = new EmotionReactionViewModelStoreProvider(this, 3);
        // Same pattern for the emotions list: selector 4 for the store, 3 for the factory and 5
        // for the extras.
        this.emotionsViewModel = new ViewModelLazy(
                Reflection.getOrCreateKotlinClass(GetEmotionsViewModel.class),
                new EmotionReactionViewModelStoreProvider(this, 4),
                emotionsFactoryProducer,
                new EmotionReactionViewModelStoreProvider(this, 5)
        );
    }

    /**
     * The unlocked read skips the lock once the manager exists; the second check inside the lock
     * stops two threads from each building one.
     */
    public final ActivityComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager((Activity) this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory decides how ViewModels are built here, with the default factory
        // passed in for it to fall back on.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final CalendarStyles getBinding() {
        CalendarStyles calendarStyles = binding;
        if (calendarStyles != null) {
            return calendarStyles;
        }
        // Throws Kotlin's uninitialized-property error; the throw null after it is unreachable and
        // only ends the method for Java's flow rules.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    public final AddJourneyEntryViewModel getJourneyViewModel() {
        return (AddJourneyEntryViewModel) journeyViewModel.getValue();
    }

    /**
     * Must be the first step of onCreate. It runs the framework onCreate, then, when the
     * application is a component manager, keeps the saved-state holder and gives it the default
     * creation extras if it reports itself invalid.
     */
    public final void initActivity(Bundle bundle) {
        super.onCreate(bundle);
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder holder = componentManager().getSavedStateHandleHolder();
            analyticsHelper = holder;
            if (holder.isInvalid()) {
                holder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    // Takes the new day but keeps the hour and minute already chosen.
    public final void updateDate(long dateMillis) {
        // Example: if calendar holds 14:30 and dateMillis falls at 00:00 of another day, the
        // result is that day at 14:30. Seconds and milliseconds come from dateMillis.
        Calendar instance = Calendar.getInstance(Locale.US);
        instance.setTimeInMillis(dateMillis);
        instance.set(Calendar.HOUR_OF_DAY, this.calendar.get(Calendar.HOUR_OF_DAY));
        instance.set(Calendar.MINUTE, this.calendar.get(Calendar.MINUTE));
        calendar = instance;
        TextView titleText = ((ScrollLayoutBinding) getBinding().yearTodayStyle).title;
        // The title shows the short weekday, full month, day and four-digit year in the device
        // locale, while calendar itself uses US locale.
        String formattedDate = new SimpleDateFormat("EE, MMMM d, yyyy", Locale.getDefault()).format(new Date(calendar.getTimeInMillis()));
        Intrinsics.checkNotNullExpressionValue(formattedDate, "toString(...)");
        titleText.setText(formattedDate);
    }

    // Stores the linked emotions first, then the journey entry itself.
    public final void saveEntry() {
        // The emotion id comes from the selected emotion, or the current time if there is none.
        // The entry id likewise comes from a loaded journeyEntry, or the current time, so a loaded
        // entry keeps its id.
        EmotionsData emotionsData = getJourneyViewModel().selectedEmotion;
        long timeInMillis = emotionsData != null ? emotionsData.createdId : System.currentTimeMillis();
        EmotionJourneyItem emotionJourneyItem = getJourneyViewModel().journeyEntry;
        long timeInMillis2 = emotionJourneyItem != null ? emotionJourneyItem.entryId : System.currentTimeMillis();

        // Secondary links go in first with flag false, then primary links with flag true, but only
        // when noEmotions is false. Each link carries the emotion id, the linked id and the chosen
        // time. Example: two secondary and three primary ids give five links, or two when
        // noEmotions is true.
        ArrayList arrayList = new ArrayList();
        Iterator it = getJourneyViewModel().secondaryEmotionIds.iterator();
        while (it.hasNext()) {
            arrayList.add(new AssociatedEmotion(timeInMillis, ((Number) it.next()).longValue(), calendar.getTimeInMillis(), false));
        }

        if (!getJourneyViewModel().noEmotions) {
            Iterator it2 = getJourneyViewModel().primaryEmotionIds.iterator();
            while (it2.hasNext()) {
                arrayList.add(new AssociatedEmotion(timeInMillis, ((Number) it2.next()).longValue(), calendar.getTimeInMillis(), true));
            }
        }

        // dataBaseHandler is checked inside the loop, so an empty list never throws here even if
        // it is unset; the check before the entry insert still applies.
        Iterator it3 = arrayList.iterator();
        while (it3.hasNext()) {
            AssociatedEmotion item = (AssociatedEmotion) it3.next();
            EmotionDatabase emotionDatabase = dataBaseHandler;
            if (emotionDatabase == null) {
                Intrinsics.throwUninitializedPropertyAccessException("dataBaseHandler");
                throw null;
            }
            emotionDatabase.insertAssociation(item);
        }

        AddJourneyEntryViewModel journeyViewModel = getJourneyViewModel();
        EmotionJourneyItem emotionJourneyItem2 = journeyViewModel.journeyEntry;
        // Arguments in order: emotion id, entry id, picker intensity, noEmotions, the first
        // input's text, chosen time, the second input's text, zero, the loaded entry's group or
        // zero, and both id lists from the view model.
        EmotionJourneyItem item = new EmotionJourneyItem(
                timeInMillis,
                timeInMillis2,
                ((ScrollLayoutBinding) getBinding().yearTodayStyle).valueDisplay.getValue(),
                getJourneyViewModel().noEmotions,
                String.valueOf(((ScrollLayoutBinding) getBinding().yearTodayStyle).input.getText()),
                calendar.getTimeInMillis(),
                String.valueOf(((ScrollLayoutBinding) getBinding().yearTodayStyle).otpCodeInput.getText()),
                0,
                emotionJourneyItem2 != null ? emotionJourneyItem2.itemGroup : 0,
                journeyViewModel.primaryEmotionIds,
                journeyViewModel.secondaryEmotionIds
        );

        // Links are already stored by this point. Once the entry is stored, the screen shows a
        // long toast, hides the keyboard and finishes; an unset dataBaseHandler throws instead and
        // skips all of this.
        EmotionDatabase emotionDatabase2 = dataBaseHandler;
        if (emotionDatabase2 != null) {
            emotionDatabase2.insertJournalEntry(item);
            Toast.makeText(this, 2131886178, Toast.LENGTH_LONG).show();
            EmojiViewUtils.hideKeyboard(this);
            finish();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("dataBaseHandler");
        throw null;
    }

    /**
     * Three states. With noEmotions, the container, its cancel button and the list are hidden.
     * With an empty primary list, the container shows with the cancel button (listener selector 0)
     * and the decrease button is hidden. Otherwise the list is filled and animated, and the
     * decrease button (selector 1) replaces the cancel button.
     */
    public final void updatePrimaryEmotions() {
        if (getJourneyViewModel().noEmotions) {
            ((ScrollLayoutBinding) getBinding().yearTodayStyle).checkboxContainer.setVisibility(View.GONE);
            ((ScrollLayoutBinding) getBinding().yearTodayStyle).cancelButton.setVisibility(View.GONE);
            ((ScrollLayoutBinding) getBinding().yearTodayStyle).firstList.setVisibility(View.GONE);
            return;
        }

        // This branch does not touch firstList's visibility, so the list keeps whatever an earlier
        // call set.
        if (getJourneyViewModel().primaryEmotionIds.isEmpty()) {
            ((ScrollLayoutBinding) getBinding().yearTodayStyle).checkboxContainer.setVisibility(View.VISIBLE);
            ((ScrollLayoutBinding) getBinding().yearTodayStyle).cancelButton.setVisibility(View.VISIBLE);
            ((ScrollLayoutBinding) getBinding().yearTodayStyle).decreaseButton.setVisibility(View.GONE);
            ((ScrollLayoutBinding) getBinding().yearTodayStyle).cancelButton.setOnClickListener(new EmotionReactionClickListener(this, 0));
        } else {
            ((ScrollLayoutBinding) getBinding().yearTodayStyle).firstList.setVisibility(View.VISIBLE);
            EmojiAdapter emojiAdapter = primaryEmotionsAdapter;
            if (emojiAdapter != null) {
                // findEmotionsByIds maps the stored ids to emotions for the adapter, and
                // scheduleLayoutAnimation replays the list's layout animation on the next layout.
                emojiAdapter.setEmojis(((GetEmotionsViewModel) emotionsViewModel.getValue()).findEmotionsByIds(getJourneyViewModel().primaryEmotionIds));
                ((ScrollLayoutBinding) getBinding().yearTodayStyle).firstList.scheduleLayoutAnimation();
                ((ScrollLayoutBinding) getBinding().yearTodayStyle).checkboxContainer.setVisibility(View.VISIBLE);
                ((ScrollLayoutBinding) getBinding().yearTodayStyle).cancelButton.setVisibility(View.GONE);
                ((ScrollLayoutBinding) getBinding().yearTodayStyle).decreaseButton.setVisibility(View.VISIBLE);
                ((ScrollLayoutBinding) getBinding().yearTodayStyle).decreaseButton.setOnClickListener(new EmotionReactionClickListener(this, 1));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("primaryEmotionsAdapter");
                throw null;
            }
        }
    }

    public final void updateSecondaryEmotions() {
        // An empty secondary list shows changePasswordButton (selector 4) and hides emojiButton.
        // Otherwise the adapter is refilled and animated, and emojiButton (selector 5) shows
        // instead. secondList's own visibility is never changed here.
        if (getJourneyViewModel().secondaryEmotionIds.isEmpty()) {
            ((ScrollLayoutBinding) getBinding().yearTodayStyle).changePasswordButton.setVisibility(View.VISIBLE);
            ((ScrollLayoutBinding) getBinding().yearTodayStyle).emojiButton.setVisibility(View.GONE);
            ((ScrollLayoutBinding) getBinding().yearTodayStyle).changePasswordButton.setOnClickListener(new EmotionReactionClickListener(this, 4));
            return;
        }

        EmojiAdapter emojiAdapter = secondaryEmotionsAdapter;
        if (emojiAdapter != null) {
            emojiAdapter.setEmojis(((GetEmotionsViewModel) emotionsViewModel.getValue()).findEmotionsByIds(getJourneyViewModel().secondaryEmotionIds));
            ((ScrollLayoutBinding) getBinding().yearTodayStyle).secondList.scheduleLayoutAnimation();
            ((ScrollLayoutBinding) getBinding().yearTodayStyle).changePasswordButton.setVisibility(View.GONE);
            ((ScrollLayoutBinding) getBinding().yearTodayStyle).emojiButton.setVisibility(View.VISIBLE);
            ((ScrollLayoutBinding) getBinding().yearTodayStyle).emojiButton.setOnClickListener(new EmotionReactionClickListener(this, 5));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("secondaryEmotionsAdapter");
            throw null;
        }
    }

    /**
     * Three-button dialog. The neutral button uses a generic listener with selector 3, and the
     * negative and positive buttons hand this activity to listeners with selectors 0 and 1, so
     * what each button does is decided in those listeners.
     */
    public final void showDiscardDialog() {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this);
        String string = getResources().getString(2131886356);
        builder.setTitle(string);
        builder.setNeutralButton(getResources().getString(2131886294), new listeners.DialogClickListener(3));
        builder.setNegativeButton(getResources().getString(2131886113), new EmotionReactionDialogClickListener(this, 0));
        builder.setPositiveButton(getResources().getString(2131886354), new EmotionReactionDialogClickListener(this, 1));
        builder.show();
    }

    /**
     * Back does not finish the screen directly; whether it closes is left to the discard dialog's
     * buttons.
     */
    @Override
    public final void onBackPressed() {
        showDiscardDialog();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // initActivity comes first, since every later step relies on the framework onCreate it
        // runs.
        initActivity(bundle);
        View inflate = getLayoutInflater().inflate(2131558428, null, false);
        // id always holds the view currently being looked up, so if any lookup returns null, the
        // exception at the end names that view's resource.
        int id = 2131361958;
        if (((AppBarLayout) ViewBindings.findChildViewById(inflate, 2131361958)) != null) {
            id = 2131362075;
            CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) ViewBindings.findChildViewById(inflate, 2131362075);
            if (collapsingToolbarLayout != null) {
                id = 2131362074;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, 2131362074);
                if (linearLayout != null) {
                    id = 2131362209;
                    View iconView = ViewBindings.findChildViewById(inflate, 2131362209);
                    if (iconView != null) {
                        FrameLayout iconBinding = (FrameLayout) iconView;
                        id = 2131362210;
                        MaterialTextView materialTextView = (MaterialTextView) ViewBindings.findChildViewById(inflate, 2131362210);
                        if (materialTextView != null) {
                            id = 2131362243;
                            View contentView = ViewBindings.findChildViewById(inflate, 2131362243);
                            if (contentView != null) {
                                // This child is wrapped in its own layout binding; the title,
                                // picker, inputs, lists and buttons are reached through it as
                                // yearTodayStyle.
                                ScrollLayoutBinding bind = ScrollLayoutBinding.bind(contentView);
                                id = 2131362557;
                                FloatingActionButton floatingActionButton = (FloatingActionButton) ViewBindings.findChildViewById(inflate, 2131362557);
                                if (floatingActionButton != null) {
                                    id = 2131362586;
                                    MaterialTextView materialTextView2 = (MaterialTextView) ViewBindings.findChildViewById(inflate, 2131362586);
                                    if (materialTextView2 != null) {
                                        id = 2131362720;
                                        MaterialToolbar materialToolbar = (MaterialToolbar) ViewBindings.findChildViewById(inflate, 2131362720);
                                        if (materialToolbar != null) {
                                            // The holder's field names do not match the views it
                                            // holds. dayStyle is the root, daySelectedStyle the
                                            // collapsing toolbar, dayTodayStyle the LinearLayout,
                                            // yearStyle the icon frame, yearSelectedStyle the text
                                            // view, yearTodayStyle the content binding,
                                            // dayInvalidStyle the floating action button and
                                            // rangeFillPaint the toolbar.
                                            CalendarStyles calendarStyles = new CalendarStyles();
                                            calendarStyles.dayStyle = (CoordinatorLayout) inflate;
                                            calendarStyles.daySelectedStyle = collapsingToolbarLayout;
                                            calendarStyles.dayTodayStyle = linearLayout;
                                            calendarStyles.yearStyle = iconBinding;
                                            calendarStyles.yearSelectedStyle = materialTextView;
                                            calendarStyles.yearTodayStyle = bind;
                                            calendarStyles.dayInvalidStyle = floatingActionButton;
                                            calendarStyles.rangeFillPaint = materialToolbar;
                                            binding = calendarStyles;
                                            setContentView((CoordinatorLayout) getBinding().dayStyle);
                                            setSupportActionBar((MaterialToolbar) getBinding().rangeFillPaint);
                                            ActionBar actionBar = getSupportActionBar();
                                            if (actionBar != null) {
                                                actionBar.setDisplayHomeAsUpEnabled(true);
                                            }
                                            ((ScrollLayoutBinding) getBinding().yearTodayStyle).valueDisplay.setMinValue(1);
                                            ((ScrollLayoutBinding) getBinding().yearTodayStyle).valueDisplay.setMaxValue(10);
                                            ((ScrollLayoutBinding) getBinding().yearTodayStyle).valueDisplay.setValue(getJourneyViewModel().intensity);
                                            // The picker above is limited to 1 to 10 and starts at
                                            // the view model's intensity: 1 on first launch, or
                                            // the value onStop saved after recreation. Both extras
                                            // default to 0 when absent, and a 0 date means no date
                                            // was passed.
                                            long longExtra = getIntent().getLongExtra("EMOTION_ID_EXTRA", 0L);
                                            long longExtra2 = getIntent().getLongExtra("EMOTION_DATE_EXTRA", 0L);

                                            // Only on a fresh start: a passed date wins, otherwise
                                            // an unset entryDate becomes now. After recreation the
                                            // entryDate saved in the view model is left alone.
                                            if (bundle == null) {
                                                if (longExtra2 != 0) {
                                                    getJourneyViewModel().entryDate = longExtra2;
                                                } else if (getJourneyViewModel().entryDate == 0L) {
                                                    getJourneyViewModel().entryDate = System.currentTimeMillis();
                                                }
                                            }

                                            EmotionDatabase emotionDatabase = dataBaseHandler;
                                            if (emotionDatabase == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("dataBaseHandler");
                                                throw null;
                                            }
                                            // With no matching emotion the header keeps its layout
                                            // defaults; if selectedEmotion is still null,
                                            // saveEntry falls back to the current time for the
                                            // emotion id.
                                            EmotionsData emotion = emotionDatabase.getEmotion(longExtra);
                                            if (emotion != null) {
                                                // The header takes the emotion's title, text colour
                                                // and background colour, the LinearLayout's own
                                                // background is cleared, and the icon frame is made
                                                // visible and bound to the emotion's icon.
                                                getJourneyViewModel().selectedEmotion = emotion;
                                                ((MaterialTextView) getBinding().yearSelectedStyle).setText(emotion.title);
                                                EmojiViewUtils.applyEmotionTextColor((MaterialTextView) getBinding().yearSelectedStyle, emotion);
                                                ((LinearLayout) getBinding().dayTodayStyle).setBackground(null);
                                                ((CollapsingToolbarLayout) getBinding().daySelectedStyle).setBackgroundColor(emotion.color);

                                                ((FrameLayout) getBinding().yearStyle).setVisibility(View.VISIBLE);
                                                EmojiViewUtils.bindEmojiItem((FrameLayout) getBinding().yearStyle, emotion.emotionIcon, emotion.iconPath, emotion.color, emotion.createdId, false);
                                            }

                                            // A recreated screen keeps the time that was chosen before.
                                            if (bundle != null) {
                                                calendar.setTimeInMillis(getJourneyViewModel().entryDate);
                                            }
                                            // On a fresh start, calendar still holds the
                                            // construction time, so updateDate pairs the entry's
                                            // day with that hour and minute. Example: a date extra
                                            // for some day, with the activity created at 09:15,
                                            // gives that day at 09:15.
                                            updateDate(getJourneyViewModel().entryDate);

                                            // Hour and minute are read from the calendar that
                                            // updateDate just built and shown in statusText;
                                            // setting them back leaves the calendar unchanged.
                                            int hour = calendar.get(Calendar.HOUR_OF_DAY);
                                            int minute = calendar.get(Calendar.MINUTE);
                                            calendar.set(Calendar.HOUR_OF_DAY, hour);
                                            calendar.set(Calendar.MINUTE, minute);
                                            ((ScrollLayoutBinding) getBinding().yearTodayStyle).statusText.setText(MediaAndParcelUtils.formatTime(this, hour, minute));

                                            // Each adapter is created, attached to its list and
                                            // given the same layout animation before its observer
                                            // is registered, because the observer callbacks and
                                            // the update methods both expect the adapter to exist.
                                            primaryEmotionsAdapter = new EmojiAdapter();
                                            RecyclerView recyclerView = ((ScrollLayoutBinding) getBinding().yearTodayStyle).firstList;
                                            EmojiAdapter emojiAdapter = primaryEmotionsAdapter;
                                            if (emojiAdapter != null) {
                                                recyclerView.setAdapter(emojiAdapter);
                                                LayoutAnimationController loadLayoutAnimation = AnimationUtils.loadLayoutAnimation(this, R.anim.layout_animation_fade_in);
                                                ((ScrollLayoutBinding) getBinding().yearTodayStyle).firstList.setLayoutAnimation(loadLayoutAnimation);
                                                // Observers are bound to this activity's lifecycle;
                                                // callback selector 0 handles primary results and
                                                // selector 1 secondary ones.
                                                getJourneyViewModel().primaryEmotions.observe(this, new FunctionObserver(new EmotionReactionResultCallback(this, 0), 2));
                                                secondaryEmotionsAdapter = new EmojiAdapter();
                                                RecyclerView recyclerView2 = ((ScrollLayoutBinding) getBinding().yearTodayStyle).secondList;
                                                EmojiAdapter emojiAdapter2 = secondaryEmotionsAdapter;
                                                if (emojiAdapter2 != null) {
                                                    recyclerView2.setAdapter(emojiAdapter2);
                                                    ((ScrollLayoutBinding) getBinding().yearTodayStyle).secondList.setLayoutAnimation(loadLayoutAnimation);
                                                    getJourneyViewModel().secondaryEmotions.observe(this, new FunctionObserver(new EmotionReactionResultCallback(this, 1), 2));
                                                    ((ScrollLayoutBinding) getBinding().yearTodayStyle).priorityGroup.check(getJourneyViewModel().noEmotions ? 2131362513 : 2131362583);
                                                    // The toggle was checked just above, before its
                                                    // listener is added below, so setting the initial
                                                    // state does not fire the listener.
                                                    // updatePrimaryEmotions runs here and again once the
                                                    // listener is attached.
                                                    updatePrimaryEmotions();
                                                    ((ScrollLayoutBinding) getBinding().yearTodayStyle).priorityGroup.addOnButtonCheckedListener(new ButtonCheckedListener(2, this));
                                                    updatePrimaryEmotions();
                                                    // The click listeners below all use one listener
                                                    // class with selectors 2 through 11, routing each
                                                    // view's click back into this activity.
                                                    updateSecondaryEmotions();
                                                    ((ScrollLayoutBinding) getBinding().yearTodayStyle).title.setOnClickListener(new EmotionReactionClickListener(this, 2));
                                                    ((ScrollLayoutBinding) getBinding().yearTodayStyle).statusText.setOnClickListener(new EmotionReactionClickListener(this, 3));
                                                    ((FloatingActionButton) getBinding().dayInvalidStyle).setOnClickListener(new EmotionReactionClickListener(this, 6));
                                                    ((ScrollLayoutBinding) getBinding().yearTodayStyle).increaseButton.setOnClickListener(new EmotionReactionClickListener(this, 7));
                                                    ((ScrollLayoutBinding) getBinding().yearTodayStyle).incrementButton.setOnClickListener(new EmotionReactionClickListener(this, 8));
                                                    ((ScrollLayoutBinding) getBinding().yearTodayStyle).lockButton.setOnClickListener(new EmotionReactionClickListener(this, 9));
                                                    ((ScrollLayoutBinding) getBinding().yearTodayStyle).newButton.setOnClickListener(new EmotionReactionClickListener(this, 10));
                                                    ((ScrollLayoutBinding) getBinding().yearTodayStyle).refreshButton.setOnClickListener(new EmotionReactionClickListener(this, 11));
                                                    // The content fades in only when it starts partly
                                                    // transparent. Both paths end onCreate normally, so
                                                    // only a failed lookup reaches the throw below.
                                                    if (((ScrollLayoutBinding) getBinding().yearTodayStyle).rootView.getAlpha() < 1.0f) {
                                                        EmojiViewUtils.fadeInView(((ScrollLayoutBinding) getBinding().yearTodayStyle).rootView);
                                                        return;
                                                    }
                                                    return;
                                                }
                                                Intrinsics.throwUninitializedPropertyAccessException("secondaryEmotionsAdapter");
                                                throw null;
                                            }
                                            Intrinsics.throwUninitializedPropertyAccessException("primaryEmotionsAdapter");
                                            throw null;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required child view is missing; the message gives the resource name
        // of the id that failed.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // One item of the inflated menu is hidden on this screen; returning true lets the menu
        // show.
        Intrinsics.checkNotNullParameter(menu, "menu");
        getMenuInflater().inflate(2131623939, menu);
        menu.findItem(2131361893).setVisible(false);
        return true;
    }

    @Override
    public final void onDestroy() {
        // Clears the holder kept by initActivity; it is null when the application was not a
        // component manager.
        super.onDestroy();
        SavedStateHandleHolder holder = analyticsHelper;
        if (holder != null) {
            holder.clear();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // One item id opens the discard dialog and another shows the info sheet typed for this
        // screen; both return true to mark the item handled. Any other item goes to the default
        // handling.
        if (item.getItemId() == 16908332) {
            showDiscardDialog();
        } else {
            if (item.getItemId() != 2131361895) {
                return super.onOptionsItemSelected(item);
            }
            InfoBottomSheetFragment infoBottomSheetFragment = new InfoBottomSheetFragment();
            infoBottomSheetFragment.infoType = InfoSheetType.INFO_ADD_OR_EDIT_EMOTION_REACTION;
            FragmentManager fragmentManager = getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(fragmentManager, "getSupportFragmentManager(...)");
            infoBottomSheetFragment.show(fragmentManager, "InfoBottomSheet");
        }
        return true;
    }

    @Override
    public final void onStop() {
        // Saves the picker value and the chosen time into the view model, which outlives
        // recreation. onCreate always reads intensity back, and reads entryDate back only when
        // restoring. Example: picker at 7 and time 18:40 come back as 7 and 18:40.
        super.onStop();
        getJourneyViewModel().intensity = ((ScrollLayoutBinding) getBinding().yearTodayStyle).valueDisplay.getValue();
        getJourneyViewModel().entryDate = calendar.getTimeInMillis();
    }
}
