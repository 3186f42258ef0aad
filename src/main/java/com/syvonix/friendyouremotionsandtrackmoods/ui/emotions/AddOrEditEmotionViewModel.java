package com.syvonix.friendyouremotionsandtrackmoods.ui.emotions;

import app.journal.EmotionDatabase;

import androidx.lifecycle.B_2;
import androidx.lifecycle.ViewModel;

import utils.EmojiTextUtils;

public final class AddOrEditEmotionViewModel extends ViewModel {
    public final EmotionDatabase database;
    public boolean isEnabled;
    public final B_2 mutableResult;
    public final B_2 result;
    public int selectedIndex;
    public CharSequence text;
    public String title;

    public AddOrEditEmotionViewModel(EmotionDatabase dataBaseHandler) {
        super();
        this.database = dataBaseHandler;
        // The same live-data instance is exposed under both fields, so values posted through
        // mutableResult reach observers of result.
        B_2 liveData = new B_2();
        this.mutableResult = liveData;
        this.result = liveData;
        this.isEnabled = true;
    }

    /**
     * A null text is treated as an empty string before it is normalized.
     */
    public final CharSequence getTrimmedText() {
        CharSequence charSequence = this.text;
        return EmojiTextUtils.normalize((charSequence == null ? "" : charSequence).toString());
    }
}
