package app.mood.sheet;

import app.emotion.EmotionListAdapter;
import app.emotion.BottomSheetExpander;
import app.journal.EmotionCallbacks;
import app.journal.EmotionDatabase;
import app.journal.EmotionJourneyItem;
import app.journal.MoodData;
import app.journal.MoodSettings;
import app.graph.GraphEmotionData;
import app.graph.GraphFragmentCallback;
import app.calendar.ui.FragmentDayMoodBinding;
import app.ui.helpers.EmojiViewUtils;
import app.util.DateTextUtils;
import app.util.EmojiTextUtils;
import app.ui.colors.ColorContrast;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.viewbinding.ViewBindings;
import app.sorting.CountComparator;
import app.tasks.DelayedTask;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.syvonix.friendyouremotionsandtrackmoods.R;
import com.syvonix.friendyouremotionsandtrackmoods.ui.graph.GraphViewModel;
import com.syvonix.friendyouremotionsandtrackmoods.ui.mood.AddTodayMoodViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Locale;

/**
 * Shows one day: the saved mood, its comment and a count of that day's journal entries per
 * emotion. It stays registered as an EmotionCallbacks listener with the database for as long as
 * its view exists.
 */
public final class MoodDayFragment extends HiltFragmentBaseAlt implements EmotionCallbacks {
    /**
     * Non-null only between onCreateView and onDestroyView. Every use re-reads it and fails its
     * null check outside that window.
     */
    public FragmentDayMoodBinding binding;
    /**
     * Day to show, in epoch milliseconds. It must be set before onViewCreated, which copies it
     * into the view model's calendar. Left at 0, the fragment shows the day of the epoch instant
     * in the device time zone.
     */
    public long dayTimeMillis;
    /**
     * Filled by HiltFragmentBaseAlt.injectFragment during onAttach. Until then getDataBaseHandler
     * throws.
     */
    public EmotionDatabase dataBaseHandler;
    /**
     * The calendar of this view model is the day actually shown. onViewCreated writes it and
     * refreshUi reads it on every refresh.
     */
    public final Lazy addTodayMoodViewModelLazy;
    public EmotionListAdapter adapter;
    public GraphFragmentCallback graphCallback;
    public final Lazy graphViewModelLazy;
    /**
     * Set to 10 in onViewCreated and used as a pixel radius.
     */
    public float cornerRadius;

