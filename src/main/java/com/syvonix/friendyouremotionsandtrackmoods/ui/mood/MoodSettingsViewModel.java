package com.syvonix.friendyouremotionsandtrackmoods.ui.mood;

import androidx.lifecycle.ViewModel;

/**
 * Plain state holder. The texts start empty rather than null.
 */
public final class MoodSettingsViewModel extends ViewModel {
    public CharSequence title = "";
    public CharSequence description = "";
    public int selectedIndex;
    public int defaultIndex;
}
