/*
 * Shows emotion entries as emoji items. setEmojis copies a list into the adapter's own ArrayList
 * and refreshes. onCreateViewHolder inflates the full or the compact item layout. onBindViewHolder
 * paints each row's color swatch and emoji from the EmotionsData at that position.
 */
package app.emotions.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.journal.EmotionsData;
import app.ui.helpers.EmojiViewUtils;

import com.syvonix.friendyouremotionsandtrackmoods.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.RecyclerView;

public final class EmojiAdapter extends RecyclerView.Adapter {
    /**
     * Selects the compact item layout; the constructor sets it to false, so the full layout is
     * inflated.
     */
    public final boolean compact;
    public final ArrayList emojis;

    public EmojiAdapter() {
        this.compact = false;
        this.emojis = new ArrayList();
    }

    @Override // RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater from = LayoutInflater.from(parent.getContext());
        return new EmojiViewHolder(this.compact ? from.inflate(R.layout.emoji_view_item_compact, parent, false) : from.inflate(R.layout.emoji_view_item, parent, false));
    }

    @Override // RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        EmojiViewHolder emojiViewHolder = (EmojiViewHolder) holder;
        // The list is raw, so each element is cast; an element that is not EmotionsData throws
        // ClassCastException here.
        EmotionsData emotionsData = (EmotionsData) this.emojis.get(i);
        emojiViewHolder.colorView.setBackgroundColor(emotionsData.color);
        EmojiViewUtils.bindEmojiItem(emojiViewHolder.emojiView, emotionsData.emotionIcon, emotionsData.iconPath, emotionsData.color, emotionsData.createdId, true);
    }

    @Override // RecyclerView.Adapter
    public final int getItemCount() {
        return this.emojis.size();
    }

    public final void setEmojis(List newEmojis) {
        Intrinsics.checkNotNullParameter(newEmojis, "newEmojis");
        // Clearing and then copying keeps the adapter's own list apart from the caller's, so later
        // edits to newEmojis are not shown until setEmojis runs again.
        this.emojis.clear();
        this.emojis.addAll(newEmojis);
        notifyDataSetChanged();
    }
}
