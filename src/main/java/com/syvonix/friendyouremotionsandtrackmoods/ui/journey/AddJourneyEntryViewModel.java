/*
 * Holds the in-progress state of one journey entry: the chosen emotion, a loaded entry, primary
 * and secondary emotion id lists, intensity, date and flags, plus LiveData that the entry screen
 * observes. reset puts the editing fields back to their starting values.
 */
package com.syvonix.friendyouremotionsandtrackmoods.ui.journey;

import kotlin.jvm.internal.Intrinsics;

import app.journal.EmotionDatabase;
import app.journal.EmotionJourneyItem;
import app.journal.EmotionsData;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;

public final class AddJourneyEntryViewModel extends ViewModel {

    public EmotionsData selectedEmotion;
    public EmotionJourneyItem journeyEntry;

    /**
     * Raw lists; the screen reads each element as a Number and takes its long value.
     */
    public final ArrayList primaryEmotionIds = new ArrayList();
    public final ArrayList secondaryEmotionIds = new ArrayList();

    public boolean edited;
    public boolean loaded;
    /**
     * Starts true, so the primary list stays hidden and saveEntry stores no primary links until it
     * is set to false.
     */
    public boolean noEmotions = true;

    /**
     * 1 matches the picker's minimum; an entryDate of 0 means no date yet, which the screen
     * replaces.
     */
    public int intensity = 1;
    public long entryDate;
    public long updatedAt;

    public final MutableLiveData primaryEmotionsState = new MutableLiveData();
    /**
     * Each public name is the same object as its state field, so a value set through either
     * reaches the same observers.
     */
    public final MutableLiveData primaryEmotions = primaryEmotionsState;

    public final MutableLiveData secondaryEmotionsState = new MutableLiveData();
    public final MutableLiveData secondaryEmotions = secondaryEmotionsState;

    public AddJourneyEntryViewModel(EmotionDatabase dataBaseHandler) {
        Intrinsics.checkNotNullParameter(dataBaseHandler, "dataBaseHandler");
    }

    /**
     * loaded, updatedAt and the LiveData values are left as they are.
     */
    public final void reset() {
        selectedEmotion = null;
        journeyEntry = null;
        secondaryEmotionIds.clear();
        primaryEmotionIds.clear();
        intensity = 1;
        entryDate = 0L;
        noEmotions = true;
        edited = false;
    }
}
