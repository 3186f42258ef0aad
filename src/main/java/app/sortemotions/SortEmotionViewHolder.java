package app.sortemotions;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.SortEmotionBinding;

import com.syvonix.friendyouremotionsandtrackmoods.ui.sortemotionlist.SortEmotionsFragment;

/**
 * Row of the sort-emotions list; the fragment owns the drag helper that the row's handle starts.
 */
public final class SortEmotionViewHolder extends RecyclerView.ViewHolder {
    public final SortEmotionBinding binding;
    public final SortEmotionsFragment fragment;

    public SortEmotionViewHolder(SortEmotionBinding binding, SortEmotionsFragment fragment) {
        super(binding.rowRoot);
        this.binding = binding;
        this.fragment = fragment;
    }
}
