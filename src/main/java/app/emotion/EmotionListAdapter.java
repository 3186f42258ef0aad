/*
 * Backs five different RecyclerView lists with one adapter class. The constructor that is called
 * fixes viewType (0 to 4) and stores a matching source object; onCreateViewHolder uses viewType to
 * inflate that variant's row layout and holder, and onBindViewHolder uses it to cast both the row
 * item and the source back to their concrete types. The item list starts empty and is filled
 * through replaceItems, which swaps its contents in place and refreshes every row. The caller must
 * give items of the right type for the variant, because every cast in binding is unchecked and a
 * mismatch throws ClassCastException.
 */
package app.emotion;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.MediaAndParcelUtils;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.syvonix.friendyouremotionsandtrackmoods.R;
import com.syvonix.friendyouremotionsandtrackmoods.ui.journey.AddJourneyEntryViewModel;
import com.syvonix.friendyouremotionsandtrackmoods.ui.sortemotionlist.SortEmotionsFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.databinding.SortEmotionBinding;
import app.emotions.ui.CheckChangeListener;
import app.emotions.ui.SelectableItemHolder;
import app.graph.EmotionViewHolder;
import app.graph.GraphEmotionData;
import app.graph.EmotionClickListener;
import app.journal.EmotionDatabase;
import app.journal.EmotionsData;
import app.journal.MoodData;
import app.journal.MoodSettings;
import app.mood.sheet.MoodViewHolder;
import app.sortemotions.SortEmotionViewHolder;
import app.sortemotions.SortTouchListener;
import app.ui.helpers.EmojiViewUtils;
import app.util.DateTextUtils;
import app.viewbinding.LayoutBinding;
import kotlin.collections.CollectionsKt;

public final class EmotionListAdapter extends RecyclerView.Adapter {
    /**
     * Fixed for the adapter's lifetime; it is never taken from the per-position view type, so all
     * rows of one adapter use the same layout and binding branch.
     */
    public final int viewType;
    /**
     * Its type depends on viewType: EmotionsData for 0, EmotionDatabase for 1,
     * AddJourneyEntryViewModel for 2, MoodSettings for 3 and SortEmotionsFragment for 4.
     */
    public final Object source;
    /**
     * Always the ArrayList created in a constructor; replaceItems and the binding code cast it to
     * ArrayList and change only its contents.
     */
    public List items;

    // emotion data
    public EmotionListAdapter(EmotionsData emotionsData) {
        this.viewType = 0;
        this.source = emotionsData;
        this.items = new ArrayList();
    }

    // graph emotions
    public EmotionListAdapter(EmotionDatabase emotionDatabase) {
        this.viewType = 1;
        this.source = emotionDatabase;
        this.items = new ArrayList();
    }

    // journey entry emotions list
    public EmotionListAdapter(AddJourneyEntryViewModel addJourneyEntryViewModel) {
        this.viewType = 2;
        this.source = addJourneyEntryViewModel;
        this.items = new ArrayList();
    }

    // mood data
    public EmotionListAdapter(MoodSettings moodSettings) {
        this.viewType = 3;
        this.source = moodSettings;
        this.items = new ArrayList();
    }

    // sort emotions
    public EmotionListAdapter(EmotionDatabase emotionDatabase, SortEmotionsFragment sortEmotionsFragment) {
        // Stores the fragment as the source, because onCreateViewHolder hands it to each
        // SortEmotionViewHolder it creates.
        this.viewType = 4;
        this.source = sortEmotionsFragment;
        this.items = new ArrayList();
    }

    // length of list
    @Override
    public final int getItemCount()
    {
        // Every branch returns the list's size; the first four cast to ArrayList first, which
        // holds because the constructors always create one.
        int count;
        switch (this.viewType) {
            case 0: count = ((ArrayList) this.items).size(); break;
            case 1: count = ((ArrayList) this.items).size(); break;
            case 2: count = ((ArrayList) this.items).size(); break;
            case 3: count = ((ArrayList) this.items).size(); break;
            default: count = this.items.size(); break;
        }

        return count;
    }

