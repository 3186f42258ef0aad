/*
 * Shows one day's mood score, comment and journal emotion counts in a bottom sheet, and redraws
 * them when the database reports a change. The base class injects dataBaseHandler on attach;
 * onCreateView then registers this fragment as a database listener and binds the views.
 * onViewCreated copies dayTimeMillis into the AddTodayMoodViewModel calendar, builds the emotion
 * list adapter and calls refreshUi. refreshUi reads the mood settings, the day's mood and the
 * day's journal entries and rewrites the views from them. onChanged posts a delayed task on the
 * view, and onDestroyView unregisters the listener and drops the binding, so binding is usable
 * only between those two callbacks.
 */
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

public final class MoodDayFragment extends HiltFragmentBaseAlt implements EmotionCallbacks {
    /**
     * Set at the end of onCreateView and cleared in onDestroyView; refreshUi null-checks it before
     * each use, so a refresh outside that window throws.
     */
    public FragmentDayMoodBinding binding;
    /**
     * Day to show, in epoch milliseconds. It must be set before onViewCreated, which copies it
     * into the ViewModel calendar that refreshUi reads. Left at 0, it shows the day containing the
     * epoch in the device time zone.
     */
    public long dayTimeMillis;
    /**
     * Filled by the base class during onAttach; read through getDataBaseHandler, which throws
     * while it is still null.
     */
    public EmotionDatabase dataBaseHandler;
    /**
     * Holds no ViewModel until getValue is first called; the constructor only prepares the lambdas
     * that will look it up.
     */
    public final Lazy addTodayMoodViewModelLazy;
    public EmotionListAdapter adapter;
    public GraphFragmentCallback graphCallback;
    public final Lazy graphViewModelLazy;
    /**
     * Radius in pixels for the sheet's top corners, set in onViewCreated.
     */
    public float cornerRadius;

