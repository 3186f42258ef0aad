/*
 * Holds the views of a dialog-style layout in fifteen fields, which each of its three constructors
 * fills from a different set of widget types. The constructors fill the fields by position in
 * their bodies, not by matching names, so a field's runtime class depends on which constructor
 * built the object. Fields whose type differs between constructors are declared as View, TextView
 * or Object, and a caller needing a narrower type must cast to the class that its constructor
 * stored. Every constructor assigns all fifteen final fields exactly once.
 */
package app.calendar.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.syvonix.friendyouremotionsandtrackmoods.databinding.ActivityNotificationBinding;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.slider.Slider;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

public final class SliderDialogBinding {

    /**
     * titleText, subtitleText, closeButton, actionText and captionText receive a MaterialTextView
     * or ImageButton of the declared type from all three constructors, so they can be used without
     * a cast.
     */
    public final MaterialTextView titleText;
    public final MaterialTextView subtitleText;
    public final ImageButton closeButton;
    public final MaterialTextView actionText;
    public final MaterialTextView captionText;
    /**
     * Its class differs by constructor: a NestedScrollView from the first, an ImageButton from the
     * second and a MaterialCardView from the third, so only View methods work on it without a
     * check.
     */
    public final View scrollContainer;
    /**
     * The only field typed Object, because the second constructor stores its ActivityNotificationBinding argument here.
     */
    public final Object sliderHolder;
    /**
     * valueText and labelText are TextView in all three cases, so setText works without a cast; in
     * the first constructor labelText is a TextInputEditText, and edit-only methods need a cast.
     */
    public final TextView valueText;
    public final TextView labelText;
    /**
     * Despite its name it can hold an ImageButton, a RecyclerView or a LinearLayout, depending on
     * which constructor ran.
     */
    public final View dividerTop;
    public final View spacerOne;
    public final View dividerBottom;
    /**
     * Holds a Slider from the first constructor but a MaterialTextView from the other two, so
     * casting it to Slider works only for the first.
     */
    public final View footerView;
    public final View dividerMiddle;
    public final View spacerTwo;

    /**
     * Here each field is filled from the parameter of the same name, although the parameters come
     * in a different order from the field declarations.
     */
    public SliderDialogBinding(NestedScrollView scrollContainer, ImageButton closeButton,
                               MaterialTextView titleText, MaterialTextView subtitleText,
                               RelativeLayout sliderHolder, TextInputEditText labelText,
                               MaterialTextView actionText, ImageButton dividerTop,
                               MaterialTextView captionText, ImageButton dividerBottom,
                               Slider footerView, TextView valueText, ImageButton dividerMiddle,
                               FloatingActionButton spacerOne, ImageButton spacerTwo) {
        this.scrollContainer = scrollContainer;
        this.closeButton = closeButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.sliderHolder = sliderHolder;
        this.labelText = labelText;
        this.actionText = actionText;
        this.dividerTop = dividerTop;
        this.captionText = captionText;
        this.dividerBottom = dividerBottom;
        this.footerView = footerView;
        this.valueText = valueText;
        this.dividerMiddle = dividerMiddle;
        this.spacerOne = spacerOne;
        this.spacerTwo = spacerTwo;
    }

    /**
     * Field and parameter names part ways here: the scrollContainer field takes the sliderHolder
     * ImageButton, and the sliderHolder field takes the ActivityNotificationBinding.
     */
    public SliderDialogBinding(NestedScrollView scrollContainer, MaterialTextView titleText,
                               MaterialTextView subtitleText, ImageButton closeButton,
                               MaterialTextView actionText, MaterialTextView captionText,
                               ImageButton sliderHolder, ActivityNotificationBinding scrollContentHolder, TextView body,
                               TextView labelText, RecyclerView dividerTop, ProgressBar spacerOne,
                               RecyclerView dividerBottom, MaterialTextView footerView,
                               ConstraintLayout dividerMiddle, MaterialTextView spacerTwo) {
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.closeButton = closeButton;
        this.actionText = actionText;
        this.captionText = captionText;
        this.scrollContainer = sliderHolder;
        this.sliderHolder = scrollContentHolder;
        // valueText is filled from the parameter named body, not from one called valueText.
        this.valueText = body;
        this.labelText = labelText;
        this.dividerTop = dividerTop;
        this.spacerOne = spacerOne;
        this.dividerBottom = dividerBottom;
        this.footerView = footerView;
        this.dividerMiddle = dividerMiddle;
        this.spacerTwo = spacerTwo;
    }

    /**
     * Parameter names say nothing about the fields they fill; the body maps them by position, so
     * for example the dialogPanel card becomes scrollContainer, the titleLayout card becomes
     * sliderHolder and the two ProgressBars become spacerOne and spacerTwo.
     */
    public SliderDialogBinding(ScrollView scrollContainer, MaterialCardView dialogPanel,
                               TextView scrollContent, LinearLayout descriptionLayout,
                               TextView amountLayout, ImageButton nightModeLayout,
                               MaterialTextView inAppBrowserLayout, Button headerTextLayout,
                               MaterialCardView titleLayout, MaterialTextView subtitleLayout,
                               LinearLayout sliderContainer, MaterialTextView footerLayout,
                               ProgressBar sliderLayout, ProgressBar dividerTop,
                               MaterialTextView dividerBottom, MaterialTextView nestedScrollView) {
        this.scrollContainer = dialogPanel;
        this.valueText = scrollContent;
        this.dividerTop = descriptionLayout;
        this.labelText = amountLayout;
        this.closeButton = nightModeLayout;
        this.titleText = inAppBrowserLayout;
        this.dividerMiddle = headerTextLayout;
        this.sliderHolder = titleLayout;
        this.subtitleText = subtitleLayout;
        this.dividerBottom = sliderContainer;
        this.actionText = footerLayout;
        this.spacerOne = sliderLayout;
        // The parameter named dividerTop, a ProgressBar, ends up in spacerTwo, while the
        // dividerTop field received descriptionLayout above; both names appear here, so check
        // which one is meant when editing.
        this.spacerTwo = dividerTop;
        this.captionText = dividerBottom;
        this.footerView = nestedScrollView;
    }

}
