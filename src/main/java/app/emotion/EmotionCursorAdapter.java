/*
 * Binds database cursor rows to emotion list items. bindView reads the cursor's current row column
 * by column into an EmotionsData. That object then drives the title, note, text colors, icon,
 * reaction-count badge and click handling of an EmotionCursorViewHolder. onCreateViewHolder
 * inflates the item layout and builds the holder that bindView later casts back.
 */
package app.emotion;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.syvonix.friendyouremotionsandtrackmoods.R;

import app.emotions.ui.CursorRecyclerAdapter;
import app.journal.EmotionsData;
import app.ui.ClickHandler;
import app.ui.helpers.EmojiViewUtils;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EmotionCursorAdapter extends CursorRecyclerAdapter {

    public final Lambda onItemClick;

    public EmotionCursorAdapter(Function1 listener) {
        // A Function1 that is not a Kotlin Lambda fails this cast with ClassCastException.
        this.onItemClick = (Lambda) listener;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        // attachToRoot is false because RecyclerView attaches the item itself; the parent only
        // supplies layout params.
        View itemView = inflater.inflate(R.layout.item_emotion, viewGroup, false);
        Intrinsics.checkNotNull(itemView);
        return new EmotionCursorViewHolder(itemView);
    }

    @Override
    public final void bindView(final RecyclerView.ViewHolder viewHolder, Cursor cursor) {

        final EmotionCursorViewHolder holder = (EmotionCursorViewHolder) viewHolder;
        // A null cursor leaves the holder exactly as it was last bound.
        if (cursor != null) {
            // getColumnIndex returns -1 for a column the query lacks, and reading at -1 fails, so
            // the query must return every column named below.
            final long created = cursor.getLong(cursor.getColumnIndex("created"));
            final String note = cursor.getString(cursor.getColumnIndex("note"));
            final String name = cursor.getString(cursor.getColumnIndex("name"));
            final String iconPath = cursor.getString(cursor.getColumnIndex("icon_path"));
            final String emotionIcon = cursor.getString(cursor.getColumnIndex("emotion_icon"));
            final int color = cursor.getInt(cursor.getColumnIndex("color"));
            // Only exactly 1 counts as edited; 0 or any other value is treated as unedited.
            boolean edited = cursor.getInt(cursor.getColumnIndex("is_edited")) == 1;
            final String category = cursor.getString(cursor.getColumnIndex("category"));
            final int emotionId = cursor.getInt(cursor.getColumnIndex("emotion_id"));
            final int reactionCount = cursor.getInt(cursor.getColumnIndex("reaction_count"));
            // A null name, icon path, note, category or emotion icon throws NullPointerException
            // before any view is touched.
            Intrinsics.checkNotNull(name);
            Intrinsics.checkNotNull(iconPath);
            final Context context = holder.itemView.getContext();
            Intrinsics.checkNotNull(note);
            Intrinsics.checkNotNull(category);
            Intrinsics.checkNotNull(emotionIcon);
            final EmotionsData emotionsData = new EmotionsData(created, name, note, emotionId, category, color, emotionIcon, iconPath, reactionCount, edited);
            // The listener is replaced on each bind, so a recycled view never keeps the previous
            // row's data.
            holder.itemView.setOnClickListener(new ClickHandler(this, 1, emotionsData));
            // An edited emotion shows its stored name as is; otherwise the title comes from
            // getEmotionText, which needs the context.
            if (edited) {
                holder.titleText.setText(name);
            } else {
                Intrinsics.checkNotNull(context);
                holder.titleText.setText(com.bumptech.glide.MediaAndParcelUtils.getEmotionText(context, emotionsData));
            }

            EmojiViewUtils.setEmotionTextColor(holder.titleText, emotionsData, true);

            EmojiViewUtils.setEmotionTextColor(holder.noteText, emotionsData, true);

            // The note is hidden when it is empty or equals the name, so the same text never shows
            // twice; for example, name "Calm" with note "Calm" shows only the title.
            if (note.length() <= 0 || note.equals(name)) {
                holder.noteText.setVisibility(View.GONE);
            } else {
                holder.noteText.setVisibility(View.VISIBLE);
                holder.noteText.setText(note);
            }
            EmojiViewUtils.setRippleBackground(holder.colorView, emotionsData);
            EmojiViewUtils.bindEmojiItem(holder.iconView, emotionIcon, iconPath, color, created, true);

            // The badge appears only for a positive count; 0 or a negative value hides it.
            if (reactionCount > 0) {
                holder.countText.setVisibility(View.VISIBLE);
                holder.countText.setText(String.valueOf(reactionCount));
            } else {
                holder.countText.setVisibility(View.GONE);
            }
        }
    }
}
