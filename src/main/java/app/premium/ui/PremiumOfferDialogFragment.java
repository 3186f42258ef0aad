/*
 * Builds the premium offer dialog from the sort_emotion layout and fills it from the fragment
 * arguments and the sale times from EmojiTextUtils. onCreate reads isOffer first. onCreateDialog
 * then binds five views, shows either the sale percentage or the emoji depending on whether now
 * lies inside the sale window, records which sale notices were shown, picks the description and
 * emoji from the "type" argument, and wires both buttons to DialogButtonClickListener. If the
 * layout lacks any bound view, the method throws a NullPointerException that names it.
 */
package app.premium.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import androidx.fragment.app.FragmentActivity;
import app.databinding.SortEmotionBinding;
import kotlin.jvm.internal.Intrinsics;
import app.logging.DebugLog;
import app.util.EmojiTextUtils;

import com.google.android.material.textview.MaterialTextView;
import com.syvonix.friendyouremotionsandtrackmoods.R;

public final class PremiumOfferDialogFragment extends DialogFragment {
    /**
     * Set in onCreateDialog and read by every later step there. The null guard before each read
     * throws UninitializedPropertyAccessException if it were still unset.
     */
    public SortEmotionBinding binding;

    /**
     * Read from the "isOffer" argument. It stays false when there are no arguments or the key is
     * absent.
     */
    public boolean isOffer;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            int emotionType = arguments.getInt("type");
            isOffer = arguments.getBoolean("isOffer");
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        // Fallback text for type 3, used when emojify throws.
        String TYPE_LOCATION = "\ud83d\udcc5";
        // Inflated without a parent because the view is handed whole to the AlertDialog builder
        // below.
        View layout = requireActivity().getLayoutInflater().inflate(R.layout.sort_emotion, null, false);
        // i2 always holds the id of the view being looked up, so if a lookup fails the exception
        // at the end names that view.
        int i2 = R.id.close_button;
        ImageButton buttonClose = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(layout, R.id.close_button);
        if (buttonClose != null) {
            i2 = R.id.emoji_text;
            MaterialTextView titleTextView = (MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(layout, R.id.emoji_text);
            if (titleTextView != null) {
                i2 = R.id.primary_button;
                Button buttonSubmit = (Button) androidx.viewbinding.ViewBindings.findChildViewById(layout, R.id.primary_button);
                if (buttonSubmit != null) {
                    i2 = R.id.sale_percentage_text;
                    MaterialTextView materialTextView = (MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(layout, R.id.sale_percentage_text);
                    if (materialTextView != null) {
                        i2 = R.id.description_text;
                        MaterialTextView descriptionTextView = (MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(layout, R.id.description_text);
                        if (descriptionTextView != null) {
                            // Reached only when all five views were found.
                            this.binding = new SortEmotionBinding((LinearLayout) layout, buttonClose, titleTextView, buttonSubmit, materialTextView, descriptionTextView);
                            Bundle arguments = getArguments();
                            // Null when the fragment has no arguments. getInt returns 0 for an
                            // absent key, which falls into the default branches below.
                            Integer entryType = arguments != null ? Integer.valueOf(arguments.getInt("type")) : null;
                            long mSaleStartDate2 = EmojiTextUtils.getSaleStartTime(this.requireContext());
                            long mSaleEndDate2 = EmojiTextUtils.getSaleExpiry(this.requireContext());
                            long currentTimeMillis = System.currentTimeMillis();
                            // The sale counts as running when now is strictly after the start and
                            // before the end. With start 1000, now 1000 fails because 1001 > 1000,
                            // and now equal to the end also fails.
                            if (mSaleStartDate2 + 1 <= currentTimeMillis && currentTimeMillis < mSaleEndDate2) {
                                SortEmotionBinding sortEmotionBinding = this.binding;
                                // binding was assigned just above, so this guard passes; the same
                                // guard comes before every later read.
                                if (sortEmotionBinding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    sortEmotionBinding = null;
                                }
                                // During a sale the percentage text replaces the emoji. Outside it
                                // the emoji shows and the percentage is hidden.
                                sortEmotionBinding.salePercentageText.setVisibility(View.VISIBLE);

                                SortEmotionBinding sortEmotionBinding2 = this.binding;
                                if (sortEmotionBinding2 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    sortEmotionBinding2 = null;
                                }
                                sortEmotionBinding2.emojiText.setVisibility(View.GONE);


                                SortEmotionBinding sortEmotionBinding3 = this.binding;
                                if (sortEmotionBinding3 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    sortEmotionBinding3 = null;
                                }
                                // The same helper that PremiumPlanClickListener uses for its
                                // footer supplies this text.
                                String salePercentageText = com.bumptech.glide.MediaAndParcelUtils.getSalePercentageText(this.requireContext());
                                sortEmotionBinding3.salePercentageText.setText(salePercentageText);
                            } else {

                                SortEmotionBinding sortEmotionBinding3 = this.binding;
                                if (sortEmotionBinding3 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    sortEmotionBinding3 = null;
                                }
                                sortEmotionBinding3.salePercentageText.setVisibility(View.GONE);


                                SortEmotionBinding sortEmotionBinding4 = this.binding;
                                if (sortEmotionBinding4 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    sortEmotionBinding4 = null;
                                }
                                sortEmotionBinding4.emojiText.setVisibility(View.VISIBLE);
                            }


                            // By precedence this reads as (type 2) or isOffer, so an offer dialog
                            // records its notices whatever its type.
                            if (entryType != null && entryType == 2 || isOffer) {

                                // 86400000 ms is 24 hours and 259200000 ms is 72 hours. A sale
                                // ending 48 hours from now sets only the ends-soon flag and the
                                // shown flag, while one ending in 10 hours sets all three. Each
                                // key gets the SALE_ID suffix, or -1 when no SALE_ID is stored.
                                if (System.currentTimeMillis() + 86400000L > mSaleEndDate2) {
                                    FragmentActivity activity = this.requireActivity();
                                    EmojiTextUtils.savePreference(activity, "IS_SALE_LAST_TIME_SHOWN" + EmojiTextUtils.getPreferences(activity).getInt("SALE_ID", -1), true);
                                }
                                if (System.currentTimeMillis() + 259200000L > mSaleEndDate2) {
                                    Context context = this.requireContext();
                                    EmojiTextUtils.savePreference(context, "IS_SALE_ENDS_SOON_TIME_SHOWN" + EmojiTextUtils.getPreferences(context).getInt("SALE_ID", -1), true);
                                }
                                // The sale's offer itself was seen, whatever its end.
                                EmojiTextUtils.savePreference(requireContext(), "IS_SALE_SHOWN" + EmojiTextUtils.getPreferences(requireContext()).getInt("SALE_ID", -1), true);

                            }
                            // An offer shows its expiry text in the description when that text is
                            // non-empty and hides the description otherwise. A non-offer fills the
                            // description from the type.
                            if (isOffer) {
                                String saleEndDate = com.bumptech.glide.MediaAndParcelUtils.getSaleExpiryText(requireContext());
                                // An empty expiry text would leave a blank description line, so
                                // the view is hidden instead.
                                if (saleEndDate.length() > 0) {
                                    SortEmotionBinding sortEmotionBinding3 = this.binding;
                                    if (sortEmotionBinding3 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        sortEmotionBinding3 = null;
                                    }
                                    sortEmotionBinding3.descriptionText.setText(saleEndDate);

                                    SortEmotionBinding sortEmotionBinding4 = this.binding;
                                    if (sortEmotionBinding4 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        sortEmotionBinding4 = null;
                                    }
                                    sortEmotionBinding4.descriptionText.setVisibility(View.VISIBLE);
                                } else {

                                    SortEmotionBinding sortEmotionBinding3 = this.binding;
                                    if (sortEmotionBinding3 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        sortEmotionBinding3 = null;
                                    }
                                    sortEmotionBinding3.descriptionText.setVisibility(View.GONE);
                                }


                            } else {

                                SortEmotionBinding sortEmotionBinding3 = this.binding;
                                if (sortEmotionBinding3 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    sortEmotionBinding3 = null;
                                }
                                // Type 1 and any other type or null give list five, type 2 gives
                                // list six, and type 3 gives list two.
                                sortEmotionBinding3.descriptionText.setText(entryType == null || entryType != 1 ? entryType == null || entryType != 2 ? entryType == null || entryType != 3 ? getString(R.string.premium_features_list_five) : getString(R.string.premium_features_list_two) : getString(R.string.premium_features_list_six) : getString(R.string.premium_features_list_five));
                            }

                            // Type 3 gets the same escape string as TYPE_LOCATION, and every other
                            // type or null gets the other one. Both pass through emojify.
                            try {

                                SortEmotionBinding sortEmotionBinding3 = this.binding;
                                if (sortEmotionBinding3 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    sortEmotionBinding3 = null;
                                }
                                sortEmotionBinding3.emojiText.setText(entryType == null || entryType != 1 ? (entryType != null && entryType == 2) ? EmojiTextUtils.emojify("\ud83d\ude10") :
                                        (entryType == null || entryType != 3 ? EmojiTextUtils.emojify("\ud83d\ude10") : EmojiTextUtils.emojify("\ud83d\udcc5"))
                                        : EmojiTextUtils.emojify("\ud83d\ude10"));
                            } catch (Exception e) {
                                // If emojify throws, the same mapping is applied with the raw
                                // strings: type 3 shows TYPE_LOCATION and everything else shows
                                // the first string.
                                DebugLog.log();

                                SortEmotionBinding sortEmotionBinding3 = this.binding;
                                if (sortEmotionBinding3 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    sortEmotionBinding3 = null;
                                }
                                sortEmotionBinding3.emojiText.setText((entryType != null && entryType == 1) || (entryType != null && entryType == 2) || entryType == null || entryType != 3 ? "\ud83d\ude10" : TYPE_LOCATION);
                            }

                            // The custom_dialog style goes on the builder, and the inflated root
                            // becomes the dialog's whole content.
                            AlertDialog.Builder it2 = new AlertDialog.Builder(this.requireContext(), R.style.custom_dialog);

                           SortEmotionBinding sortEmotionBinding5 = this.binding;
                            if (sortEmotionBinding5 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                sortEmotionBinding5 = null;
                            }
                            it2.setView((LinearLayout) sortEmotionBinding5.root);

                            SortEmotionBinding sortEmotionBinding6 = this.binding;
                            if (sortEmotionBinding6 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                sortEmotionBinding6 = null;
                            }
                            Button button = (Button) sortEmotionBinding6.primaryButton;
                            // Type 0 starts GoPremiumActivity and then dismisses; the close
                            // button's type 1 below only dismisses.
                            DialogButtonClickListener listener = new DialogButtonClickListener(this, 0);
                            button.setOnClickListener( listener);




                            SortEmotionBinding sortEmotionBinding7 = this.binding;
                            if (sortEmotionBinding7 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                sortEmotionBinding7 = null;
                            }


                            ImageButton imageButton = (ImageButton) sortEmotionBinding7.closeButton;
                            DialogButtonClickListener clickListener22 = new DialogButtonClickListener(this, 1);
                           imageButton.setOnClickListener( clickListener22);


                            AlertDialog create = it2.create();
                            // Throws NullPointerException with the message create(...) if the
                            // builder ever returned null.
                            Intrinsics.checkNotNullExpressionValue(create, "create(...)");
                            return create;
                        }
                    }
                }
            }
        }
        // Reached when any lookup returned null. getResourceName turns the id in i2 into its
        // resource name for the message.
        String str = layout.getResources().getResourceName(i2);
        throw new NullPointerException("Missing required view with ID: ".concat(str));

    }
}
