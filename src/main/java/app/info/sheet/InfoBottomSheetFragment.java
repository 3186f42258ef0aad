/*
 * Shows an info bottom sheet whose texts come from the InfoSheetType held in infoType.
 * onCreateView inflates the layout, looks up each required child by id and builds the binding, or
 * fails naming the first missing view; onDestroyView clears that binding, so it is usable only
 * between those two calls. onViewCreated rounds the top corners, sets the title and body, shows or
 * hides each optional text by whether its resource id is zero, and wires the close button.
 * infoType must be set before onViewCreated runs; when it is null, only the background and the
 * close button are set.
 */
package app.info.sheet;

import kotlin.jvm.internal.Intrinsics;

import app.calendar.ui.InfoBottomSheetBinding;

import listeners.ActionClickListener;

import app.emotion.BottomSheetExpander;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class InfoBottomSheetFragment extends HiltFragment {
    /**
     * Read once in onViewCreated, so changing it afterwards does not update a sheet already shown.
     */
    public InfoSheetType infoType;
    public InfoBottomSheetBinding binding;
    public float cornerRadius;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // infoType is kept only in a field and is not written to the bundle here, so a restored
        // instance has nothing to show and closes itself. dismiss does not end this method, so the
        // view is still built and returned.
        if (savedInstanceState != null) {
            dismiss();
        }

        // The root is cast to LinearLayout when the binding is built, so the layout's root must be
        // one. attachToRoot is false because the dialog adds the view itself.
        View view = inflater.inflate(2131558507, container, false);
        // Id of the view looked up last; reported if that view is missing.
        int missingId = 2131361920;

        TextView actionButtonText = (TextView) ViewBindings.findChildViewById(view, 2131361920);
        // The lookups are nested so that the first null stops the chain. Before each lookup,
        // missingId is advanced to the id about to be searched, so on failure it names exactly
        // that view.
        if (actionButtonText != null) {
            missingId = 2131362150;

            MaterialTextView innerKeyItem1 = (MaterialTextView) ViewBindings.findChildViewById(view, 2131362150);
            if (innerKeyItem1 != null) {
                missingId = 2131362151;

                MaterialTextView innerKeyItem2 = (MaterialTextView) ViewBindings.findChildViewById(view, 2131362151);
                if (innerKeyItem2 != null) {
                    missingId = 2131362152;

                    MaterialTextView innerKeyItem3 = (MaterialTextView) ViewBindings.findChildViewById(view, 2131362152);
                    if (innerKeyItem3 != null) {
                        missingId = 2131362287;

                        ShapeableImageView infoInnerKeyPictorialItem1 = (ShapeableImageView) ViewBindings.findChildViewById(view, 2131362287);
                        if (infoInnerKeyPictorialItem1 != null) {
                            missingId = 2131362293;

                            ShapeableImageView infoInnerKeyPictorialItem2 = (ShapeableImageView) ViewBindings.findChildViewById(view, 2131362293);
                            if (infoInnerKeyPictorialItem2 != null) {
                                missingId = 2131362606;

                                ImageButton infoSheetCloseButton = (ImageButton) ViewBindings.findChildViewById(view, 2131362606);
                                if (infoSheetCloseButton != null) {
                                    missingId = 2131362708;

                                    // Every view in this chain must exist, including ones not
                                    // handed to the binding, or the method throws.
                                    ConstraintLayout infoSheetContentRelativeLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131362708);
                                    if (infoSheetContentRelativeLayout != null) {
                                        missingId = 2131362710;

                                        MaterialTextView infoTextBody = (MaterialTextView) ViewBindings.findChildViewById(view, 2131362710);
                                        if (infoTextBody != null) {
                                            missingId = 2131362711;

                                            MaterialTextView infoTextList1 = (MaterialTextView) ViewBindings.findChildViewById(view, 2131362711);
                                            if (infoTextList1 != null) {
                                                missingId = 2131362712;

                                                MaterialTextView infoTextList2 = (MaterialTextView) ViewBindings.findChildViewById(view, 2131362712);
                                                if (infoTextList2 != null) {
                                                    missingId = 2131362713;

                                                    MaterialTextView infoTextList3 = (MaterialTextView) ViewBindings.findChildViewById(view, 2131362713);
                                                    if (infoTextList3 != null) {
                                                        this.binding = new InfoBottomSheetBinding((LinearLayout) view, innerKeyItem1, innerKeyItem2, innerKeyItem3, infoInnerKeyPictorialItem1, infoInnerKeyPictorialItem2, infoSheetCloseButton, infoTextBody, infoTextList1, infoTextList2, infoTextList3);
                                                        Intrinsics.checkNotNullExpressionValue(view, "getRoot(...)");
                                                        return view;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a lookup returned null. missingId then holds that view's id, which is reported
        // by resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding lets the destroyed views be released. Any later use goes through
        // Intrinsics.checkNotNull and throws NullPointerException instead of touching stale views.
        binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        ViewTreeObserver vto = view.getViewTreeObserver();
        // Registered before the content is filled in; the listener fires on a later layout pass,
        // after the texts below are set.
        vto.addOnGlobalLayoutListener(new BottomSheetExpander(view, this, 2));

        // Rounded corners
        this.cornerRadius = 10.0f;
        GradientDrawable shape = new GradientDrawable();
        float[] radii = new float[]{
                cornerRadius, cornerRadius, // Top left radius
                cornerRadius, cornerRadius, // Top right radius
                0, 0, // Bottom right radius
                0, 0  // Bottom left radius
        };
        shape.setCornerRadii(radii);
        // Replaces any background the layout set on the root view.
        view.setBackground(shape);

        final InfoSheetType infoSheetType = this.infoType;
        // With no type, the texts keep whatever the layout defines.
        if (infoSheetType != null) {
            InfoBottomSheetBinding binding = this.binding;
            Intrinsics.checkNotNull(binding);
            // Title and body are never checked for zero, so every InfoSheetType entry must give
            // real string ids for them.
            CharSequence title = getString(infoSheetType.titleResId);
            binding.titleText.setText(title);

            InfoBottomSheetBinding bodyBinding = this.binding;
            Intrinsics.checkNotNull(bodyBinding);
            CharSequence body = getString(infoSheetType.bodyResId);
            bodyBinding.bodyText.setText(body);

            InfoBottomSheetBinding firstImageBinding = this.binding;
            Intrinsics.checkNotNull(firstImageBinding);
            // The first pictorial image is hidden for every type; none of the type's ids control
            // it.
            firstImageBinding.firstPictorialImage.setVisibility(View.GONE);

            // Each optional text follows one rule: a zero id hides the view with GONE so it takes
            // no space, and any other id sets its text and makes it VISIBLE. Both branches set the
            // visibility, so the result never depends on the layout default. For INFO_CALENDAR,
            // the header is hidden, the first and second items are shown, and the third and fourth
            // are hidden.
            if (infoSheetType.headerResId != 0) {
                InfoBottomSheetBinding textBinding = this.binding;
                Intrinsics.checkNotNull(textBinding);
                CharSequence header = getString(infoSheetType.headerResId);
                textBinding.headerText.setText(header);

                InfoBottomSheetBinding visibilityBinding = this.binding;
                Intrinsics.checkNotNull(visibilityBinding);
                visibilityBinding.headerText.setVisibility(View.VISIBLE);
            } else {
                InfoBottomSheetBinding visibilityBinding = this.binding;
                Intrinsics.checkNotNull(visibilityBinding);
                visibilityBinding.headerText.setVisibility(View.GONE);
            }

            if (infoSheetType.firstItemResId != 0) {
                InfoBottomSheetBinding textBinding = this.binding;
                Intrinsics.checkNotNull(textBinding);
                CharSequence firstItem = getString(infoSheetType.firstItemResId);
                textBinding.firstItemText.setText(firstItem);

                InfoBottomSheetBinding visibilityBinding = this.binding;
                Intrinsics.checkNotNull(visibilityBinding);
                visibilityBinding.firstItemText.setVisibility(View.VISIBLE);
            } else {
                InfoBottomSheetBinding visibilityBinding = this.binding;
                Intrinsics.checkNotNull(visibilityBinding);
                visibilityBinding.firstItemText.setVisibility(View.GONE);
            }

            if (infoSheetType.secondItemResId != 0) {
                InfoBottomSheetBinding textBinding = this.binding;
                Intrinsics.checkNotNull(textBinding);
                CharSequence secondItem = getString(infoSheetType.secondItemResId);
                textBinding.secondItemText.setText(secondItem);

                InfoBottomSheetBinding visibilityBinding = this.binding;
                Intrinsics.checkNotNull(visibilityBinding);
                visibilityBinding.secondItemText.setVisibility(View.VISIBLE);
            } else {
                InfoBottomSheetBinding visibilityBinding = this.binding;
                Intrinsics.checkNotNull(visibilityBinding);
                visibilityBinding.secondItemText.setVisibility(View.GONE);
            }

            InfoBottomSheetBinding secondImageBinding = this.binding;
            Intrinsics.checkNotNull(secondImageBinding);
            // Hidden for every type, like the first image, whether or not the third and fourth
            // items are shown.
            secondImageBinding.secondPictorialImage.setVisibility(View.GONE);

            if (infoSheetType.thirdItemResId != 0) {
                InfoBottomSheetBinding textBinding = this.binding;
                Intrinsics.checkNotNull(textBinding);
                CharSequence thirdItem = getString(infoSheetType.thirdItemResId);
                textBinding.thirdItemText.setText(thirdItem);

                InfoBottomSheetBinding visibilityBinding = this.binding;
                Intrinsics.checkNotNull(visibilityBinding);
                visibilityBinding.thirdItemText.setVisibility(View.VISIBLE);
            } else {
                InfoBottomSheetBinding visibilityBinding = this.binding;
                Intrinsics.checkNotNull(visibilityBinding);
                visibilityBinding.thirdItemText.setVisibility(View.GONE);
            }

            if (infoSheetType.fourthItemResId != 0) {
                InfoBottomSheetBinding textBinding = this.binding;
                Intrinsics.checkNotNull(textBinding);
                CharSequence fourthItem = getString(infoSheetType.fourthItemResId);
                textBinding.fourthItemText.setText(fourthItem);

                InfoBottomSheetBinding visibilityBinding = this.binding;
                Intrinsics.checkNotNull(visibilityBinding);
                visibilityBinding.fourthItemText.setVisibility(View.VISIBLE);
            } else {
                InfoBottomSheetBinding visibilityBinding = this.binding;
                Intrinsics.checkNotNull(visibilityBinding);
                visibilityBinding.fourthItemText.setVisibility(View.GONE);
            }
        }
        InfoBottomSheetBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        // Set outside the infoType check, so the close button gets its listener even when no type
        // was given.
        binding.closeButton.setOnClickListener(new ActionClickListener(2, this));
    }
}
