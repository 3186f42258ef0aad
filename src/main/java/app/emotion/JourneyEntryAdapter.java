/*
 * Lists a fixed group of entries, either headers or emotions, ahead of the rows of the database
 * cursor managed by CursorRecyclerAdapter. Positions below entries.size() read from entries; later
 * positions map to cursor row position minus entries.size(). getItemViewType returns 0 for headers
 * and 1 for emotions and for every cursor position, and onCreateViewHolder inflates the layout
 * that matches. Cursor rows are turned into EmotionsData in bindView and shown like entry
 * emotions, with a click listener built with flag 1 for entries and 0 for cursor rows. While
 * dataValid is false the list is empty and cursor-backed calls throw.
 */
package app.emotion;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syvonix.friendyouremotionsandtrackmoods.R;

import java.util.ArrayList;

import app.emotions.ui.CursorRecyclerAdapter;
import app.journal.EmotionsData;
import app.ui.helpers.EmojiViewUtils;
import androidx.recyclerview.widget.RecyclerView;
import com.bumptech.glide.MediaAndParcelUtils;

public final class JourneyEntryAdapter extends CursorRecyclerAdapter {
    /**
     * Used in bindView to build the display text of emotions that were not edited.
     */
    public final Context context;
    public final SelectEmotionFragmentCallback listener;
    /**
     * An entry with a non-null emotion is an emotion row; one without is a header that shows its
     * headerText.
     */
    public final ArrayList<SelectEmotionItem> entries;

    public JourneyEntryAdapter(Context context, SelectEmotionFragmentCallback selectEmotionFragmentCallback) {
        this.context = context;
        this.listener = selectEmotionFragmentCallback;
        this.entries = new ArrayList<>();
    }

