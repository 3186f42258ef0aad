/*
 * Row holder for StringAdapter that caches the label view and makes the whole row clickable. A
 * click passes the row's string to the adapter's listener, then dismisses the owning picker sheet.
 */
package app.ui.emotions;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.Intrinsics;

public final class TextViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final StringAdapter adapter;
    public final TextView label;

    public TextViewHolder(StringAdapter stringAdapter, View view) {
        super(view);
        this.adapter = stringAdapter;
        // The label must exist in the row layout, or construction throws.
        View findViewById = view.findViewById(2131362196);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.label = (TextView) findViewById;
        view.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        StringAdapter stringAdapter = this.adapter;
        FunctionBase listener = stringAdapter.listener;
        // From this path the second argument is always null, and dismiss follows even when no
        // listener is set.
        if (listener != null) {
            ((Function2) listener).invoke(stringAdapter.items.get(getPosition()), null);
        }
        BottomSheetDialogFragment baseEmotionFragment = stringAdapter.fragment;
        if (baseEmotionFragment != null) {
            baseEmotionFragment.dismiss();
        }
    }
}
