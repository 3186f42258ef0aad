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

/**
 * One adapter with five variants fixed by the constructor: 0 trigger progress, 1 graph bars, 2
 * selectable journey emotions, 3 mood entries, 4 sortable emotions. The viewType field, not the
 * view type argument, drives both creation and binding.
 */
public final class EmotionListAdapter extends RecyclerView.Adapter {
    public final int viewType;
    /**
     * The source's type depends on viewType. The binding code casts it without checks, so it must
     * match the constructor used.
     */
    public final Object source;
    /**
     * Always created as an ArrayList; the binding code and replaceItems cast it to one.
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
        // The fragment becomes the source and is handed to each SortEmotionViewHolder.
        this.viewType = 4;
        this.source = sortEmotionsFragment;
        this.items = new ArrayList();
    }

    // length of list
    @Override
    public final int getItemCount()
    {
        int i;
        switch (this.viewType) {
            case 0: i = ((ArrayList) this.items).size(); break;
            case 1: i = ((ArrayList) this.items).size(); break;
            case 2: i = ((ArrayList) this.items).size(); break;
            case 3: i = ((ArrayList) this.items).size(); break;
            default: i = this.items.size(); break;
        }

        return i;
    }

    /**
     * Replaces the contents in place, so the list object the binding code reads stays the same.
     */
    public void replaceItems(List list) {
        ArrayList arrayList = (ArrayList) this.items;
        // the diff is computed but not applied; the whole list is refreshed below
        DiffUtil.calculateDiff(new ListDiffCallback(arrayList, CollectionsKt.toList(list), 2));
        arrayList.clear();
        arrayList.addAll(list);
        notifyDataSetChanged();
    }

    // text and visibilities
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

