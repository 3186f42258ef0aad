/*
 * Click handler that checks the scrollContainer card, which PremiumPurchaseCoroutine treats as the
 * yearly choice, and unchecks sliderHolder. When showExtra is set, it shows the footer with the
 * sale percentage text and shows extraText as the title if that is non-empty. Without showExtra,
 * the title is hidden. The primary button text is set to the sale wording in every case.
 */
package app.premium.ui;

import android.view.View;
import android.widget.Button;

import app.calendar.ui.SliderDialogBinding;
import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.syvonix.friendyouremotionsandtrackmoods.R;
import com.syvonix.friendyouremotionsandtrackmoods.ui.premium.GoPremiumActivity;

public final class PremiumPlanClickListener implements View.OnClickListener {
    public final GoPremiumActivity activity;

    /**
     * Decides whether the footer and title are refreshed for a sale.
     */
    public final boolean showExtra;

    /**
     * Read only when showExtra is true. A null value then throws NullPointerException at the
     * length check.
     */
    public final String extraText;



    public PremiumPlanClickListener(final GoPremiumActivity activity, boolean showExtra,
                                    final String extraText) {

        this.activity = activity;
        this.showExtra = showExtra;
        this.extraText = extraText;

    }

    @Override
    public void onClick(View v) {
        int defaultState = GoPremiumActivity.DEFAULT_STATE;
        GoPremiumActivity activity = this.activity;

        // Throws NullPointerException if the activity reference is null.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        String extraText = this.extraText;



         // Every binding read is guarded and throws UninitializedPropertyAccessException while
         // binding is unset.
         SliderDialogBinding sliderDialogBinding = activity.binding;
        if (sliderDialogBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            sliderDialogBinding = null;
        }
        ((MaterialCardView) sliderDialogBinding.scrollContainer).setChecked(true);

         // The two cards are toggled together so that exactly one stays checked, because the
         // purchase coroutine reads only scrollContainer.
         SliderDialogBinding sliderDialogBinding2 = activity.binding;
        if (sliderDialogBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            sliderDialogBinding2 = null;
        }
        ((MaterialCardView) sliderDialogBinding2.sliderHolder).setChecked(false);


        if (showExtra) {

            SliderDialogBinding sliderDialogBinding3 = activity.binding;
            if (sliderDialogBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                sliderDialogBinding3 = null;
            }
            ((MaterialTextView) sliderDialogBinding3.footerView).setVisibility(View.VISIBLE);


            SliderDialogBinding sliderDialogBinding5 = activity.binding;
            if (sliderDialogBinding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                sliderDialogBinding5 = null;
            }

            SliderDialogBinding sliderDialogBinding6 = sliderDialogBinding5;
            // The footer text is recomputed from the activity on every click.
            String str5 = com.bumptech.glide.MediaAndParcelUtils.getSalePercentageText(activity);
            ((MaterialTextView) sliderDialogBinding6.footerView).setText(str5);

            // For example, an empty extraText hides the title instead of showing a blank line.
            if (extraText.length() > 0) {

                SliderDialogBinding sliderDialogBinding7 = activity.binding;
                if (sliderDialogBinding7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    sliderDialogBinding7 = null;
                }
                sliderDialogBinding7.titleText.setVisibility(View.VISIBLE);

                SliderDialogBinding sliderDialogBinding8 = activity.binding;
                if (sliderDialogBinding8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    sliderDialogBinding8 = null;
                }
                sliderDialogBinding8.titleText.setText(extraText);
            } else {

                SliderDialogBinding sliderDialogBinding9 = activity.binding;
                if (sliderDialogBinding9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    sliderDialogBinding9 = null;
                }
                sliderDialogBinding9.titleText.setVisibility(View.GONE);
            }

        }  else {

            // Without showExtra only the title is hidden. The footer keeps whatever visibility and
            // text it had before, such as the wording set by PremiumOptionClickListener.
            SliderDialogBinding sliderDialogBinding3 = activity.binding;
            if (sliderDialogBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                sliderDialogBinding3 = null;
            }
            sliderDialogBinding3.titleText.setVisibility(View.GONE);

        }


         // Set on both paths, using the same text that PremiumOptionClickListener action 0 uses.
         SliderDialogBinding sliderDialogBinding10 = activity.binding;
        if (sliderDialogBinding10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            sliderDialogBinding10 = null;
        }
        ((Button) sliderDialogBinding10.dividerMiddle).setText(R.string.get_best_sale);


    }
}
