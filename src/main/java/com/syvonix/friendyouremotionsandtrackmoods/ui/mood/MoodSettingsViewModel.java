/*
 * Holds two labels, empty at first, and two color ints as public fields for other code to fill.
 */
package com.syvonix.friendyouremotionsandtrackmoods.ui.mood;

import androidx.lifecycle.ViewModel;

public final class MoodSettingsViewModel extends ViewModel {
    public CharSequence greatDay = "";
    public CharSequence badDay = "";
    public int colorGreat;
    public int colorBad;
}
