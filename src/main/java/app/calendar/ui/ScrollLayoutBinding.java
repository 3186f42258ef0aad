/*
 * Binds a NestedScrollView layout by looking up its children by id in one fixed order and keeping
 * 21 of them in fields. bind() goes one nested if deeper per lookup; the first view that is absent
 * stops the chain and is reported by name in a NullPointerException. Some ids are checked for
 * presence only: the layout must hold them, but the binding keeps no reference. The constructor
 * only stores what bind() found, so a binding returned by bind() has no null field.
 */
package app.calendar.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public final class ScrollLayoutBinding {
    /**
     * The same object bind() received, cast to NestedScrollView.
     */
    public final NestedScrollView rootView;
    public final MaterialButton cancelButton;
    public final MaterialButton changePasswordButton;
    public final LinearLayout checkboxContainer;
    public final ConstraintLayout checkboxRow;
    public final MaterialTextView title;
    public final ImageButton decreaseButton;
    public final ImageButton emojiButton;
    public final TextInputEditText input;
    /**
     * Typed as View, matching the lookup in bind() that has no cast.
     */
    public final View divider;
    public final TextInputEditText otpCodeInput;
    public final NumberPicker valueDisplay;
    public final RecyclerView firstList;
    public final ImageButton increaseButton;
    public final ImageButton incrementButton;
    public final ImageButton lockButton;
    public final ImageButton newButton;
    public final ImageButton refreshButton;
    public final RecyclerView secondList;
    public final MaterialTextView statusText;
    public final MaterialButtonToggleGroup priorityGroup;
    public final TextInputLayout inputContainer;
    /**
     * Stores each argument as given, with no null checks; bind() is the path that ensures every
     * view exists.
     */
    public ScrollLayoutBinding(NestedScrollView rootView, MaterialButton cancelButton, MaterialButton changePasswordButton, LinearLayout checkboxContainer, ConstraintLayout checkboxRow, MaterialTextView title, ImageButton decreaseButton, ImageButton emojiButton, TextInputEditText input, View divider, TextInputEditText otpCodeInput, NumberPicker valueDisplay, RecyclerView firstList, ImageButton increaseButton, ImageButton incrementButton, ImageButton lockButton, ImageButton newButton, ImageButton refreshButton, RecyclerView secondList, MaterialTextView statusText, MaterialButtonToggleGroup priorityGroup, TextInputLayout inputContainer) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.changePasswordButton = changePasswordButton;
        this.checkboxContainer = checkboxContainer;
        this.checkboxRow = checkboxRow;
        this.title = title;
        this.decreaseButton = decreaseButton;
        this.emojiButton = emojiButton;
        this.input = input;
        this.divider = divider;
        this.otpCodeInput = otpCodeInput;
        this.valueDisplay = valueDisplay;
        this.firstList = firstList;
        this.increaseButton = increaseButton;
        this.incrementButton = incrementButton;
        this.lockButton = lockButton;
        this.newButton = newButton;
        this.refreshButton = refreshButton;
        this.secondList = secondList;
        this.statusText = statusText;
        this.priorityGroup = priorityGroup;
        this.inputContainer = inputContainer;
    }

    /**
     * Lookups run in ascending id order. Each cast runs before its null test, so a view that
     * exists under the expected id but has another type throws ClassCastException rather than the
     * NullPointerException below.
     */
    public static ScrollLayoutBinding bind(View rootView) {
        // id starts at the first lookup's value, so a missing cancelButton is reported with no
        // further assignment; every later step stores its id before looking, so on failure id
        // names the lookup that failed.
        int id = 2131361922;
        // findChildViewById returns a View or null; casting null succeeds, so an absent view
        // reaches the null test and the NullPointerException path.
        MaterialButton cancelButton = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131361922);
        if (cancelButton != null) {
            id = 2131361925;
            // Each step repeats the pattern: record the id, look the view up, cast it, and go one
            // level deeper only if it was found.
            MaterialButton changePasswordButton = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131361925);
            if (changePasswordButton != null) {
                id = 2131361926;
                // Checked for presence only; the view must exist, but no field keeps it.
                if ((MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131361926) != null) {
                    id = 2131361927;
                    // checkboxContainer is kept, unlike the text view checked just before it.
                    LinearLayout checkboxContainer = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131361927);
                    if (checkboxContainer != null) {
                        id = 2131361928;
                        // Another presence-only check, like the two that follow.
                        if ((MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131361928) != null) {
                            id = 2131361929;
                            if ((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131361929) != null) {
                                id = 2131361931;
                                if ((MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131361931) != null) {
                                    id = 2131361934;
                                    if ((MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131361934) != null) {
                                        id = 2131361949;
                                        // The four lookups before this one have no field, so
                                        // removing those views from the layout makes bind() throw
                                        // even though nothing reads them.
                                        ConstraintLayout checkboxRow = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131361949);
                                        if (checkboxRow != null) {
                                            id = 2131362137;
                                            // title is the first MaterialTextView in the chain
                                            // that is kept; the earlier text views are only
                                            // required.
                                            MaterialTextView title = (MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131362137);
                                            if (title != null) {
                                                id = 2131362187;
                                                // decreaseButton, emojiButton and the five buttons
                                                // from increaseButton to refreshButton are all
                                                // ImageButtons found the same way.
                                                ImageButton decreaseButton = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131362187);
                                                if (decreaseButton != null) {
                                                    id = 2131362188;
                                                    // emojiButton follows decreaseButton by one id; both
                                                    // must be ImageButtons.
                                                    ImageButton emojiButton = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131362188);
                                                    if (emojiButton != null) {
                                                        id = 2131362207;
                                                        // input and otpCodeInput are separate
                                                        // TextInputEditText views with different ids.
                                                        TextInputEditText input = (TextInputEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131362207);
                                                        if (input != null) {
                                                            id = 2131362241;
                                                            // No cast here: divider is kept as a plain View, so
                                                            // any view type under this id satisfies it.
                                                            View divider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131362241);
                                                            if (divider != null) {
                                                                id = 2131362248;
                                                                // A TextInputLayout that is required but not kept;
                                                                // inputContainer, the kept TextInputLayout, is the
                                                                // last lookup.
                                                                if ((TextInputLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131362248) != null) {
                                                                    id = 2131362249;
                                                                    // otpCodeInput is kept even though the
                                                                    // TextInputLayout just before it is not.
                                                                    TextInputEditText otpCodeInput = (TextInputEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131362249);
                                                                    if (otpCodeInput != null) {
                                                                        id = 2131362267;
                                                                        if ((MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131362267) != null) {
                                                                            id = 2131362268;
                                                                            // valueDisplay holds a NumberPicker, so its type,
                                                                            // not its name, decides which calls it accepts.
                                                                            NumberPicker valueDisplay = (NumberPicker) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131362268);
                                                                            if (valueDisplay != null) {
                                                                                id = 2131362276;
                                                                                // Two MaterialCardViews, this one and the one after
                                                                                // firstList, are required but not kept.
                                                                                if ((MaterialCardView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131362276) != null) {
                                                                                    id = 2131362513;
                                                                                    // Presence-only MaterialButton; cancelButton and
                                                                                    // changePasswordButton are the only MaterialButtons
                                                                                    // kept.
                                                                                    if ((MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131362513) != null) {
                                                                                        id = 2131362514;
                                                                                        // firstList and secondList are distinct
                                                                                        // RecyclerViews here, unlike DualRecyclerBinding,
                                                                                        // where both names refer to one view.
                                                                                        RecyclerView firstList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131362514);
                                                                                        if (firstList != null) {
                                                                                            id = 2131362515;
                                                                                            if ((MaterialCardView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131362515) != null) {
                                                                                                id = 2131362531;
                                                                                                // The five ImageButtons from here to refreshButton
                                                                                                // have consecutive ids and are kept in that order.
                                                                                                ImageButton increaseButton = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131362531);
                                                                                                if (increaseButton != null) {
                                                                                                    id = 2131362532;
                                                                                                    // incrementButton is a separate view from
                                                                                                    // increaseButton, with the next id.
                                                                                                    ImageButton incrementButton = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131362532);
                                                                                                    if (incrementButton != null) {
                                                                                                        id = 2131362533;
                                                                                                        ImageButton lockButton = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131362533);
                                                                                                        if (lockButton != null) {
                                                                                                            id = 2131362534;
                                                                                                            ImageButton newButton = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131362534);
                                                                                                            if (newButton != null) {
                                                                                                                id = 2131362535;
                                                                                                                // refreshButton ends the run of ImageButtons; the
                                                                                                                // root cast waits until it is found.
                                                                                                                ImageButton refreshButton = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131362535);
                                                                                                                if (refreshButton != null) {
                                                                                                                    // rootView is cast only at this point, so a root
                                                                                                                    // that is not a NestedScrollView throws
                                                                                                                    // ClassCastException only when every earlier view
                                                                                                                    // exists.
                                                                                                                    NestedScrollView nestedScrollView = (NestedScrollView) rootView;
                                                                                                                    id = 2131362583;
                                                                                                                    // A required MaterialButton with no field.
                                                                                                                    if ((MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131362583) != null) {
                                                                                                                        id = 2131362584;
                                                                                                                        RecyclerView secondList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131362584);
                                                                                                                        if (secondList != null) {
                                                                                                                            id = 2131362701;
                                                                                                                            // statusText is kept, as are the two views after it.
                                                                                                                            MaterialTextView statusText = (MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131362701);
                                                                                                                            if (statusText != null) {
                                                                                                                                id = 2131362718;
                                                                                                                                // priorityGroup must be a MaterialButtonToggleGroup;
                                                                                                                                // any other view type under this id fails the cast.
                                                                                                                                MaterialButtonToggleGroup priorityGroup = (MaterialButtonToggleGroup) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131362718);
                                                                                                                                if (priorityGroup != null) {
                                                                                                                                    id = 2131362733;
                                                                                                                                    // inputContainer is the last requirement; once it is
                                                                                                                                    // found, every field has a view.
                                                                                                                                    TextInputLayout inputContainer = (TextInputLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, 2131362733);
                                                                                                                                    if (inputContainer != null) {
                                                                                                                                        // Arguments follow the constructor's parameter
                                                                                                                                        // order, which matches the field declarations.
                                                                                                                                        return new ScrollLayoutBinding(nestedScrollView, cancelButton, changePasswordButton, checkboxContainer, checkboxRow, title, decreaseButton, emojiButton, input, divider, otpCodeInput, valueDisplay, firstList, increaseButton, incrementButton, lockButton, newButton, refreshButton, secondList, statusText, priorityGroup, inputContainer);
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
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only through a failed lookup; getResourceName turns the id into its
        // package:type/entry name, or throws Resources.NotFoundException if rootView's resources
        // do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        // Example: if secondList is missing, id holds the value stored just before its lookup, and
        // the message ends with that view's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
