/*
 * Binds rows of a journey cursor to JourneyEntryHolder views. Each row's columns are read by name
 * into an EmotionJourneyItem, the emotion it points at is fetched from EmotionDatabase for title,
 * icon and colours, and a click listener carrying that item is attached. The row's colon-separated
 * association strings become lists of ids. Rows are grouped visually by day: a date label is shown
 * only on the first row or when the previous row falls on a different formatted day.
 */
package app.emotions.ui;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.journal.EmotionDatabase;
import app.journal.EmotionJourneyItem;
import app.journal.EmotionsData;
import app.ui.ClickHandler;
import app.ui.helpers.EmojiViewUtils;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.MediaAndParcelUtils;

import app.util.DateTextUtils;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class JourneyEntryAdapter extends CursorRecyclerAdapter {

    /**
     * Queried once per bind to turn the row's emotion id into its EmotionsData.
     */
    public final EmotionDatabase dataHandler;
    public final Function1 itemClickHandler;

    /**
     * The handler gets the EmotionJourneyItem of the row that was clicked.
     */
    public JourneyEntryAdapter(EmotionDatabase dataHandler, Function1 itemClickHandler) {
        super();
        this.dataHandler = dataHandler;
        this.itemClickHandler = itemClickHandler;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Every row uses the same layout, so the viewType argument is ignored. The view is
        // inflated with attachToRoot false so that the RecyclerView attaches it itself.
        Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(2131558510, viewGroup, false);
        Intrinsics.checkNotNull(view);
        return new JourneyEntryHolder(view);
    }

    @Override
    public void bindView(@NonNull RecyclerView.ViewHolder viewHolder, @Nullable Cursor cursor) {
        List emotionIds;
        List secondaryEmotionIds;
        // A null cursor leaves the holder untouched.
        if (cursor == null) return;

        long emotionIdFromTime = cursor.getLong(cursor.getColumnIndex("emotion"));
        
        // A NULL reason or free_text column fails the check below and throws. Otherwise each
        // occurrence of the marker HEITTO is replaced by an apostrophe before display.
        String reason = cursor.getString(cursor.getColumnIndex("reason"));
        Intrinsics.checkNotNullExpressionValue(reason, "getString(...)");
        String reason2 = StringsKt.replace(reason, "HEITTO", "'", false);

        String freeText = cursor.getString(cursor.getColumnIndex("free_text"));
        Intrinsics.checkNotNullExpressionValue(freeText, "getString(...)");
        String freeText2 = StringsKt.replace(freeText, "HEITTO", "'", false);
        int strength = cursor.getInt(cursor.getColumnIndex("emotion_strength"));
        // is_primary is stored as an int and becomes true only when it equals 1; any other value,
        // such as 2, reads as false.
        int isPrimary = cursor.getInt(cursor.getColumnIndex("is_primary"));
        long emotionTime = cursor.getLong(cursor.getColumnIndex("length"));
        long primaryId = cursor.getLong(cursor.getColumnIndex("entry_id"));
        long emotionStartTime = cursor.getLong(cursor.getColumnIndex("date"));
        int itemGroup = cursor.getInt(cursor.getColumnIndex("itemGroup"));
        String primary = cursor.getString(cursor.getColumnIndex("associationPrimary"));
        List list1 = CollectionsKt.emptyList();
        // Any exception here, including a NULL column failing the check or one part that won't
        // parse as a long, discards the whole list and falls back to an empty list, not just the bad
        // part.
        try {
            Intrinsics.checkNotNull(primary);
            if (primary.length() > 0) {
                // The string is trimmed, then split on ':' and each part parsed. So " 3:7 " gives
                // [3, 7], while "3::7" has an empty part that makes parseLong throw.
                Iterable<String> split = StringsKt.split(StringsKt.trim((CharSequence) primary).toString(), new String[]{":"}, false, 0);
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(split, 10));
                for (String str : split) {
                    arrayList.add(Long.valueOf(Long.parseLong(str)));
                }
                list1 = arrayList;
            }
            emotionIds = list1;
        }catch (Exception  e) {
            emotionIds = CollectionsKt.emptyList();
        }

        String secondaryIds = cursor.getString(cursor.getColumnIndex("associationSecondary"));

        // Same parsing and fallback as the primary list. An empty string also yields an empty list.
        try {
            Intrinsics.checkNotNull(secondaryIds);
            if (secondaryIds.length() > 0) {
                Iterable<String> split2 = StringsKt.split(StringsKt.trim((CharSequence) secondaryIds).toString(), new String[]{":"}, false, 0);
                ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(split2, 10));
                for (String str2 : split2) {
                    arrayList2.add(Long.valueOf(Long.parseLong(str2)));
                }
                secondaryEmotionIds = arrayList2;
            }else{
                secondaryEmotionIds = CollectionsKt.emptyList();
            }
        }catch (Exception e) {
            secondaryEmotionIds = CollectionsKt.emptyList();
        }

        // Formatting both dates to a day string means entries at different times of the same day
        // compare equal. The check below reads the previous row by calling moveToPrevious, which
        // leaves the cursor one row back, so every column of this row must already have been read.
        String entryDate = DateTextUtils.formatDay(emotionStartTime);

        // moves the cursor back one row to compare with the previous entry's date
        boolean showDateLabel = cursor.isFirst() || (cursor.moveToPrevious()
                && !DateTextUtils.formatDay(cursor.getLong(cursor.getColumnIndex("date"))).equals(entryDate));

        EmotionJourneyItem emotionJourneyItem = new EmotionJourneyItem(emotionIdFromTime, primaryId, strength, isPrimary == 1,  reason2, emotionStartTime, freeText2, emotionTime,itemGroup,emotionIds,secondaryEmotionIds);


        // Only JourneyEntryHolder views are filled in; any other holder gets nothing, not even a
        // click listener.
        if (viewHolder instanceof JourneyEntryHolder) {
            View view = viewHolder.itemView;
            Context context = view.getContext();
            // When no emotion matches the id, the title and the emoji and colour styling are not
            // touched, and only the rest of the row is filled in.
            EmotionsData emotionFromDB = this.dataHandler.getEmotion(emotionIdFromTime);
            String displayName;
            // Edited emotions show their stored title. Unedited ones take their name from
            // MediaAndParcelUtils.getEmotionText.
            if (emotionFromDB != null && emotionFromDB.isEdited) {
                String emotionName = emotionFromDB.title;
                ((JourneyEntryHolder) viewHolder).title.setText(emotionName);
            }else if(emotionFromDB != null) {
                Intrinsics.checkNotNull(context);
                displayName = MediaAndParcelUtils.getEmotionText(context, emotionFromDB);
                ((JourneyEntryHolder) viewHolder).title.setText(displayName);
            }

            if(emotionFromDB != null){
                JourneyEntryHolder holder = (JourneyEntryHolder) viewHolder;

                // Title, duration and icon texts pass true to setEmotionTextColor, while reason
                // and free text pass false.
                EmojiViewUtils.bindEmojiItem(holder.divider, emotionFromDB.emotionIcon,
                        emotionFromDB.iconPath, emotionFromDB.color,
                        emotionFromDB.createdId,true);
                EmojiViewUtils.setRippleBackground(holder.highlightView, emotionFromDB);
                EmojiViewUtils.setEmotionTextColor(holder.title, emotionFromDB, true);
                EmojiViewUtils.setEmotionTextColor(holder.reasonText, emotionFromDB, false);
                EmojiViewUtils. setEmotionTextColor(holder.freeText, emotionFromDB, false);
                EmojiViewUtils.setEmotionTextColor(holder.durationText, emotionFromDB, true);
                EmojiViewUtils.setEmotionTextColor(holder.freeTextIcon, emotionFromDB, true);
            }

            ((JourneyEntryHolder) viewHolder).progressBar.setProgress(strength);

            // An empty reason shows a fixed string resource in its place instead of blank text.
            if(reason2.length() == 0) {
                ((JourneyEntryHolder) viewHolder).reasonText.setText(context.getString(2131886375));
            }else{
                ((JourneyEntryHolder) viewHolder).reasonText.setText(reason2);
            }

            // Free text and its icon are hidden together. Non-empty text is shown through a format
            // string resource that takes the text as its argument.
            if(freeText2.length() == 0){
                ((JourneyEntryHolder) viewHolder).freeText.setVisibility(View.GONE);
                ((JourneyEntryHolder) viewHolder).freeTextIcon.setVisibility(View.GONE);
            } else {
                ((JourneyEntryHolder) viewHolder).freeText.setVisibility(View.VISIBLE);
                ((JourneyEntryHolder) viewHolder).freeTextIcon.setVisibility(View.VISIBLE);
                ((JourneyEntryHolder) viewHolder).freeText.setText(context.getString(2131886297,freeText2));
            }

            // The label shows the same formatDay result as entryDate.
            if(showDateLabel) {
                ((JourneyEntryHolder) viewHolder).dateLabel.setVisibility(View.VISIBLE);
                ((JourneyEntryHolder) viewHolder).dateLabel.setText(DateTextUtils.formatDay(emotionStartTime));
            }else{
                ((JourneyEntryHolder) viewHolder).dateLabel.setVisibility(View.GONE);
            }

            // A new listener is made on each bind, so a recycled view always carries the item of
            // the row it currently shows.
            ClickHandler handler =  new ClickHandler(this, 4, emotionJourneyItem);
            view.setOnClickListener(handler);
        }
    }
}
