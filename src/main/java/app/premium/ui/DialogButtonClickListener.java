/*
 * Click handler shared by the premium offer dialog's buttons. Type 0 opens GoPremiumActivity and
 * then dismisses the dialog; any other type only dismisses it. checkNotNullParameter throws if the
 * dialog reference is null.
 */
package app.premium.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.syvonix.friendyouremotionsandtrackmoods.ui.premium.GoPremiumActivity;

public final class DialogButtonClickListener implements View.OnClickListener {
    public final int type;
    public final PremiumOfferDialogFragment dialog;

    public DialogButtonClickListener(final PremiumOfferDialogFragment dialog, final int type) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        PremiumOfferDialogFragment dialog = this.dialog;
        switch (type) {
            case 0 :
                Intrinsics.checkNotNullParameter(dialog, "this$0");


                // Both contexts come from the dialog fragment, which must still be attached, or
                // requireContext throws IllegalStateException.
                Context requireContext = dialog.requireContext();
                int saleAvailbleFor24Hours = GoPremiumActivity.DEFAULT_STATE;
                 Context requireContext2 = dialog.requireContext();
                requireContext.startActivity(new Intent(requireContext2, GoPremiumActivity.class));

                dialog.dismiss();
                break;
            default :

                Intrinsics.checkNotNullParameter(dialog, "this$0");
                dialog.dismiss();


                break;
        }
    }
}