    public MoodDayFragment() {
        OwnerGetter ownerGetter = new OwnerGetter(this, 0);
        Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, ownerGetter);
        this.addTodayMoodViewModelLazy = com.bumptech.glide.c.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(AddTodayMoodViewModel.class), () -> ((ViewModelStoreOwner) ownerLazy.getValue()).getViewModelStore(), () -> ((HasDefaultViewModelProviderFactory) ownerLazy.getValue()).getDefaultViewModelCreationExtras(), new ViewModelOwnerLookup(this, ownerLazy, 1));
        final OwnerGetter graphOwnerGetter = new OwnerGetter(this, 1);
        final Lazy graphOwnerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, graphOwnerGetter);
        this.graphViewModelLazy = com.bumptech.glide.c.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(GraphViewModel.class), () -> ((ViewModelStoreOwner) graphOwnerLazy.getValue()).getViewModelStore(), () -> ((HasDefaultViewModelProviderFactory) graphOwnerLazy.getValue()).getDefaultViewModelCreationExtras(), new ViewModelOwnerLookup(this, graphOwnerLazy, 0));
    }

    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // When restored from saved state the fragment dismisses itself, yet it still inflates and
        // returns a view, so the listener below is added either way.
        if (bundle != null) this.dismiss();
        // Added here and removed in onDestroyView. Keep the two calls paired so the database holds
        // this fragment only while it has a view.
        this.getDataBaseHandler().listeners.add(this);
        // Inflated without attaching to the parent; the container attaches the returned root.
        final View inflate = layoutInflater.inflate(2131558451, viewGroup, false);
        // missingId is updated before every lookup. If a required view is absent, the exception
        // below names the first one not found.
        int missingId = 2131361909;
        final MaterialButton materialButton = (MaterialButton)ViewBindings.findChildViewById(inflate, 2131361909);
        if (materialButton != null) {
            missingId = 2131361912;
            final MaterialTextView materialTextView = (MaterialTextView)ViewBindings.findChildViewById(inflate, 2131361912);
            if (materialTextView != null) {
                missingId = 2131361913;
                final MaterialTextView materialTextView2 = (MaterialTextView)ViewBindings.findChildViewById(inflate, 2131361913);
                if (materialTextView2 != null) {
                    missingId = 2131361914;
                    final MaterialButton materialButton2 = (MaterialButton)ViewBindings.findChildViewById(inflate, 2131361914);
                    if (materialButton2 != null) {
                        missingId = 2131361919;
                        final MaterialButton materialButton3 = (MaterialButton)ViewBindings.findChildViewById(inflate, 2131361919);
                        if (materialButton3 != null) {
                            missingId = 2131361979;
                            // Some views are only checked for presence and are not kept in the
                            // binding.
                            if ((MaterialTextView)ViewBindings.findChildViewById(inflate, 2131361979) != null) {
                                missingId = 2131361980;
                                final MaterialTextView materialTextView4 = (MaterialTextView)ViewBindings.findChildViewById(inflate, 2131361980);
                                if (materialTextView4 != null) {
                                    missingId = 2131361981;
                                    final ConstraintLayout constraintLayout = (ConstraintLayout)ViewBindings.findChildViewById(inflate, 2131361981);
                                    if (constraintLayout != null) {
                                        missingId = 2131361984;
                                        final RelativeLayout relativeLayout = (RelativeLayout)ViewBindings.findChildViewById(inflate, 2131361984);
                                        if (relativeLayout != null) {
                                            missingId = 2131361990;
                                            final MaterialTextView materialTextView5 = (MaterialTextView)ViewBindings.findChildViewById(inflate, 2131361990);
                                            if (materialTextView5 != null) {
                                                missingId = 2131362077;
                                                final RelativeLayout relativeLayout2 = (RelativeLayout)ViewBindings.findChildViewById(inflate, 2131362077);
                                                if (relativeLayout2 != null) {
                                                    missingId = 2131362139;
                                                    if ((ConstraintLayout)ViewBindings.findChildViewById(inflate, 2131362139) != null) {
                                                        missingId = 2131362185;
                                                        final ImageButton imageButton = (ImageButton)ViewBindings.findChildViewById(inflate, 2131362185);
                                                        if (imageButton != null) {
                                                            missingId = 2131362208;
                                                            final RecyclerView recyclerView = (RecyclerView)ViewBindings.findChildViewById(inflate, 2131362208);
                                                            if (recyclerView != null) {
                                                                missingId = 2131362232;
                                                                if (ViewBindings.findChildViewById(inflate, 2131362232) != null) {
                                                                    missingId = 2131362261;
                                                                    final MaterialTextView materialTextView6 = (MaterialTextView)ViewBindings.findChildViewById(inflate, 2131362261);
                                                                    if (materialTextView6 != null) {
                                                                        missingId = 2131362299;
                                                                        final ImageButton imageButton2 = (ImageButton)ViewBindings.findChildViewById(inflate, 2131362299);
                                                                        if (imageButton2 != null) {
                                                                            missingId = 2131362385;
                                                                            final MaterialTextView materialTextView7 = (MaterialTextView)ViewBindings.findChildViewById(inflate, 2131362385);
                                                                            if (materialTextView7 != null) {
                                                                                missingId = 2131362387;
                                                                                final ImageButton imageButton3 = (ImageButton)ViewBindings.findChildViewById(inflate, 2131362387);
                                                                                if (imageButton3 != null) {
                                                                                    missingId = 2131362388;
                                                                                    final RelativeLayout relativeLayout3 = (RelativeLayout)ViewBindings.findChildViewById(inflate, 2131362388);
                                                                                    if (relativeLayout3 != null) {
                                                                                        missingId = 2131362389;
                                                                                        if ((MaterialTextView)ViewBindings.findChildViewById(inflate, 2131362389) != null) {
                                                                                            missingId = 2131362390;
                                                                                            final TextView emptyJournalButton = (TextView)ViewBindings.findChildViewById(inflate, 2131362390);
                                                                                            if (emptyJournalButton != null) {
                                                                                                missingId = 2131362529;
                                                                                                final MaterialTextView txtDate = (MaterialTextView)ViewBindings.findChildViewById(inflate, 2131362529);
                                                                                                if (txtDate != null) {
                                                                                                    missingId = 2131362530;
                                                                                                    if ((MaterialTextView)ViewBindings.findChildViewById(inflate, 2131362530) != null) {
                                                                                                        missingId = 2131362582;
                                                                                                        if (ViewBindings.findChildViewById(inflate, 2131362582) != null) {
                                                                                                            missingId = 2131362601;
                                                                                                            if (ViewBindings.findChildViewById(inflate, 2131362601) != null) {
                                                                                                                missingId = 2131362708;
                                                                                                                if ((ConstraintLayout)ViewBindings.findChildViewById(inflate, 2131362708) != null) {
                                                                                                                    missingId = 2131362748;
                                                                                                                    if (ViewBindings.findChildViewById(inflate, 2131362748) != null) {
                                                                                                                        final NestedScrollView root;
                                                                                                                        // The root is cast to NestedScrollView, so the
                                                                                                                        // layout's top element must be one. The binding
                                                                                                                        // takes the found views in this exact order.
                                                                                                                        this.binding = new FragmentDayMoodBinding(root = (NestedScrollView)inflate, materialButton, materialTextView, materialTextView2, materialButton2, materialButton3, materialTextView4, constraintLayout, relativeLayout, materialTextView5, relativeLayout2, imageButton, recyclerView, materialTextView6, imageButton2, materialTextView7, imageButton3, relativeLayout3, emptyJournalButton, txtDate);
                                                                                                                        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                                                                                                                        return root;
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
        // Reached only when a lookup returned null. getResourceName turns the id into its resource
        // name for the message.
        final String resourceName = inflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        // After binding is cleared, any refreshUi call fails at its first null check, so nothing
        // may call it past this point.
        super.onDestroyView();
        this.getDataBaseHandler().listeners.remove(this);
        this.binding = null;
    }

    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        final ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new BottomSheetExpander(view, this, 6));
        // refreshUi derives both the mood lookup and the journal day range from this calendar, not
        // from dayTimeMillis.
        this.getAddTodayMoodViewModel().calendar.setTimeInMillis(this.dayTimeMillis);
        final EmotionDatabase getDataBaseHandler = this.getDataBaseHandler();
        // The adapter must exist before refreshUi, which hands it the per-emotion counts.
        this.adapter = new EmotionListAdapter(getDataBaseHandler);
        this.requireContext();
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this.requireContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        final FragmentDayMoodBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        ((RecyclerView)binding.emotionsList).setLayoutManager(layoutManager);
        final FragmentDayMoodBinding binding2 = this.binding;
        Intrinsics.checkNotNull(binding2);
        final EmotionListAdapter adapter = this.adapter;
        if (adapter != null) {
            ((RecyclerView)binding2.emotionsList).setAdapter(adapter);
            final LayoutAnimationController loadLayoutAnimation = AnimationUtils.loadLayoutAnimation(this.getContext(), R.anim.layout_animation_fade_in);
            final FragmentDayMoodBinding binding3 = this.binding;
            Intrinsics.checkNotNull(binding3);
            ((RecyclerView)binding3.emotionsList).setLayoutAnimation(loadLayoutAnimation);
            // setCornerRadii takes raw pixels, not dp, so the same value looks smaller on denser
            // screens.
            this.cornerRadius = 10.0f;
            final GradientDrawable background = new GradientDrawable();
            // The array holds x and y radii for top-left, top-right, bottom-right and bottom-left,
            // in that order.
            final float radius = this.cornerRadius;
            // Only the top corners are rounded
            background.setCornerRadii(new float[] { radius, radius, radius, radius, 0.0f, 0.0f, 0.0f, 0.0f });
            view.setBackground(background);
            // First fill of the view. It needs the binding, the adapter and the calendar set
            // above.
            this.refreshUi();
            return;
        }
        // Reached only if adapter is null, which the assignment above rules out.
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
    }

    /**
     * Throws instead of returning null when injection has not run yet, that is, before onAttach.
     */
    public final EmotionDatabase getDataBaseHandler() {
        final EmotionDatabase dataBaseHandler = this.dataBaseHandler;
        if (dataBaseHandler != null) {
            return dataBaseHandler;
        }
        Intrinsics.throwUninitializedPropertyAccessException("dataBaseHandler");
        throw null;
    }

    @Override
    public final void onChanged() {
        try {
            this.requireView().postDelayed(new DelayedTask(11, this), 100L);
        }
        catch (final Exception ex) {}
    }

    @Override
    public final void onRemoved() {
    }

    public final AddTodayMoodViewModel getAddTodayMoodViewModel() {
        return (AddTodayMoodViewModel)this.addTodayMoodViewModelLazy.getValue();
    }

    /**
     * Rebuilds every part of the view from the database for the calendar's day. It must only run
     * while binding is set.
     */
    public final void refreshUi() {
        final MoodSettings moodSettings = this.getDataBaseHandler().getMoodSettings();
        // Null when no mood was saved for that day; this decides which of the two branches below
        // runs.
        final MoodData today = this.getDataBaseHandler().getTodaysMood(this.getAddTodayMoodViewModel().calendar.getTimeInMillis());
        final FragmentDayMoodBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        final String date = DateTextUtils.formatDay(this.getAddTodayMoodViewModel().calendar.getTimeInMillis());
        ((TextView)binding.dateText).setText(date);
        // Stays null when no mood was saved for the day
        Unit moodShown = null;
        if (today != null) {
            final FragmentDayMoodBinding binding2 = this.binding;
            Intrinsics.checkNotNull(binding2);
            ((RelativeLayout)binding2.moodContainer).setVisibility(View.VISIBLE);
            final FragmentDayMoodBinding binding3 = this.binding;
            Intrinsics.checkNotNull(binding3);
            final FragmentDayMoodBinding binding4 = this.binding;
            Intrinsics.checkNotNull(binding4);
            // Sized from the width in the day box's layout params, not from its measured width.
            final GradientDrawable background = ColorContrast.createGradient(((RelativeLayout)binding4.dayBox).getLayoutParams().width, moodSettings);
            ((RelativeLayout)binding3.dayBox).setBackground(background);
            final Object[] array = new Object[2];
            final Object[] array2 = new Object[1];
            final int mood = today.mood;
            final int moodColor = com.bumptech.glide.c.blendMoodColor(mood, moodSettings);
            final float scale = 10;
            // Float division: a stored mood of 73 gives 7.3, which is passed with 10 as the two
            // format arguments.
            final float score = mood / scale;
            final FragmentDayMoodBinding binding5 = this.binding;
            Intrinsics.checkNotNull(binding5);
            array2[0] = score;
            // Formats with the default locale, so some locales show a decimal comma, e.g. "7,3".
            final String format = String.format("%.1f", Arrays.copyOf(array2, 1));
            array[0] = format;
            array[1] = 10;
            final String conclusion = this.getString(2131886140, array);
            ((MaterialTextView)binding5.txtMoodConclusion).setText(conclusion);
            final String comment = today.comment;
            // comment must be non-null here. An empty string hides both the comment text and its
            // label.
            if (comment.length() > 0) {
                final FragmentDayMoodBinding binding6 = this.binding;
                Intrinsics.checkNotNull(binding6);
                binding6.commentText.setText(comment);
                final FragmentDayMoodBinding binding7 = this.binding;
                Intrinsics.checkNotNull(binding7);
                binding7.commentText.setVisibility(View.VISIBLE);
                final FragmentDayMoodBinding binding8 = this.binding;
                Intrinsics.checkNotNull(binding8);
                binding8.commentLabel.setVisibility(View.VISIBLE);
            }
            else {
                final FragmentDayMoodBinding binding9 = this.binding;
                Intrinsics.checkNotNull(binding9);
                binding9.commentText.setVisibility(View.GONE);
                final FragmentDayMoodBinding binding10 = this.binding;
                Intrinsics.checkNotNull(binding10);
                binding10.commentLabel.setVisibility(View.GONE);
            }
            final FragmentDayMoodBinding binding11 = this.binding;
            Intrinsics.checkNotNull(binding11);
            EmojiViewUtils.setRoundedBackground((RelativeLayout)binding11.mainContent, moodColor);
            final FragmentDayMoodBinding binding12 = this.binding;
            Intrinsics.checkNotNull(binding12);
            EmojiViewUtils.setTextColorForEmotion((MaterialTextView)binding12.txtMoodConclusion, moodColor, true);
            // Worked example: score 7.3 leaves 2.7, so the filled part gets 73% of the bar. Both
            // weights stay non-negative only while mood is between 0 and 100.
            final float remaining = scale - score;
            // Split the mood bar by weight: the filled part against the rest
            final ConstraintSet constraints = new ConstraintSet();
            constraints.connect(2131362232, 7, 2131362582, 6);
            constraints.connect(2131362232, 6, 2131362388, 6);
            constraints.connect(2131362582, 7, 2131362388, 7);
            constraints.connect(2131362582, 6, 2131362232, 7);
            // scale - remaining equals score, the filled share.
            constraints.setHorizontalWeight(2131362232, scale - remaining);
            constraints.setHorizontalWeight(2131362582, remaining);
            final FragmentDayMoodBinding binding13 = this.binding;
            Intrinsics.checkNotNull(binding13);
            constraints.applyTo((ConstraintLayout)binding13.moodBarLayout);
            final FragmentDayMoodBinding binding14 = this.binding;
            Intrinsics.checkNotNull(binding14);
            ((MaterialTextView)binding14.noMoodText).setVisibility(View.GONE);
            final FragmentDayMoodBinding binding15 = this.binding;
            Intrinsics.checkNotNull(binding15);
            ((ImageButton)binding15.moodImageButton).setVisibility(View.GONE);
            final FragmentDayMoodBinding binding16 = this.binding;
            Intrinsics.checkNotNull(binding16);
            ((MaterialButton)binding16.moodActionButton).setVisibility(View.GONE);
            final FragmentDayMoodBinding binding17 = this.binding;
            Intrinsics.checkNotNull(binding17);
            final String editLabel = this.getString(2131886417);
            ((MaterialButton)binding17.addEditMood).setText(editLabel);
            moodShown = Unit.INSTANCE;
        }
        // True only when today was null.
        if (moodShown == null) {
            final FragmentDayMoodBinding binding18 = this.binding;
            Intrinsics.checkNotNull(binding18);
            ((RelativeLayout)binding18.moodContainer).setVisibility(View.GONE);
            final FragmentDayMoodBinding binding19 = this.binding;
            Intrinsics.checkNotNull(binding19);
            ((MaterialTextView)binding19.noMoodText).setVisibility(View.VISIBLE);
            final FragmentDayMoodBinding binding20 = this.binding;
            Intrinsics.checkNotNull(binding20);
            ((ImageButton)binding20.moodImageButton).setVisibility(View.GONE);
            final FragmentDayMoodBinding binding21 = this.binding;
            Intrinsics.checkNotNull(binding21);
            ((MaterialButton)binding21.moodActionButton).setVisibility(View.GONE);
            final FragmentDayMoodBinding binding22 = this.binding;
            Intrinsics.checkNotNull(binding22);
            binding22.commentLabel.setVisibility(View.GONE);
            final FragmentDayMoodBinding binding23 = this.binding;
            Intrinsics.checkNotNull(binding23);
            ((MaterialTextView)binding23.emptyJournalText).setVisibility(View.VISIBLE);
            final FragmentDayMoodBinding binding24 = this.binding;
            Intrinsics.checkNotNull(binding24);
            final String addLabel = this.getString(2131886414);
            ((MaterialButton)binding24.addEditMood).setText(addLabel);
        }
        final FragmentDayMoodBinding binding25 = this.binding;
        Intrinsics.checkNotNull(binding25);
        // The great-day and bad-day labels are refreshed even when the day has no mood.
        final CharSequence greatDayText = EmojiTextUtils.emojify(moodSettings.greatDay.toString());
        ((MaterialTextView)binding25.greatDayLabel).setText(greatDayText);
        final FragmentDayMoodBinding binding26 = this.binding;
        Intrinsics.checkNotNull(binding26);
        final CharSequence badDayText = EmojiTextUtils.emojify(moodSettings.badDay.toString());
        ((MaterialTextView)binding26.badDayLabel).setText(badDayText);
        final GraphViewModel graphViewModel = (GraphViewModel)this.graphViewModelLazy.getValue();
        final long timeInMillis2 = this.getAddTodayMoodViewModel().calendar.getTimeInMillis();
        // Start and end of the calendar's day in the device time zone; Locale.US does not change
        // the zone. Any time on a
        // day maps to 00:00:00.000 and 23:59:59.999 of that day.
        final Calendar instance = Calendar.getInstance(Locale.US);
        instance.setTimeInMillis(timeInMillis2);
        instance.set(Calendar.HOUR_OF_DAY, 0);
        instance.set(Calendar.MINUTE, 0);
        instance.set(Calendar.SECOND, 0);
        instance.set(Calendar.MILLISECOND, 0);
        final long timeInMillis3 = instance.getTimeInMillis();
        instance.set(Calendar.HOUR_OF_DAY, 23);
        instance.set(Calendar.MINUTE, 59);
        instance.set(Calendar.SECOND, 59);
        instance.set(Calendar.MILLISECOND, 999);
        // Reads through the graph view model's database handler rather than getDataBaseHandler.
        final ArrayList<EmotionJourneyItem> journalEntriesBetween = graphViewModel.dataBaseHandler.getJournalEntriesBetween(timeInMillis3, instance.getTimeInMillis());
        // Count the day's journal entries per emotion
        final ArrayList<GraphEmotionData> emotionCounts = new ArrayList<GraphEmotionData>();
        final Iterator<EmotionJourneyItem> iterator = journalEntriesBetween.iterator();
        while (iterator.hasNext()) {
            final EmotionJourneyItem emotionJourneyItem = iterator.next();
            // Searches the records collected so far for the entry's emotion id. next ends as null
            // when none matches.
            final Iterator<GraphEmotionData> iterator2 = emotionCounts.iterator();
            Object next;
            do {
                if (!iterator2.hasNext()) {
                    next = null;
                    break;
                }
                next = iterator2.next();
            } while (((GraphEmotionData)next).emotionId != emotionJourneyItem.emotion);
            final GraphEmotionData graphEmotionData = (GraphEmotionData)next;
            // An emotion's first entry creates its record; each later entry adds 1 to that
            // record's count.
            if (graphEmotionData != null) {
                ++graphEmotionData.count;
            }
            else {
                emotionCounts.add(new GraphEmotionData(emotionJourneyItem.emotion));
            }
        }
        if (!emotionCounts.isEmpty()) {
            // A single record needs no sorting.
            if (emotionCounts.size() > 1) {
                CollectionsKt.sortWith(emotionCounts, new CountComparator(4));
            }
            // The first item after sorting holds the highest count
            final int count = emotionCounts.get(0).count;
            final Iterator<GraphEmotionData> iterator3 = emotionCounts.iterator();
            while (iterator3.hasNext()) {
                // Every record gets the first record's count as maxCount. With counts 4, 2, 1 in
                // that order, all three get 4.
                iterator3.next().maxCount = count;
            }
        }
        // With no entries the adapter is given the empty list, so no earlier rows stay visible.
        if (emotionCounts.isEmpty()) {
            final FragmentDayMoodBinding binding27 = this.binding;
            Intrinsics.checkNotNull(binding27);
            ((MaterialTextView)binding27.emptyJournalText).setVisibility(View.VISIBLE);
            final EmotionListAdapter emptyAdapter = this.adapter;
            if (emptyAdapter != null) {
                emptyAdapter.replaceItems(emotionCounts);
            }
        }
        else {
            final FragmentDayMoodBinding binding28 = this.binding;
            Intrinsics.checkNotNull(binding28);
            ((MaterialTextView)binding28.emptyJournalText).setVisibility(View.GONE);
            final EmotionListAdapter adapter = this.adapter;
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
            // Scheduled after replaceItems, so the layout animation runs on the next layout pass
            // with the new rows.
            adapter.replaceItems(emotionCounts);
            final FragmentDayMoodBinding binding29 = this.binding;
            Intrinsics.checkNotNull(binding29);
            ((RecyclerView)binding29.emotionsList).scheduleLayoutAnimation();
        }
        final FragmentDayMoodBinding binding30 = this.binding;
        Intrinsics.checkNotNull(binding30);
        // Listeners are set on every refresh. setOnClickListener replaces the previous one, so
        // repeated refreshes do not stack handlers.
        final MoodActionClickListener onClickListener = new MoodActionClickListener(this, 0);
        ((ImageButton)binding30.moodImageButton).setOnClickListener(onClickListener);
        final FragmentDayMoodBinding binding31 = this.binding;
        Intrinsics.checkNotNull(binding31);
        ((ImageButton)binding31.leadingImageButton).setOnClickListener(new MoodActionClickListener(this, 1));
        final FragmentDayMoodBinding binding32 = this.binding;
        Intrinsics.checkNotNull(binding32);
        ((MaterialButton)binding32.addEditMood).setOnClickListener(new MoodActionClickListener(this, 2));
        final FragmentDayMoodBinding binding33 = this.binding;
        Intrinsics.checkNotNull(binding33);
        ((ImageButton)binding33.trailingImageButton).setOnClickListener(new MoodActionClickListener(this, 3));
        final FragmentDayMoodBinding binding34 = this.binding;
        Intrinsics.checkNotNull(binding34);
        ((MaterialButton)binding34.actionButton).setOnClickListener(new MoodActionClickListener(this, 4));
    }
}
