/*
 * Handles clicks on GoPremiumActivity's plan, purchase, legal-link and close controls, chosen by
 * action. Action 0 selects the sliderHolder card and sets matching texts, 1 launches the purchase
 * coroutine, 2 and 3 open web pages in a viewer app, and any other value finishes the activity.
 * Each branch first checks that the activity reference is not null. The card states set here are
 * what PremiumPurchaseCoroutine reads to choose a product.
 */
package app.premium.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import app.calendar.ui.SliderDialogBinding;
import kotlin.jvm.internal.Intrinsics;
import app.logging.DebugLog;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.syvonix.friendyouremotionsandtrackmoods.R;
import com.syvonix.friendyouremotionsandtrackmoods.ui.premium.GoPremiumActivity;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class PremiumOptionClickListener implements View.OnClickListener {
    public final int action;
    public final GoPremiumActivity activity;



    public PremiumOptionClickListener(final GoPremiumActivity activity, final int action) {

        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        GoPremiumActivity activity = this.activity;
        switch (action) {

            case 0 : {
                int defaultState = GoPremiumActivity.DEFAULT_STATE;

                Intrinsics.checkNotNullParameter(activity, "this$0");

                // Each binding read is guarded, so an unset binding throws
                // UninitializedPropertyAccessException before any view changes.
                SliderDialogBinding sliderDialogBinding = activity.binding;
                if (sliderDialogBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    sliderDialogBinding = null;
                }
                ((MaterialCardView) sliderDialogBinding.scrollContainer).setChecked(false);

                // Exactly one card ends up checked. Unchecking scrollContainer makes
                // PremiumPurchaseCoroutine take its monthly branch.
                SliderDialogBinding sliderDialogBinding2 = activity.binding;
                if (sliderDialogBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    sliderDialogBinding2 = null;
                }
                ((MaterialCardView) sliderDialogBinding2.sliderHolder).setChecked(true);



                SliderDialogBinding sliderDialogBinding4 = activity.binding;
                if (sliderDialogBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    sliderDialogBinding4 = null;
                }
                SliderDialogBinding sliderDialogBinding5 = sliderDialogBinding4;
                // The footer and button switch to the sale wording and the title is hidden,
                // whatever PremiumPlanClickListener showed before.
                CharSequence str3 = activity.getText(R.string.best_value_sale);
                ((MaterialTextView) sliderDialogBinding5.footerView).setText(str3);

                SliderDialogBinding sliderDialogBinding6 = activity.binding;
                if (sliderDialogBinding6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    sliderDialogBinding6 = null;
                }
                ((Button) sliderDialogBinding6.dividerMiddle).setText(R.string.get_best_sale);

                SliderDialogBinding sliderDialogBinding7 = activity.binding;
                if (sliderDialogBinding7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    sliderDialogBinding7 = null;
                }
                sliderDialogBinding7.titleText.setVisibility(View.GONE);


                break;
            }
            case 1 : {
                int defaultState = GoPremiumActivity.DEFAULT_STATE;

                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Launching on the activity's lifecycle scope cancels the job when the activity is
                // destroyed. The main dispatcher is used because the coroutine reads view state
                // and may show a Toast.
                LifecycleCoroutineScope lifecycleCoroutineScopeImpl3 = LifecycleOwnerKt.getLifecycleScope(activity);
                CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
                BuildersKt.launch(lifecycleCoroutineScopeImpl3, Dispatchers.getMain(), CoroutineStart.DEFAULT, new PremiumPurchaseCoroutine(activity, null));

                break;
            }
            case 2 : {
                int defaultState = GoPremiumActivity.DEFAULT_STATE;

                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Any failure to start the viewer, such as no app handling VIEW for the page, is
                // logged, and the click has no other effect.
                try {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://www.developer.example/index.php/terms-and-conditions/"));
                    activity.startActivity(intent);
                } catch (Exception e) {
                    DebugLog.log();
                }
                break;
            }

            case 3 : {
                int defaultState = GoPremiumActivity.DEFAULT_STATE;

                Intrinsics.checkNotNullParameter(activity, "this$0");
                try {
                    // Same handling as the terms-and-conditions page, here for the privacy policy
                    // page.
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://www.developer.example/index.php/privacy-policy/"));
                    activity.startActivity(intent);
                } catch (Exception e) {
                    DebugLog.log();
                }
                break;
            }

            default : {
                int defaultState = GoPremiumActivity.DEFAULT_STATE;

                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Every action value outside 0 to 3 closes the screen.
                activity.finish();
                break;
            }
        }


    }
}
