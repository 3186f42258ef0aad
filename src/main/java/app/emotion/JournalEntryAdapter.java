/*
 * Shows EmotionJourneyItem entries in JournalEntryViewHolder rows, optionally tinted by one
 * EmotionsData. Each bind formats the entry's time either relatively through DateTextUtils or as a
 * clock time that follows the device's 12- or 24-hour setting. It then fills the intensity text
 * and bar, the reason note with a fallback, and the free-text label. items starts empty and is the
 * only source for the count and for each bound row.
 */
package app.emotion;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.syvonix.friendyouremotionsandtrackmoods.R;

import java.util.ArrayList;

import app.journal.EmotionJourneyItem;
import app.journal.EmotionsData;
import app.ui.helpers.EmojiViewUtils;
import app.util.DateTextUtils;
import kotlin.jvm.internal.Intrinsics;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

public final class JournalEntryAdapter extends RecyclerView.Adapter {

    public final ArrayList items;
    /**
     * Chosen once per adapter, so every row uses either relative or clock-time formatting.
     */
    public final boolean relativeTime;
    /**
     * May be null; when it is, no row is tinted.
     */
    public final EmotionsData emotion;

    public JournalEntryAdapter(EmotionsData emotion, boolean z) {
        this.emotion = emotion;
        this.relativeTime = z;
        this.items = new ArrayList<>();
    }

    // === RecyclerView.Adapter methods ===

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

        // A holder of any other type is left unbound.
        if (viewHolder instanceof JournalEntryViewHolder vh) {
            Object formatted;

            Context context = viewHolder.itemView.getContext();

            final Object obj = this.items.get(i);

            // A null element throws NullPointerException, and a non-EmotionJourneyItem element
            // fails the cast.
            Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
            EmotionJourneyItem entry = (EmotionJourneyItem) obj;

            if (this.relativeTime) {
                long date = entry.date;
                Intrinsics.checkNotNull(context);
                // The relative path hands the raw timestamp and context to DateTextUtils and shows
                // whatever text it returns.
                vh.timeText.setText(DateTextUtils.formatDateTime(date, context));
            } else {
                long date = entry.date;
                Intrinsics.checkNotNull(context);
                DateTime dateTime = new DateTime(date);
                // For example, 14:05 prints as "14:05" in 24-hour mode; in 12-hour mode "hh:mma"
                // gives "02:05PM" in an English locale, with a leading zero and no space.
                if (DateFormat.is24HourFormat(context)) {
                    formatted = DateTimeFormat.forPattern("HH:mm").print(dateTime);
                    Intrinsics.checkNotNull(formatted);


                } else {
                    formatted = DateTimeFormat.forPattern("hh:mma").print(dateTime);

                    Intrinsics.checkNotNull(formatted);
                }
                vh.timeText.setText((CharSequence) formatted);
            }
            // The same emotionStrength feeds both the percent text, as a format argument, and the
            // progress bar.
            vh.intensityBar.setText(context.getString(R.string.suffix_keywords_intensity_percent, entry.emotionStrength));
            vh.intensityText.setProgress(entry.emotionStrength);
            String reason = entry.reason;
            // An empty reason shows a fallback built from two string resources; a null reason
            // throws in length().
            if (reason.length() == 0) {
                vh.noteText.setText(context.getString(R.string.note_empty_fallback, context.getString(R.string.emotion_empty_list)));
            } else {
                vh.noteText.setText(reason);
            }
            String freeText = entry.freeText;
            // Label and icon toggle together, so the icon never shows
            // without text.
            if (freeText.length() == 0) {
                vh.labelText.setVisibility(View.GONE);
                vh.labelIcon.setVisibility(View.GONE);
            } else {
                vh.labelText.setVisibility(View.VISIBLE);
                vh.labelIcon.setVisibility(View.VISIBLE);
                vh.labelText.setText(freeText);
            }
            // emotion belongs to the whole adapter, so either every row gets its color or none
            // does.
            if (this.emotion != null) {
                int color = this.emotion.color;
                // The boolean is false for text lines and true for icons and the intensity text;
                // setTextColorForEmotion decides what it changes.
                EmojiViewUtils.setTextColorForEmotion(vh.noteText, color, false);
                EmojiViewUtils.setTextColorForEmotion(vh.noteIcon, color, true);

                EmojiViewUtils.setTextColorForEmotion(vh.labelText, color, false);
                EmojiViewUtils.setTextColorForEmotion(vh.labelIcon, color, true);

                EmojiViewUtils.setTextColorForEmotion(vh.intensityBar, color, true);
                EmojiViewUtils.setTextColorForEmotion(vh.timeText, color, false);
                // The accent strip takes the raw color value unchanged.
                vh.accentView.setBackgroundColor(color);
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        // attachToRoot is false because RecyclerView adds the item view itself.
        View itemView = inflater.inflate(R.layout.item_journal_entry, viewGroup, false);
        Intrinsics.checkNotNull(itemView);
        return new JournalEntryViewHolder(itemView);
    }
}
