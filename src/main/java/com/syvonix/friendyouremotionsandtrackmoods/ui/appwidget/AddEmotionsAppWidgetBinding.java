/*
 * Immutable holder for the widget-info screen: the constructor stores the root and both buttons
 * exactly as given, with no lookup or null check.
 */
package com.syvonix.friendyouremotionsandtrackmoods.ui.appwidget;

import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

/** The views of the widget-info layout (2131558482) that AddEmotionsAppWidgetFragment keeps. */
public final class AddEmotionsAppWidgetBinding {
    public final ConstraintLayout root;
    public final Button addWidgetButton;
    public final Button secondButton;

    public AddEmotionsAppWidgetBinding(ConstraintLayout root, Button addWidgetButton, Button secondButton) {
        this.root = root;
        this.addWidgetButton = addWidgetButton;
        this.secondButton = secondButton;
    }
}