    // create an emotion row or a header row
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Type 1 gets the emotion row layout; any other type, which here is only 0, gets the
        // header layout.
        if (1 == viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.select_emotion_item, parent, false);
            viewHolder = new SelectEmotionViewHolder(itemView);
        } else {
            View headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.select_emotion_header, parent, false);
            viewHolder = new HeaderViewHolder(headerView);
        }

        return viewHolder;
    }

    // bind fixed entries first, then the cursor rows
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Entries always come first; with 2 entries, positions 0 and 1 bind from the list and
        // position 2 binds cursor row 0.
        if (position < this.entries.size()) {
            if (viewHolder instanceof HeaderViewHolder) {
                ((HeaderViewHolder) viewHolder).titleText.setText(this.entries.get(position).headerText);
            } else if (viewHolder instanceof SelectEmotionViewHolder) {
                View view = viewHolder.itemView;
                Context context = view.getContext();
                Object entry = this.entries.get(position);
                // Header entries never reach this branch, because their view type makes a
                // HeaderViewHolder.
                EmotionsData emotion = ((SelectEmotionItem) entry).emotion;
                if (emotion != null) {
                    // Entry rows get a listener built with flag 1; cursor rows in bindView get one
                    // built with flag 0.
                    view.setOnClickListener(new EmotionClickListener(this, emotion, 1));

                    // Edited emotions show their stored title; the others take their text from
                    // getEmotionText.
                    if (emotion.isEdited) {
                        ((SelectEmotionViewHolder) viewHolder).titleText.setText(emotion.title);
                    } else {
                        SelectEmotionViewHolder selectEmotionViewHolder = (SelectEmotionViewHolder) viewHolder;
                        selectEmotionViewHolder.titleText.setText(MediaAndParcelUtils.getEmotionText(context, emotion));
                    }

                    EmojiViewUtils.setEmotionTextColor(((SelectEmotionViewHolder) viewHolder).titleText, emotion, true);
                    EmojiViewUtils.setEmotionTextColor(((SelectEmotionViewHolder) viewHolder).noteText, emotion, true);

                    // The note is hidden when it is empty or identical to the title,
                    // so the same text never shows twice.
                    if (emotion.note.length() <= 0 || emotion.note.equals(emotion.title)) {
                        ((SelectEmotionViewHolder) viewHolder).noteText.setVisibility(View.GONE);
                    } else {
                        ((SelectEmotionViewHolder) viewHolder).noteText.setText(emotion.note);
                        ((SelectEmotionViewHolder) viewHolder).noteText.setVisibility(View.VISIBLE);
                    }

                    // The colour view gets a ripple background built from the emotion, and the
                    // icon is bound from the emotion's icon, path, colour and id.
                    EmojiViewUtils.setRippleBackground(((SelectEmotionViewHolder) viewHolder).colorView, emotion);
                    EmojiViewUtils.bindEmojiItem(((SelectEmotionViewHolder) viewHolder).iconView, emotion.emotionIcon, emotion.iconPath, emotion.color, emotion.createdId, true);
                }
            }
        } else {
            // Cursor positions can be bound only while the cursor data is valid.
            if (!this.dataValid) {
                throw new IllegalStateException("Cannot bind view holder");
            }
            // Turns the list position into a cursor row: with 3 entries, position 7 moves the
            // cursor to row 4, and a failed move or a null cursor throws.
            if (super.cursor == null || !super.cursor.moveToPosition(position - this.entries.size())) {
                throw new IllegalStateException("Could not move cursor " + position);
            }
            bindView(viewHolder, super.cursor);
        }
    }

    // number of fixed entries plus cursor rows
    @Override
    public final int getItemCount() {
        // Stays 0 while data is invalid, so even the fixed entries are hidden until the cursor is
        // valid.
        int count = 0;
        if (this.dataValid) {
            if (super.cursor != null) {
                count = super.cursor.getCount();
            }
            // Example: 2 entries and a cursor of 10 rows give 12 items.
            count += this.entries.size();
        }
        return count;
    }

    // stable id of the item at a position
    @Override
    public final long getItemId(int position) {
        long createdId;
        // Cursor positions return the row's id column; entry emotions return their createdId;
        // headers return the hash of their text, or 0 when the text is null.
        if (position >= this.entries.size()) {
            if (!this.dataValid) {
                throw new IllegalStateException("Cannot get item");
            }
            if (!(super.cursor != null ? super.cursor.moveToPosition(position - this.entries.size()) : false)) {
                throw new IllegalStateException("Could not move cursor " + position + " and annot get item");
            }
            // The cursor was already moved to the matching row, so this reads that row's id.
            createdId = super.cursor != null ? super.cursor.getLong(super.rowIdColumn) : 0L;
        } else if (this.entries.get(position).emotion != null) {
            EmotionsData emotionsData = this.entries.get(position).emotion;
            createdId = emotionsData != null ? emotionsData.createdId : 0L;
        } else {
            String headerText = this.entries.get(position).headerText;
            createdId = headerText != null ? headerText.hashCode() : 0L;
        }
        return createdId;
    }

    // headers are type 0, emotions type 1
    @Override
    public final int getItemViewType(int position) {
        // With 2 entries where entry 0 is a header, position 0 gives 0, while position 1 and every
        // cursor position give 1.
        return (position >= this.entries.size() || this.entries.get(position).emotion != null) ? 1 : 0;
    }

    @Override
    public final void bindView(RecyclerView.ViewHolder viewHolder, Cursor cursor) {

        // A null cursor leaves the holder as it is.
        if (cursor != null) {
            // Each column is looked up by name, so the cursor's query must supply all ten of these
            // columns.
            long createdId = cursor.getLong(cursor.getColumnIndex("created"));
            String note = cursor.getString(cursor.getColumnIndex("note"));
            String title = cursor.getString(cursor.getColumnIndex("name"));
            String iconPath = cursor.getString(cursor.getColumnIndex("icon_path"));
            String emotionIcon = cursor.getString(cursor.getColumnIndex("emotion_icon"));
            int color = cursor.getInt(cursor.getColumnIndex("color"));
            // Only the stored value 1 counts as edited; any other value means not edited.
            boolean isEdited = cursor.getInt(cursor.getColumnIndex("is_edited")) == 1;

            String category = cursor.getString(cursor.getColumnIndex("category"));
            int emotionId = cursor.getInt(cursor.getColumnIndex("emotion_id"));
            int reactionsCount = cursor.getInt(cursor.getColumnIndex("reaction_count"));

            // The row is wrapped in an EmotionsData so that the click listener and the view
            // helpers get the same object as entry rows do.
            EmotionsData emotionData = new EmotionsData(createdId, title, note, emotionId, category, color, emotionIcon, iconPath, reactionsCount, isEdited);

            // emotions listener
            if (viewHolder instanceof SelectEmotionViewHolder) {
                // Every cursor position has view type 1, so this holder is always the emotion row
                // holder.
                View view = viewHolder.itemView;
                EmotionClickListener onClickListener = new EmotionClickListener(this, emotionData, 0);
                view.setOnClickListener(onClickListener);

                if (isEdited) {
                    ((SelectEmotionViewHolder) viewHolder).titleText.setText(title);
                } else {
                    SelectEmotionViewHolder selectEmotionViewHolder = (SelectEmotionViewHolder) viewHolder;
                    selectEmotionViewHolder.titleText.setText(MediaAndParcelUtils.getEmotionText(context, emotionData));
                }

                EmojiViewUtils.setEmotionTextColor(((SelectEmotionViewHolder) viewHolder).titleText, emotionData, true);
                EmojiViewUtils.setEmotionTextColor(((SelectEmotionViewHolder) viewHolder).noteText, emotionData, true);

                // As with entries, the note is hidden when it is empty or equal to the title.
                if (note.length() <= 0 || note.equals(title)) {
                    ((SelectEmotionViewHolder) viewHolder).noteText.setVisibility(View.GONE);
                } else {
                    ((SelectEmotionViewHolder) viewHolder).noteText.setText(note);
                    ((SelectEmotionViewHolder) viewHolder).noteText.setVisibility(View.VISIBLE);
                }

                EmojiViewUtils.setRippleBackground(((SelectEmotionViewHolder) viewHolder).colorView, emotionData);
                // The icon is bound from the raw column values read above.
                EmojiViewUtils.bindEmojiItem(((SelectEmotionViewHolder) viewHolder).iconView, emotionIcon, iconPath, color, createdId, true);
            }

        }
    }
}