    public MoodDayFragment() {
        // Each ViewModel lazy has its own owner lazy, and both the store lambda and the
        // creation-extras lambda read that same owner, so one ViewModel comes from a single owner.
        // NONE mode skips synchronization, so these lazies must be read from one thread, normally
        // the main thread.
        OwnerGetter ownerGetter = new OwnerGetter(this, 0);
        Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, ownerGetter);
        this.addTodayMoodViewModelLazy = com.bumptech.glide.c.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(AddTodayMoodViewModel.class), () -> ((ViewModelStoreOwner) ownerLazy.getValue()).getViewModelStore(), () -> ((HasDefaultViewModelProviderFactory) ownerLazy.getValue()).getDefaultViewModelCreationExtras(), new ViewModelOwnerLookup(this, ownerLazy, 1));
        final OwnerGetter graphOwnerGetter = new OwnerGetter(this, 1);
        final Lazy graphOwnerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, graphOwnerGetter);
        // The graph ViewModel follows the same pattern, with its own owner getter built with index
        // 1.
        this.graphViewModelLazy = com.bumptech.glide.c.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(GraphViewModel.class), () -> ((ViewModelStoreOwner) graphOwnerLazy.getValue()).getViewModelStore(), () -> ((HasDefaultViewModelProviderFactory) graphOwnerLazy.getValue()).getDefaultViewModelCreationExtras(), new ViewModelOwnerLookup(this, graphOwnerLazy, 0));
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // A fragment rebuilt from saved state dismisses itself, yet inflation still runs below so
        // that a view is returned to the framework.
        if (savedInstanceState != null) this.dismiss();
        // Registered before inflation; the matching remove is in onDestroyView.
        this.getDataBaseHandler().listeners.add(this);
        // attachToRoot is false because the fragment framework adds the returned root to the
        // container itself.
        final View inflatedView = inflater.inflate(2131558451, container, false);
        // missingId is set to each id just before that id is looked up, so when a lookup returns
        // null the chain falls out of every if and the exception below names exactly that view.
        // For example, if the button is found but the next lookup fails, missingId is the second
        // id and its resource name goes into the message.
        int missingId = 2131361909;
        final MaterialButton actionButton = (MaterialButton)ViewBindings.findChildViewById(inflatedView, 2131361909);
        if (actionButton != null) {
            missingId = 2131361912;
            final MaterialTextView commentLabel = (MaterialTextView)ViewBindings.findChildViewById(inflatedView, 2131361912);
            if (commentLabel != null) {
                missingId = 2131361913;
                final MaterialTextView commentText = (MaterialTextView)ViewBindings.findChildViewById(inflatedView, 2131361913);
                if (commentText != null) {
                    missingId = 2131361914;
                    final MaterialButton addEditMood = (MaterialButton)ViewBindings.findChildViewById(inflatedView, 2131361914);
                    if (addEditMood != null) {
                        missingId = 2131361919;
                        final MaterialButton moodActionButton = (MaterialButton)ViewBindings.findChildViewById(inflatedView, 2131361919);
                        if (moodActionButton != null) {
                            missingId = 2131361979;
                            // Some views are only checked for presence and are not passed to the
                            // binding; a layout without them still fails here.
                            if ((MaterialTextView)ViewBindings.findChildViewById(inflatedView, 2131361979) != null) {
                                missingId = 2131361980;
                                final MaterialTextView txtMoodConclusion = (MaterialTextView)ViewBindings.findChildViewById(inflatedView, 2131361980);
                                if (txtMoodConclusion != null) {
                                    missingId = 2131361981;
                                    final ConstraintLayout moodBarLayout = (ConstraintLayout)ViewBindings.findChildViewById(inflatedView, 2131361981);
                                    if (moodBarLayout != null) {
                                        missingId = 2131361984;
                                        final RelativeLayout moodContainer = (RelativeLayout)ViewBindings.findChildViewById(inflatedView, 2131361984);
                                        if (moodContainer != null) {
                                            missingId = 2131361990;
                                            final MaterialTextView badDayLabel = (MaterialTextView)ViewBindings.findChildViewById(inflatedView, 2131361990);
                                            if (badDayLabel != null) {
                                                missingId = 2131362077;
                                                final RelativeLayout mainContent = (RelativeLayout)ViewBindings.findChildViewById(inflatedView, 2131362077);
                                                if (mainContent != null) {
                                                    missingId = 2131362139;
                                                    if ((ConstraintLayout)ViewBindings.findChildViewById(inflatedView, 2131362139) != null) {
                                                        missingId = 2131362185;
                                                        final ImageButton moodImageButton = (ImageButton)ViewBindings.findChildViewById(inflatedView, 2131362185);
                                                        if (moodImageButton != null) {
                                                            missingId = 2131362208;
                                                            final RecyclerView emotionsList = (RecyclerView)ViewBindings.findChildViewById(inflatedView, 2131362208);
                                                            if (emotionsList != null) {
                                                                missingId = 2131362232;
                                                                if (ViewBindings.findChildViewById(inflatedView, 2131362232) != null) {
                                                                    missingId = 2131362261;
                                                                    final MaterialTextView greatDayLabel = (MaterialTextView)ViewBindings.findChildViewById(inflatedView, 2131362261);
                                                                    if (greatDayLabel != null) {
                                                                        missingId = 2131362299;
                                                                        final ImageButton leadingImageButton = (ImageButton)ViewBindings.findChildViewById(inflatedView, 2131362299);
                                                                        if (leadingImageButton != null) {
                                                                            missingId = 2131362385;
                                                                            final MaterialTextView noMoodText = (MaterialTextView)ViewBindings.findChildViewById(inflatedView, 2131362385);
                                                                            if (noMoodText != null) {
                                                                                missingId = 2131362387;
                                                                                final ImageButton trailingImageButton = (ImageButton)ViewBindings.findChildViewById(inflatedView, 2131362387);
                                                                                if (trailingImageButton != null) {
                                                                                    missingId = 2131362388;
                                                                                    final RelativeLayout dayBox = (RelativeLayout)ViewBindings.findChildViewById(inflatedView, 2131362388);
                                                                                    if (dayBox != null) {
                                                                                        missingId = 2131362389;
                                                                                        if ((MaterialTextView)ViewBindings.findChildViewById(inflatedView, 2131362389) != null) {
                                                                                            missingId = 2131362390;
                                                                                            final TextView emptyJournalText = (TextView)ViewBindings.findChildViewById(inflatedView, 2131362390);
                                                                                            if (emptyJournalText != null) {
                                                                                                missingId = 2131362529;
                                                                                                final MaterialTextView txtDate = (MaterialTextView)ViewBindings.findChildViewById(inflatedView, 2131362529);
                                                                                                if (txtDate != null) {
                                                                                                    missingId = 2131362530;
                                                                                                    if ((MaterialTextView)ViewBindings.findChildViewById(inflatedView, 2131362530) != null) {
                                                                                                        missingId = 2131362582;
                                                                                                        if (ViewBindings.findChildViewById(inflatedView, 2131362582) != null) {
                                                                                                            missingId = 2131362601;
                                                                                                            if (ViewBindings.findChildViewById(inflatedView, 2131362601) != null) {
                                                                                                                missingId = 2131362708;
                                                                                                                if ((ConstraintLayout)ViewBindings.findChildViewById(inflatedView, 2131362708) != null) {
                                                                                                                    missingId = 2131362748;
                                                                                                                    if (ViewBindings.findChildViewById(inflatedView, 2131362748) != null) {
                                                                                                                        final NestedScrollView root;
                                                                                                                        // The inflated root must be a NestedScrollView, or
                                                                                                                        // this cast throws ClassCastException.
                                                                                                                        this.binding = new FragmentDayMoodBinding(root = (NestedScrollView)inflatedView, actionButton, commentLabel, commentText, addEditMood, moodActionButton, txtMoodConclusion, moodBarLayout, moodContainer, badDayLabel, mainContent, moodImageButton, emotionsList, greatDayLabel, leadingImageButton, noMoodText, trailingImageButton, dayBox, emptyJournalText, txtDate);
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
        // Reached only when some lookup returned null; getResourceName turns the id into a
        // resource name for the message.
        final String resourceName = inflatedView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Removing the listener here stops onChanged calls once the view is gone; binding is then
        // nulled so later refreshes fail fast instead of touching dead views.
        this.getDataBaseHandler().listeners.remove(this);
        this.binding = null;
    }

    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        final ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new BottomSheetExpander(view, this, 6));
        // Every later read of the day in refreshUi goes through this calendar rather than
        // dayTimeMillis, so moving the calendar changes the day shown on the next refresh.
        this.getAddTodayMoodViewModel().calendar.setTimeInMillis(this.dayTimeMillis);
        final EmotionDatabase database = this.getDataBaseHandler();
        this.adapter = new EmotionListAdapter(database);
        this.requireContext();
        // The list is vertical; the fade-in layout animation set below plays whenever
        // scheduleLayoutAnimation is called on it.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this.requireContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        final FragmentDayMoodBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        ((RecyclerView)binding.emotionsList).setLayoutManager(layoutManager);
        final FragmentDayMoodBinding adapterBinding = this.binding;
        Intrinsics.checkNotNull(adapterBinding);
        final EmotionListAdapter adapter = this.adapter;
        if (adapter != null) {
            ((RecyclerView)adapterBinding.emotionsList).setAdapter(adapter);
            // getContext here returns the base class's wrapped context, through which the
            // animation resource is loaded.
            final LayoutAnimationController layoutAnimation = AnimationUtils.loadLayoutAnimation(this.getContext(), R.anim.layout_animation_fade_in);
            final FragmentDayMoodBinding animationBinding = this.binding;
            Intrinsics.checkNotNull(animationBinding);
            ((RecyclerView)animationBinding.emotionsList).setLayoutAnimation(layoutAnimation);
            // GradientDrawable radii are in pixels, so this is 10 px regardless of screen density.
            this.cornerRadius = 10.0f;
            final GradientDrawable background = new GradientDrawable();
            final float radius = this.cornerRadius;
            // Only the top corners are rounded
            background.setCornerRadii(new float[] { radius, radius, radius, radius, 0.0f, 0.0f, 0.0f, 0.0f });
            view.setBackground(background);
            // refreshUi runs only after the adapter is set, because its non-empty branch throws
            // when adapter is null.
            this.refreshUi();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
    }

    public final EmotionDatabase getDataBaseHandler() {
        final EmotionDatabase dataBaseHandler = this.dataBaseHandler;
        if (dataBaseHandler != null) {
            return dataBaseHandler;
        }
        // Reached when the fragment is used before the base class has injected it on attach.
        Intrinsics.throwUninitializedPropertyAccessException("dataBaseHandler");
        throw null;
    }

    @Override
    public final void onChanged() {
        try {
            // The task is queued on the view to run about 100 ms later. requireView throws
            // IllegalStateException when there is no view, and the catch swallows it, so a change
            // reported before the view exists or after it is destroyed is dropped.
            this.requireView().postDelayed(new DelayedTask(11, this), 100L);
        }
        catch (final Exception ex) {}
    }

    /**
     * Left empty, so this callback causes no refresh.
     */
    @Override
    public final void onRemoved() {
    }

    public final AddTodayMoodViewModel getAddTodayMoodViewModel() {
        // The first call creates or fetches the ViewModel; later calls return that same instance.
        return (AddTodayMoodViewModel)this.addTodayMoodViewModelLazy.getValue();
    }

    /**
     * Can be called repeatedly: on every call it sets each view's text, visibility and click
     * listener and hands the adapter a new list, rather than adding to what is already there.
     */
    public final void refreshUi() {
        // Settings supply the gradient, the blended mood color and the great-day and bad-day texts
        // used below; both reads fetch current database state, so each refresh reflects the latest
        // save.
        final MoodSettings moodSettings = this.getDataBaseHandler().getMoodSettings();
        final MoodData today = this.getDataBaseHandler().getTodaysMood(this.getAddTodayMoodViewModel().calendar.getTimeInMillis());
        final FragmentDayMoodBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        // The date is formatted from the calendar, so it shows the calendar's day even when no
        // mood was saved.
        final String date = DateTextUtils.formatDay(this.getAddTodayMoodViewModel().calendar.getTimeInMillis());
        ((TextView)binding.dateText).setText(date);
        // Stays null when no mood was saved for the day
        Unit moodShown = null;
        // With a mood: show its container, color the day box, write the score and comment, size
        // the mood bar, hide the no-mood views and switch the button to its edit label.
        if (today != null) {
            final FragmentDayMoodBinding moodContainerBinding = this.binding;
            Intrinsics.checkNotNull(moodContainerBinding);
            ((RelativeLayout)moodContainerBinding.moodContainer).setVisibility(View.VISIBLE);
            final FragmentDayMoodBinding dayBoxBinding = this.binding;
            Intrinsics.checkNotNull(dayBoxBinding);
            final FragmentDayMoodBinding dayBoxWidthBinding = this.binding;
            Intrinsics.checkNotNull(dayBoxWidthBinding);
            // The gradient size comes from the layout params width, which is the requested width
            // and not the measured one.
            final GradientDrawable background = ColorContrast.createGradient(((RelativeLayout)dayBoxWidthBinding.dayBox).getLayoutParams().width, moodSettings);
            ((RelativeLayout)dayBoxBinding.dayBox).setBackground(background);
            final Object[] conclusionArgs = new Object[2];
            final Object[] scoreArgs = new Object[1];
            // mood is an int divided by 10, so mood 73 gives score 7.3, and the conclusion string
            // is filled with the formatted score and the scale 10.
            final int mood = today.mood;
            final int moodColor = com.bumptech.glide.c.blendMoodColor(mood, moodSettings);
            final float scale = 10;
            final float score = mood / scale;
            final FragmentDayMoodBinding conclusionBinding = this.binding;
            Intrinsics.checkNotNull(conclusionBinding);
            scoreArgs[0] = score;
            // String.format without a Locale uses the default one, so 7.3 shows as 7,3 in locales
            // that use a decimal comma.
            final String scoreText = String.format("%.1f", Arrays.copyOf(scoreArgs, 1));
            conclusionArgs[0] = scoreText;
            conclusionArgs[1] = 10;
            final String conclusion = this.getString(2131886140, conclusionArgs);
            ((MaterialTextView)conclusionBinding.txtMoodConclusion).setText(conclusion);
            final String comment = today.comment;
            // An empty comment hides both the comment label and the comment text; a non-empty one
            // fills the text and shows both.
            if (comment.length() > 0) {
                final FragmentDayMoodBinding commentTextBinding = this.binding;
                Intrinsics.checkNotNull(commentTextBinding);
                commentTextBinding.commentText.setText(comment);
                final FragmentDayMoodBinding commentTextVisibilityBinding = this.binding;
                Intrinsics.checkNotNull(commentTextVisibilityBinding);
                commentTextVisibilityBinding.commentText.setVisibility(View.VISIBLE);
                final FragmentDayMoodBinding commentLabelBinding = this.binding;
                Intrinsics.checkNotNull(commentLabelBinding);
                commentLabelBinding.commentLabel.setVisibility(View.VISIBLE);
            }
            else {
                final FragmentDayMoodBinding commentTextVisibilityBinding = this.binding;
                Intrinsics.checkNotNull(commentTextVisibilityBinding);
                commentTextVisibilityBinding.commentText.setVisibility(View.GONE);
                final FragmentDayMoodBinding commentLabelBinding = this.binding;
                Intrinsics.checkNotNull(commentLabelBinding);
                commentLabelBinding.commentLabel.setVisibility(View.GONE);
            }
            final FragmentDayMoodBinding mainContentBinding = this.binding;
            Intrinsics.checkNotNull(mainContentBinding);
            // The same blended color paints the main content background and sets the conclusion
            // text color, so the two stay matched.
            EmojiViewUtils.setRoundedBackground((RelativeLayout)mainContentBinding.mainContent, moodColor);
            final FragmentDayMoodBinding conclusionColorBinding = this.binding;
            Intrinsics.checkNotNull(conclusionColorBinding);
            EmojiViewUtils.setTextColorForEmotion((MaterialTextView)conclusionColorBinding.txtMoodConclusion, moodColor, true);
            // remaining is 10 minus score, and the first bar view's weight is 10 minus remaining,
            // which equals score. With mood 73 the weights are 7.3 and 2.7, so the split is 73 to
            // 27. The split stays proportional only while mood lies between 0 and 100.
            final float remaining = scale - score;
            // Split the mood bar by weight: the filled part against the rest
            final ConstraintSet constraints = new ConstraintSet();
            // The two bar views are connected to each other and to the day box, and the weights
            // set below apply within those connections.
            constraints.connect(2131362232, 7, 2131362582, 6);
            constraints.connect(2131362232, 6, 2131362388, 6);
            constraints.connect(2131362582, 7, 2131362388, 7);
            constraints.connect(2131362582, 6, 2131362232, 7);
            constraints.setHorizontalWeight(2131362232, scale - remaining);
            constraints.setHorizontalWeight(2131362582, remaining);
            final FragmentDayMoodBinding moodBarBinding = this.binding;
            Intrinsics.checkNotNull(moodBarBinding);
            // The set is built fresh, so only these connections and weights are applied, not a
            // copy of the layout's existing constraints.
            constraints.applyTo((ConstraintLayout)moodBarBinding.moodBarLayout);
            final FragmentDayMoodBinding noMoodTextBinding = this.binding;
            Intrinsics.checkNotNull(noMoodTextBinding);
            ((MaterialTextView)noMoodTextBinding.noMoodText).setVisibility(View.GONE);
            final FragmentDayMoodBinding moodImageButtonBinding = this.binding;
            Intrinsics.checkNotNull(moodImageButtonBinding);
            ((ImageButton)moodImageButtonBinding.moodImageButton).setVisibility(View.GONE);
            final FragmentDayMoodBinding moodActionButtonBinding = this.binding;
            Intrinsics.checkNotNull(moodActionButtonBinding);
            ((MaterialButton)moodActionButtonBinding.moodActionButton).setVisibility(View.GONE);
            final FragmentDayMoodBinding addEditMoodBinding = this.binding;
            Intrinsics.checkNotNull(addEditMoodBinding);
            final String editLabel = this.getString(2131886417);
            ((MaterialButton)addEditMoodBinding.addEditMood).setText(editLabel);
            // Marks that a mood was shown; the null check below acts as the else branch.
            moodShown = Unit.INSTANCE;
        }
        if (moodShown == null) {
            // Without a mood: hide the mood container, the image button and the action button, and
            // show the no-mood text.
            final FragmentDayMoodBinding moodContainerBinding = this.binding;
            Intrinsics.checkNotNull(moodContainerBinding);
            ((RelativeLayout)moodContainerBinding.moodContainer).setVisibility(View.GONE);
            final FragmentDayMoodBinding noMoodTextBinding = this.binding;
            Intrinsics.checkNotNull(noMoodTextBinding);
            ((MaterialTextView)noMoodTextBinding.noMoodText).setVisibility(View.VISIBLE);
            final FragmentDayMoodBinding moodImageButtonBinding = this.binding;
            Intrinsics.checkNotNull(moodImageButtonBinding);
            ((ImageButton)moodImageButtonBinding.moodImageButton).setVisibility(View.GONE);
            final FragmentDayMoodBinding moodActionButtonBinding = this.binding;
            Intrinsics.checkNotNull(moodActionButtonBinding);
            ((MaterialButton)moodActionButtonBinding.moodActionButton).setVisibility(View.GONE);
            final FragmentDayMoodBinding commentLabelBinding = this.binding;
            Intrinsics.checkNotNull(commentLabelBinding);
            commentLabelBinding.commentLabel.setVisibility(View.GONE);
            // The visibility set here is overwritten further down, where the emotion-count branch
            // alone decides whether the empty-journal text shows.
            final FragmentDayMoodBinding emptyJournalTextBinding = this.binding;
            Intrinsics.checkNotNull(emptyJournalTextBinding);
            ((MaterialTextView)emptyJournalTextBinding.emptyJournalText).setVisibility(View.VISIBLE);
            final FragmentDayMoodBinding addEditMoodBinding = this.binding;
            Intrinsics.checkNotNull(addEditMoodBinding);
            // The button takes its add label here and its edit label when a mood exists.
            final String addLabel = this.getString(2131886414);
            ((MaterialButton)addEditMoodBinding.addEditMood).setText(addLabel);
        }
        final FragmentDayMoodBinding greatDayBinding = this.binding;
        Intrinsics.checkNotNull(greatDayBinding);
        // The settings' texts are passed through emojify before they are displayed.
        final CharSequence greatDayText = EmojiTextUtils.emojify(moodSettings.greatDay.toString());
        ((MaterialTextView)greatDayBinding.greatDayLabel).setText(greatDayText);
        final FragmentDayMoodBinding badDayBinding = this.binding;
        Intrinsics.checkNotNull(badDayBinding);
        final CharSequence badDayText = EmojiTextUtils.emojify(moodSettings.badDay.toString());
        ((MaterialTextView)badDayBinding.badDayLabel).setText(badDayText);
        // The first refresh resolves the graph ViewModel lazy, and that ViewModel's database
        // handle fetches the journal entries.
        final GraphViewModel graphViewModel = (GraphViewModel)this.graphViewModelLazy.getValue();
        final long dayMillis = this.getAddTodayMoodViewModel().calendar.getTimeInMillis();
        // Start and end of the calendar's day in the device time zone; Locale.US does not change
        // the zone. Any time on a
        // day maps to 00:00:00.000 and 23:59:59.999 of that day.
        final Calendar dayCalendar = Calendar.getInstance(Locale.US);
        dayCalendar.setTimeInMillis(dayMillis);
        dayCalendar.set(Calendar.HOUR_OF_DAY, 0);
        dayCalendar.set(Calendar.MINUTE, 0);
        dayCalendar.set(Calendar.SECOND, 0);
        dayCalendar.set(Calendar.MILLISECOND, 0);
        final long dayStart = dayCalendar.getTimeInMillis();
        dayCalendar.set(Calendar.HOUR_OF_DAY, 23);
        dayCalendar.set(Calendar.MINUTE, 59);
        dayCalendar.set(Calendar.SECOND, 59);
        dayCalendar.set(Calendar.MILLISECOND, 999);
        final ArrayList<EmotionJourneyItem> dayEntries = graphViewModel.dataBaseHandler.getJournalEntriesBetween(dayStart, dayCalendar.getTimeInMillis());
        // Count the day's journal entries per emotion
        final ArrayList<GraphEmotionData> emotionCounts = new ArrayList<GraphEmotionData>();
        final Iterator<EmotionJourneyItem> entryIterator = dayEntries.iterator();
        while (entryIterator.hasNext()) {
            final EmotionJourneyItem entry = entryIterator.next();
            // Searches the records collected so far for the entry's emotion id. match ends as null
            // when none matches.
            final Iterator<GraphEmotionData> recordIterator = emotionCounts.iterator();
            // This is a linear search per entry, so k distinct emotions over n entries cost up to
            // n times k comparisons.
            Object match;
            do {
                if (!recordIterator.hasNext()) {
                    match = null;
                    break;
                }
                match = recordIterator.next();
            } while (((GraphEmotionData)match).emotionId != entry.emotion);
            final GraphEmotionData record = (GraphEmotionData)match;
            // Example: entries with emotions 3, 5, 3 give two records. The record for 3 is created
            // on the first entry and incremented on the third, so it ends one above the record for
            // 5.
            if (record != null) {
                ++record.count;
            }
            else {
                emotionCounts.add(new GraphEmotionData(entry.emotion));
            }
        }
        // The sort and the maxCount pass run only when at least one entry was counted, so get(0)
        // never sees an empty list.
        if (!emotionCounts.isEmpty()) {
            // A single record is already in order, so sorting is skipped.
            if (emotionCounts.size() > 1) {
                CollectionsKt.sortWith(emotionCounts, new CountComparator(4));
            }
            // The first item after sorting holds the highest count
            final int highestCount = emotionCounts.get(0).count;
            final Iterator<GraphEmotionData> recordIterator = emotionCounts.iterator();
            while (recordIterator.hasNext()) {
                // Every record gets the first record's count as maxCount; counts 4, 2 and 1 all
                // get maxCount 4.
                recordIterator.next().maxCount = highestCount;
            }
        }
        // With no entries the adapter is given the empty list, so no earlier rows stay visible.
        if (emotionCounts.isEmpty()) {
            final FragmentDayMoodBinding emptyJournalTextBinding = this.binding;
            Intrinsics.checkNotNull(emptyJournalTextBinding);
            ((MaterialTextView)emptyJournalTextBinding.emptyJournalText).setVisibility(View.VISIBLE);
            final EmotionListAdapter emptyAdapter = this.adapter;
            if (emptyAdapter != null) {
                emptyAdapter.replaceItems(emotionCounts);
            }
        }
        else {
            final FragmentDayMoodBinding emptyJournalTextBinding = this.binding;
            Intrinsics.checkNotNull(emptyJournalTextBinding);
            ((MaterialTextView)emptyJournalTextBinding.emptyJournalText).setVisibility(View.GONE);
            final EmotionListAdapter adapter = this.adapter;
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
            adapter.replaceItems(emotionCounts);
            final FragmentDayMoodBinding emotionsListBinding = this.binding;
            Intrinsics.checkNotNull(emotionsListBinding);
            ((RecyclerView)emotionsListBinding.emotionsList).scheduleLayoutAnimation();
        }
        final FragmentDayMoodBinding moodImageButtonBinding = this.binding;
        Intrinsics.checkNotNull(moodImageButtonBinding);
        // Listeners are set on every refresh, and setOnClickListener replaces the previous one, so
        // repeated refreshes don't stack them. The index given to MoodActionClickListener selects
        // the action for each button.
        final MoodActionClickListener moodImageListener = new MoodActionClickListener(this, 0);
        ((ImageButton)moodImageButtonBinding.moodImageButton).setOnClickListener(moodImageListener);
        final FragmentDayMoodBinding leadingButtonBinding = this.binding;
        Intrinsics.checkNotNull(leadingButtonBinding);
        ((ImageButton)leadingButtonBinding.leadingImageButton).setOnClickListener(new MoodActionClickListener(this, 1));
        final FragmentDayMoodBinding addEditMoodBinding = this.binding;
        Intrinsics.checkNotNull(addEditMoodBinding);
        ((MaterialButton)addEditMoodBinding.addEditMood).setOnClickListener(new MoodActionClickListener(this, 2));
        final FragmentDayMoodBinding trailingButtonBinding = this.binding;
        Intrinsics.checkNotNull(trailingButtonBinding);
        ((ImageButton)trailingButtonBinding.trailingImageButton).setOnClickListener(new MoodActionClickListener(this, 3));
        final FragmentDayMoodBinding actionButtonBinding = this.binding;
        Intrinsics.checkNotNull(actionButtonBinding);
        ((MaterialButton)actionButtonBinding.actionButton).setOnClickListener(new MoodActionClickListener(this, 4));
    }
}