    /**
     * Copies newItems into the existing list, so callers may keep or reuse their own list
     * afterwards.
     */
    public void replaceItems(List newItems) {
        ArrayList currentItems = (ArrayList) this.items;
        // the diff is computed but not applied; the whole list is refreshed below
        DiffUtil.calculateDiff(new ListDiffCallback(currentItems, CollectionsKt.toList(newItems), 2));
        currentItems.clear();
        currentItems.addAll(newItems);
        // Rebinds every visible row, because no per-item change notifications are sent.
        notifyDataSetChanged();
    }

    // text and visibilities
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        switch (this.viewType) {
            case 0:
                EmotionProgressViewHolder emotionProgressViewHolder = (EmotionProgressViewHolder) viewHolder;
                Context context = emotionProgressViewHolder.itemView.getContext();
                Object item = ((ArrayList) this.items).get(position);
                TriggerTexts highlightsData = (TriggerTexts) item;

                // A zero count shows the not-found text, an empty bar and an empty note, and it
                // also keeps the division on the next branch from dividing by zero.
                if (highlightsData.count == 0) {
                    String notFoundText = context.getString(R.string.emotions_not_found);
                    emotionProgressViewHolder.nameView.setText(notFoundText);
                    emotionProgressViewHolder.progressBar.setProgress(0);
                    emotionProgressViewHolder.noteView.setText("");
                    emotionProgressViewHolder.countView.setText(String.valueOf(highlightsData.count));
                } else {
                    emotionProgressViewHolder.nameView.setText(highlightsData.text);

                    // Integer division runs before the multiplication, so the average is truncated
                    // to whole points: a strength total of 37 over 5 entries gives 37 / 5 = 7,
                    // which gives progress 70.
                    int progress = highlightsData.strengthTotalCount / highlightsData.count * 10;
                    emotionProgressViewHolder.progressBar.setProgress(progress);

                    // progress is always a multiple of 10, so the integer division gives the whole
                    // average back: 70 gives 7, which is shown as "7.0".
                    Float averageValue = Float.valueOf((float) (progress / 10));
                    // String.format uses the default locale here, so the decimal separator follows
                    // the device settings.
                    String average = String.format("%.1f", Arrays.copyOf(new Object[]{averageValue}, 1));

                    // The string resource gets the formatted average and the scale maximum 10 as
                    // its two arguments.
                    emotionProgressViewHolder.noteView.setText(context.getString(R.string.emotion_average, average, 10));
                    emotionProgressViewHolder.countView.setText(String.valueOf(highlightsData.count));
                }
                // The colour comes from the single emotion passed to the constructor, so every row
                // of this variant shares it.
                int emotionColor = ((EmotionsData) this.source).color;
                EmojiViewUtils.setTextColorForEmotion(emotionProgressViewHolder.noteView, emotionColor, false);
                EmojiViewUtils.setTextColorForEmotion(emotionProgressViewHolder.nameView, emotionColor, false);
                emotionProgressViewHolder.colorView.setBackgroundColor(emotionColor);
                break;
            case 1:
                EmotionViewHolder emotionViewHolder = (EmotionViewHolder) viewHolder;
                View view = emotionViewHolder.itemView;
                Context graphContext = view.getContext();

                Object graphItem = ((ArrayList) this.items).get(position);
                // The graph item holds only an id; name, icon and colour are read fresh from the
                // database on every bind.
                long emotionId = ((GraphEmotionData) graphItem).emotionId;
                EmotionsData emotion = ((EmotionDatabase) this.source).getEmotion(emotionId);
                // Clears any listener left by an earlier binding of this recycled row, so a row
                // whose emotion is missing or whose id is 0 stays unclickable.
                view.setOnClickListener(null);

                // When the lookup returns null, only the count label below is set for this row.
                if (emotion != null) {
                    EmojiViewUtils.bindEmojiItem(emotionViewHolder.dotView, emotion.emotionIcon, emotion.iconPath, emotion.color, emotion.createdId, true);
                    if (emotionId != 0) {
                        view.setOnClickListener(new EmotionClickListener(emotionId, graphContext));
                    }

                    // split the bar between the count and the rest up to the maximum
                    int restWeight = ((GraphEmotionData) ((ArrayList) this.items).get(position)).maxCount - ((GraphEmotionData) ((ArrayList) this.items).get(position)).count;
                    // countWeight equals count. With maxCount 10 and count 4, graphMaxWeight gets weight 4
                    // and maxView gets 6.
                    int countWeight = ((GraphEmotionData) ((ArrayList) this.items).get(position)).maxCount - restWeight;
                    // The ints 3, 4, 6 and 7 are ConstraintSet's TOP, BOTTOM, START and END sides;
                    // the connects chain graphMaxWeight and maxView side by side so that their
                    // horizontal weights split the row.
                    ConstraintSet layoutConstraints = new ConstraintSet();
                    layoutConstraints.connect(R.id.graphMaxWeight, 7, R.id.maxView, 6);
                    layoutConstraints.connect(R.id.graphMaxWeight, 3, ConstraintSet.PARENT_ID, 3);
                    layoutConstraints.clear(3);
                    layoutConstraints.clear(4);
                    layoutConstraints.connect(R.id.graphMaxWeight, 4, ConstraintSet.PARENT_ID, 4);
                    layoutConstraints.connect(R.id.graphMaxWeight, 7, R.id.maxView, 6);
                    layoutConstraints.connect(R.id.graphMaxWeight, 6, R.id.colorView, 7);
                    layoutConstraints.connect(R.id.maxView, 7, 2131362214, 6);
                    layoutConstraints.connect(R.id.maxView, 6, R.id.graphMaxWeight, 7);
                    // The two weights are relative, so the filled part takes count / maxCount of
                    // the chain's width.
                    layoutConstraints.setHorizontalWeight(R.id.graphMaxWeight, countWeight);
                    layoutConstraints.setHorizontalWeight(R.id.maxView, restWeight);
                    // Applies the constraints to the holder's container, which replaces the
                    // layout's own constraints for these views on every bind.
                    layoutConstraints.applyTo(emotionViewHolder.container);
                    emotionViewHolder.indicatorView.setBackgroundColor(emotion.color);
                }

                // The count label is set even when the emotion lookup failed.
                String countText = String.valueOf(((GraphEmotionData) ((ArrayList) this.items).get(position)).count);
                emotionViewHolder.labelView.setText(countText);
                break;
            case 2:
                SelectableItemHolder selectableItemHolder = (SelectableItemHolder) viewHolder;
                final EmotionsData emotionsData = (EmotionsData) ((ArrayList) this.items).get(position);

                Context selectableContext = selectableItemHolder.itemView.getContext();
                boolean isEdited = emotionsData.isEdited;
                TextView titleText = selectableItemHolder.title;
                // Edited emotions show their stored title; the others take their display text from
                // getEmotionText, as in the sort variant below.
                if (isEdited) {
                    titleText.setText(emotionsData.title);
                } else {
                    titleText.setText(MediaAndParcelUtils.getEmotionText(selectableContext, emotionsData));
                }

                EmojiViewUtils.setEmotionTextColor(titleText, emotionsData, true);
                // Any exception while colouring the row background is ignored, so the rest of the
                // row still binds.
                try {
                    selectableItemHolder.rowBackground.setBackgroundColor(emotionsData.color);
                } catch (Exception ignored) {
                }
                EmojiViewUtils.bindEmojiItem(selectableItemHolder.selectionMark, emotionsData.emotionIcon, emotionsData.iconPath, emotionsData.color, emotionsData.createdId, true);
                // The listener is attached before setChecked below, so if the recycled checkbox's
                // state changes, the new listener for this item is told about it.
                selectableItemHolder.checkBox.setOnCheckedChangeListener(new CheckChangeListener(this, 0, emotionsData));

                // checked state comes from the primary or the secondary selection
                AddJourneyEntryViewModel addJourneyEntryViewModel = (AddJourneyEntryViewModel) this.source;
                boolean isLoaded = addJourneyEntryViewModel.loaded;
                long createdId = emotionsData.createdId;
                // loaded true reads primaryEmotionIds, otherwise secondaryEmotionIds; membership
                // is tested by the emotion's createdId boxed as a Long.
                selectableItemHolder.checkBox.setChecked(isLoaded ? addJourneyEntryViewModel.primaryEmotionIds.contains(Long.valueOf(createdId)) : addJourneyEntryViewModel.secondaryEmotionIds.contains(Long.valueOf(createdId)));
                break;

            case 3:
                MoodViewHolder moodViewHolder = (MoodViewHolder) viewHolder;
                Context moodContext = moodViewHolder.itemView.getContext();

                Object moodItem = ((ArrayList) this.items).get(position);
                MoodData moodData = (MoodData) moodItem;

                String dateString = DateTextUtils.formatDay(moodData.date);
                moodViewHolder.dateText.setText(dateString);

                MoodSettings moodSettings = (MoodSettings) this.source;
                int mood = moodData.mood;
                // The row colour is blended from the mood value and the mood settings held as this
                // variant's source.
                int moodColor = com.bumptech.glide.c.blendMoodColor(mood, moodSettings);

                // Unlike the progress variant, this is a float division, so decimals survive: mood
                // 73 gives 7.3.
                Float moodValue = Float.valueOf((float) mood / 10);
                String moodAverage = String.format("%.1f", Arrays.copyOf(new Object[]{moodValue}, 1));

                // The string resource gets the formatted value and the scale maximum 10.
                String moodString = moodContext.getString(R.string.mood_average, moodAverage, 10);
                moodViewHolder.moodLabel.setText(moodString);

                EmojiViewUtils.setRoundedBackground(moodViewHolder.moodIcon, moodColor);
                EmojiViewUtils.setTextColorForEmotion(moodViewHolder.moodLabel, moodColor, true);

                String comment = moodContext.getString(R.string.mood_comment, moodData.comment);
                moodViewHolder.commentText.setText(comment);
                break;

            default:
                final SortEmotionViewHolder sortEmotionViewHolder = (SortEmotionViewHolder) viewHolder;
                // No ArrayList cast is needed here; the plain List get is enough.
                final EmotionsData sortEmotion = (EmotionsData) this.items.get(position);
                Context emotionContext = sortEmotionViewHolder.itemView.getContext();

                // As in the selectable variant, edited emotions show their stored title and the
                // others take their text from getEmotionText.
                if (sortEmotion.isEdited) {
                    ((MaterialTextView) sortEmotionViewHolder.binding.labelView).setText(sortEmotion.title);
                } else {
                    ((MaterialTextView) sortEmotionViewHolder.binding.labelView).setText(MediaAndParcelUtils.getEmotionText(emotionContext, sortEmotion));
                }

                EmojiViewUtils.setEmotionTextColor((MaterialTextView) sortEmotionViewHolder.binding.labelView, sortEmotion, true);
                EmojiViewUtils.setEmotionTextColor((MaterialTextView) sortEmotionViewHolder.binding.detailText, sortEmotion, true);

                // The detail line is hidden when the note is empty or equal to the title, so the
                // same text never shows twice, and it is made visible again otherwise because rows
                // are recycled.
                if (sortEmotion.note.length() <= 0 || sortEmotion.note.equals(sortEmotion.title)) {
                    ((MaterialTextView) sortEmotionViewHolder.binding.detailText).setVisibility(View.GONE);
                } else {
                    ((MaterialTextView) sortEmotionViewHolder.binding.detailText).setText(sortEmotion.note);
                    ((MaterialTextView) sortEmotionViewHolder.binding.detailText).setVisibility(View.VISIBLE);
                }
                // Errors while colouring the row background are ignored so that the icon and touch
                // handling still get bound.
                try {
                    ((LinearLayout) sortEmotionViewHolder.binding.rowBackground).setBackgroundColor(sortEmotion.color);
                } catch (Exception unused) {
                }

                // The icon goes into the root of the nested emotion layout binding, and the touch
                // icon then gets a SortTouchListener built from this holder.
                EmojiViewUtils.bindEmojiItem((FrameLayout) ((LayoutBinding) sortEmotionViewHolder.binding.emotionLayout).root, sortEmotion.emotionIcon, sortEmotion.iconPath, sortEmotion.color, sortEmotion.createdId, true);

                ((ShapeableImageView) sortEmotionViewHolder.binding.touchIcon).setOnTouchListener(new SortTouchListener(sortEmotionViewHolder));
                break;
        }
    }

    // create the view holder for this adapter's variant
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int itemViewType) {
        // Every branch below either assigns a holder or throws, so the value returned is never
        // null.
        RecyclerView.ViewHolder viewHolder = null;

        // The variant comes from viewType and the itemViewType argument is not consulted, so every row in one
        // adapter gets the same holder type.
        switch (this.viewType) {
            case 0:
                View progressRow = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_emotion_progress, viewGroup, false);
                viewHolder = new EmotionProgressViewHolder(progressRow);
                break;
            case 1:
                View graphRow = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_emotion, viewGroup, false);
                viewHolder = new EmotionViewHolder(graphRow);
                break;
            case 2:
                View selectableRow = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_selectable_emotion, viewGroup, false);
                viewHolder = new SelectableItemHolder(selectableRow);
                break;
            case 3:
                View moodRow = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_mood, viewGroup, false);
                viewHolder = new MoodViewHolder(moodRow);
                break;

            default:
                View sortRow = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.journal_map_sort_entry, viewGroup, false);
                // Builds the row binding by hand: each required child is looked up, and a missing
                // one throws NullPointerException with that view's resource name, so a layout that
                // does not match fails as soon as the row is created.
                View emotionLayout = ViewBindings.findChildViewById(sortRow, R.id.emotionLayout);

                if (emotionLayout != null) {
                    // the emotion layout must contain all of its child views
                    if ((MaterialTextView) ViewBindings.findChildViewById(emotionLayout, 2131362200) == null) {
                        throw new NullPointerException("Missing required view with ID: ".concat(emotionLayout.getResources().getResourceName(2131362200)));
                    }
                    if ((RelativeLayout) ViewBindings.findChildViewById(emotionLayout, 2131362201) == null) {
                        throw new NullPointerException("Missing required view with ID: ".concat(emotionLayout.getResources().getResourceName(2131362201)));
                    }
                    if ((ImageView) ViewBindings.findChildViewById(emotionLayout, 2131362486) == null) {
                        throw new NullPointerException("Missing required view with ID: ".concat(emotionLayout.getResources().getResourceName(2131362486)));
                    }
                    if ((RelativeLayout) ViewBindings.findChildViewById(emotionLayout, 2131362487) == null) {
                        throw new NullPointerException("Missing required view with ID: ".concat(emotionLayout.getResources().getResourceName(2131362487)));
                    }
                    // Built only after all four children of the emotion layout were found.
                    LayoutBinding layoutBinding = new LayoutBinding(14, (FrameLayout) emotionLayout);
                    MaterialTextView labelView = (MaterialTextView) ViewBindings.findChildViewById(sortRow, R.id.labelView);
                    if (labelView != null) {
                        LinearLayout rowBackground = (LinearLayout) ViewBindings.findChildViewById(sortRow, R.id.rowBackground);
                        if (rowBackground != null) {
                            MaterialTextView detailText = (MaterialTextView) ViewBindings.findChildViewById(sortRow, R.id.detailText);
                            if (detailText != null) {

                                ShapeableImageView touchIcon = (ShapeableImageView) ViewBindings.findChildViewById(sortRow, R.id.touchIcon);
                                if (touchIcon == null) {
                                    throw new NullPointerException("Missing required view with ID: ".concat(sortRow.getResources().getResourceName(R.id.touchIcon)));
                                }
                                // Assembled only after every required view of the row was found.
                                SortEmotionBinding sortEmotionBinding = new SortEmotionBinding((RelativeLayout) sortRow, layoutBinding, labelView, rowBackground, detailText, touchIcon);
                                // The holder gets the fragment that was stored as this variant's
                                // source.
                                viewHolder = new SortEmotionViewHolder(sortEmotionBinding, (SortEmotionsFragment) this.source);
                                break;
                            } else {
                                throw new NullPointerException("Missing required view with ID: ".concat(sortRow.getResources().getResourceName(R.id.detailText)));
                            }
                        } else {
                            throw new NullPointerException("Missing required view with ID: ".concat(sortRow.getResources().getResourceName(R.id.rowBackground)));
                        }
                    } else {
                        throw new NullPointerException("Missing required view with ID: ".concat(sortRow.getResources().getResourceName(R.id.labelView)));
                    }
                } else {
                    throw new NullPointerException("Missing required view with ID: ".concat(sortRow.getResources().getResourceName(R.id.emotionLayout)));
                }
        }
        return viewHolder;
    }
}