        switch (this.viewType) {
            case 0:
                EmotionProgressViewHolder emotionProgressViewHolder = (EmotionProgressViewHolder) viewHolder;
                Context context = emotionProgressViewHolder.itemView.getContext();
                Object obj = ((ArrayList) this.items).get(i);
                TriggerTexts highlightsData = (TriggerTexts) obj;

                // A zero count shows the not-found text and skips the average, which would
                // otherwise divide by zero.
                if (highlightsData.count == 0) {
                    String string = context.getString(R.string.emotions_not_found);
                    emotionProgressViewHolder.nameView.setText(string);
                    emotionProgressViewHolder.progressBar.setProgress(0);
                    emotionProgressViewHolder.noteView.setText("");
                    emotionProgressViewHolder.countView.setText(String.valueOf(highlightsData.count));
                } else {
                    emotionProgressViewHolder.nameView.setText(highlightsData.text);

                    // Integer steps: a total of 47 over 10 entries gives 4, so the bar is set to
                    // 40 and the average text becomes 4.0.
                    int i2 = highlightsData.strengthTotalCount / highlightsData.count * 10;
                    emotionProgressViewHolder.progressBar.setProgress(i2);

                    Float valueOf = Float.valueOf((float) (i2 / 10));
                    // The default locale decides the decimal separator.
                    String average = String.format("%.1f", Arrays.copyOf(new Object[]{valueOf}, 1));

                    emotionProgressViewHolder.noteView.setText(context.getString(R.string.emotion_average, average, 10));
                    emotionProgressViewHolder.countView.setText(String.valueOf(highlightsData.count));
                }
                // Colors apply in both branches and come from the source emotion, not from the
                // item.
                int i3 = ((EmotionsData) this.source).color;
                EmojiViewUtils.setTextColorForEmotion(emotionProgressViewHolder.noteView, i3, false);
                EmojiViewUtils.setTextColorForEmotion(emotionProgressViewHolder.nameView, i3, false);
                emotionProgressViewHolder.colorView.setBackgroundColor(i3);
                break;
            case 1:
                EmotionViewHolder emotionViewHolder = (EmotionViewHolder) viewHolder;
                View view = emotionViewHolder.itemView;
                Context context2 = view.getContext();

                Object obj2 = ((ArrayList) this.items).get(i);
                long j = ((GraphEmotionData) obj2).emotionId;
                EmotionsData emotion = ((EmotionDatabase) this.source).getEmotion(j);
                view.setOnClickListener(null);

                // If the emotion is missing, only the count label below is set.
                if (emotion != null) {
                    EmojiViewUtils.bindEmojiItem(emotionViewHolder.dotView, emotion.emotionIcon, emotion.iconPath, emotion.color, emotion.createdId, true);
                    // An id of 0 gets no click listener.
                    if (j != 0) {
                        view.setOnClickListener(new EmotionClickListener(j, context2));
                    }

                    // split the bar between the count and the rest up to the maximum
                    int i4 = ((GraphEmotionData) ((ArrayList) this.items).get(i)).maxCount - ((GraphEmotionData) ((ArrayList) this.items).get(i)).count;
                    // i5 equals count. With maxCount 10 and count 4, graphMaxWeight gets weight 4
                    // and maxView gets 6.
                    int i5 = ((GraphEmotionData) ((ArrayList) this.items).get(i)).maxCount - i4;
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
                    layoutConstraints.setHorizontalWeight(R.id.graphMaxWeight, i5);
                    layoutConstraints.setHorizontalWeight(R.id.maxView, i4);
                    layoutConstraints.applyTo(emotionViewHolder.container);
                    emotionViewHolder.indicatorView.setBackgroundColor(emotion.color);
                }

                String valueOf2 = String.valueOf(((GraphEmotionData) ((ArrayList) this.items).get(i)).count);
                emotionViewHolder.labelView.setText(valueOf2);
                break;
            case 2:
                SelectableItemHolder selectableItemHolder = (SelectableItemHolder) viewHolder;
                final EmotionsData emotionsData = (EmotionsData) ((ArrayList) this.items).get(i);

                Context context3 = selectableItemHolder.itemView.getContext();
                boolean isEdited = emotionsData.isEdited;
                TextView titleText = selectableItemHolder.title;
                if (isEdited) {
                    titleText.setText(emotionsData.title);
                } else {
                    titleText.setText(MediaAndParcelUtils.getEmotionText(context3, emotionsData));
                }

                EmojiViewUtils.setEmotionTextColor(titleText, emotionsData, true);
                try {
                    // A failure while setting the row color is ignored so the rest of the row
                    // still binds.
                    selectableItemHolder.rowBackground.setBackgroundColor(emotionsData.color);
                } catch (Exception ignored) {
                }
                EmojiViewUtils.bindEmojiItem(selectableItemHolder.selectionMark, emotionsData.emotionIcon, emotionsData.iconPath, emotionsData.color, emotionsData.createdId, true);
                selectableItemHolder.checkBox.setOnCheckedChangeListener(new CheckChangeListener(this, 0, emotionsData));

                // checked state comes from the primary or the secondary selection
                AddJourneyEntryViewModel addJourneyEntryViewModel = (AddJourneyEntryViewModel) this.source;
                // When loaded is true the state is read from primaryEmotionIds, otherwise from
                // secondaryEmotionIds. Ids are boxed to Long for the lookup.
                boolean booleanValue = addJourneyEntryViewModel.loaded;
                long j2 = emotionsData.createdId;
                selectableItemHolder.checkBox.setChecked(booleanValue ? addJourneyEntryViewModel.primaryEmotionIds.contains(Long.valueOf(j2)) : addJourneyEntryViewModel.secondaryEmotionIds.contains(Long.valueOf(j2)));
                break;

            case 3:
                MoodViewHolder moodViewHolder = (MoodViewHolder) viewHolder;
                Context context4 = moodViewHolder.itemView.getContext();

                Object obj3 = ((ArrayList) this.items).get(i);
                MoodData moodData = (MoodData) obj3;

                String dateString = DateTextUtils.formatDay(moodData.date);
                moodViewHolder.dateText.setText(dateString);

                MoodSettings moodSettings = (MoodSettings) this.source;
                int i6 = moodData.mood;
                int blendColors = com.bumptech.glide.c.blendMoodColor(i6, moodSettings);

                // Mood is shown in tenths: 73 becomes 7.3 of 10.
                Float valueOf3 = Float.valueOf((float) i6 / 10);
                String average2 = String.format("%.1f", Arrays.copyOf(new Object[]{valueOf3}, 1));

                String moodString = context4.getString(R.string.mood_average, average2, 10);
                moodViewHolder.moodLabel.setText(moodString);

                EmojiViewUtils.setRoundedBackground(moodViewHolder.moodIcon, blendColors);
                EmojiViewUtils.setTextColorForEmotion(moodViewHolder.moodLabel, blendColors, true);

                String comment = context4.getString(R.string.mood_comment, moodData.comment);
                moodViewHolder.commentText.setText(comment);
                break;

            default:
                final SortEmotionViewHolder sortEmotionViewHolder = (SortEmotionViewHolder) viewHolder;
                final EmotionsData emotionsData2 = (EmotionsData) this.items.get(i);
                Context emotionContext = sortEmotionViewHolder.itemView.getContext();

                if (emotionsData2.isEdited) {
                    ((MaterialTextView) sortEmotionViewHolder.binding.labelView).setText(emotionsData2.title);
                } else {
                    ((MaterialTextView) sortEmotionViewHolder.binding.labelView).setText(MediaAndParcelUtils.getEmotionText(emotionContext, emotionsData2));
                }

                EmojiViewUtils.setEmotionTextColor((MaterialTextView) sortEmotionViewHolder.binding.labelView, emotionsData2, true);
                EmojiViewUtils.setEmotionTextColor((MaterialTextView) sortEmotionViewHolder.binding.detailText, emotionsData2, true);

                // This is the same note rule as in the other emotion rows: empty or equal to the
                // title means hidden.
                if (emotionsData2.note.length() <= 0 || emotionsData2.note.equals(emotionsData2.title)) {
                    ((MaterialTextView) sortEmotionViewHolder.binding.detailText).setVisibility(View.GONE);
                } else {
                    ((MaterialTextView) sortEmotionViewHolder.binding.detailText).setText(emotionsData2.note);
                    ((MaterialTextView) sortEmotionViewHolder.binding.detailText).setVisibility(View.VISIBLE);
                }
                // A failure while setting the row color is ignored so the icon and the touch
                // listener are still set.
                try {
                    ((LinearLayout) sortEmotionViewHolder.binding.rowBackground).setBackgroundColor(emotionsData2.color);
                } catch (Exception unused) {
                }

                EmojiViewUtils.bindEmojiItem((FrameLayout) ((LayoutBinding) sortEmotionViewHolder.binding.emotionLayout).root, emotionsData2.emotionIcon, emotionsData2.iconPath, emotionsData2.color, emotionsData2.createdId, true);

                ((ShapeableImageView) sortEmotionViewHolder.binding.touchIcon).setOnTouchListener(new SortTouchListener(sortEmotionViewHolder));
                break;
        }
    }

    // create the view holder for this adapter's variant
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder viewHolder = null;

        // The variant comes from viewType and the i argument is not consulted, so every row in one
        // adapter gets the same holder type.
        switch (this.viewType) {
            case 0:
                View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_emotion_progress, viewGroup, false);
                viewHolder = new EmotionProgressViewHolder(inflate);
                break;
            case 1:
                View inflate2 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_emotion, viewGroup, false);
                viewHolder = new EmotionViewHolder(inflate2);
                break;
            case 2:
                View inflate3 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_selectable_emotion, viewGroup, false);
                viewHolder = new SelectableItemHolder(inflate3);
                break;
            case 3:
                View inflate4 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_mood, viewGroup, false);
                viewHolder = new MoodViewHolder(inflate4);
                break;

            default:
                View inflate5 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.journal_map_sort_entry, viewGroup, false);
                // The sort row is bound by hand. Each required view is looked up, and a missing
                // one throws NullPointerException naming its resource.
                View h = ViewBindings.findChildViewById(inflate5, R.id.emotionLayout);

                if (h != null) {
                    // the emotion layout must contain all of its child views
                    if ((MaterialTextView) ViewBindings.findChildViewById(h, 2131362200) == null) {
                        throw new NullPointerException("Missing required view with ID: ".concat(h.getResources().getResourceName(2131362200)));
                    }
                    if ((RelativeLayout) ViewBindings.findChildViewById(h, 2131362201) == null) {
                        throw new NullPointerException("Missing required view with ID: ".concat(h.getResources().getResourceName(2131362201)));
                    }
                    if ((ImageView) ViewBindings.findChildViewById(h, 2131362486) == null) {
                        throw new NullPointerException("Missing required view with ID: ".concat(h.getResources().getResourceName(2131362486)));
                    }
                    if ((RelativeLayout) ViewBindings.findChildViewById(h, 2131362487) == null) {
                        throw new NullPointerException("Missing required view with ID: ".concat(h.getResources().getResourceName(2131362487)));
                    }
                    LayoutBinding layoutBinding = new LayoutBinding(14, (FrameLayout) h);
                    MaterialTextView materialTextView = (MaterialTextView) ViewBindings.findChildViewById(inflate5, R.id.labelView);
                    if (materialTextView != null) {
                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate5, R.id.rowBackground);
                        if (linearLayout != null) {
                            MaterialTextView materialTextView2 = (MaterialTextView) ViewBindings.findChildViewById(inflate5, R.id.detailText);
                            if (materialTextView2 != null) {

                                ShapeableImageView touchIcon = (ShapeableImageView) ViewBindings.findChildViewById(inflate5, R.id.touchIcon);
                                if (touchIcon == null) {
                                    throw new NullPointerException("Missing required view with ID: ".concat(inflate5.getResources().getResourceName(R.id.touchIcon)));
                                }
                                // All required views were found; the binding and the source
                                // fragment go to the holder.
                                SortEmotionBinding sortEmotionBinding = new SortEmotionBinding((RelativeLayout) inflate5, layoutBinding, materialTextView, linearLayout, materialTextView2, touchIcon);
                                viewHolder = new SortEmotionViewHolder(sortEmotionBinding, (SortEmotionsFragment) this.source);
                                break;
                            } else {
                                throw new NullPointerException("Missing required view with ID: ".concat(inflate5.getResources().getResourceName(R.id.detailText)));
                            }
                        } else {
                            throw new NullPointerException("Missing required view with ID: ".concat(inflate5.getResources().getResourceName(R.id.rowBackground)));
                        }
                    } else {
                        throw new NullPointerException("Missing required view with ID: ".concat(inflate5.getResources().getResourceName(R.id.labelView)));
                    }
                } else {
                    throw new NullPointerException("Missing required view with ID: ".concat(inflate5.getResources().getResourceName(R.id.emotionLayout)));
                }
        }
        return viewHolder;
    }
}
