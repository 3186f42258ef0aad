/*
 * Inflates the layout of the widget-launched screen, checks that each required child view exists,
 * then keeps the root and its two buttons in an AddEmotionsAppWidgetBinding. Once every check
 * passes, the first button gets an AddEmotionsWidgetClickListener with code 0 and the second one
 * with code 1. If any checked child is absent, onCreateView fails with a NullPointerException
 * naming that resource.
 */
package com.syvonix.friendyouremotionsandtrackmoods.ui.appwidget;

import widget.AddEmotionsWidgetClickListener;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Fragment opened from the app widget. Its second button is shown only when
 * the "type" argument is 1.
 */
public final class AddEmotionsAppWidgetFragment extends Fragment {

    /**
     * Binding holding the root layout and the buttons of the inflated layout.
     */
    public AddEmotionsAppWidgetBinding binding;

    @Override
    public final View onCreateView(LayoutInflater inflater,
                                   ViewGroup container,
                                   Bundle savedInstanceState) {
        // The container is not used: the fragment's own inflater is called with a null parent and
        // attachToRoot false, so the root gets no layout params from a parent.
        View root = this.getLayoutInflater().inflate(2131558482, null, false);
        // ID of the child view checked next, reported when it is missing
        int missingId = 2131361921;
        // Each nested check sets missingId to the next ID before looking it up, so on failure it
        // holds the first child not found. For example, if the button is found but the
        // RelativeLayout is not, missingId is 2131362020 when the chain falls through.
        Button firstButton = (Button) ViewBindings.findChildViewById(root, 2131361921);
        if (firstButton != null) {
            missingId = 2131362020;
            if ((RelativeLayout) ViewBindings.findChildViewById(root, 2131362020) != null) {
                missingId = 2131362097;
                if ((MaterialTextView) ViewBindings.findChildViewById(root, 2131362097) != null) {
                    missingId = 2131362286;
                    if ((ShapeableImageView) ViewBindings.findChildViewById(root, 2131362286) != null) {
                        missingId = 2131362358;
                        Button secondButton = (Button) ViewBindings.findChildViewById(root, 2131362358);
                        if (secondButton != null) {
                            // The inflated root must be a ConstraintLayout, or this cast throws a
                            // ClassCastException.
                            ConstraintLayout layout = (ConstraintLayout) root;
                            missingId = 2131362680;
                            if ((LinearLayout) ViewBindings.findChildViewById(root, 2131362680) != null) {
                                missingId = 2131362704;
                                if ((MaterialTextView) ViewBindings.findChildViewById(root, 2131362704) != null) {
                                    // Only the root and the two buttons are kept; the other views
                                    // are checked for presence but not stored.
                                    this.binding = new AddEmotionsAppWidgetBinding(layout, firstButton, secondButton);
                                    firstButton.setOnClickListener(new AddEmotionsWidgetClickListener(this, 0));
                                    Bundle arguments = this.getArguments();
                                    // With no arguments, or a "type" other than 1, the second
                                    // button keeps its layout visibility and gets no listener.
                                    if (arguments != null && arguments.getInt("type") == 1) {
                                        ((Button) this.binding.secondButton).setVisibility(View.VISIBLE);
                                        ((Button) this.binding.secondButton).setOnClickListener(new AddEmotionsWidgetClickListener(this, 1));
                                    }
                                    return (ConstraintLayout) this.binding.root;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null; getResourceName turns the numeric ID into a
        // readable resource name for the message.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
