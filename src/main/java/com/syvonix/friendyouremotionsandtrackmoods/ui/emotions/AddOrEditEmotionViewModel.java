/*
 * Holds the state for editing an emotion: the database handed in, a live-data holder for the
 * emotion, and the chosen color, emoji and icon path. getEmojiText turns the stored emoji into
 * text for display.
 */
package com.syvonix.friendyouremotionsandtrackmoods.ui.emotions;

import app.journal.EmotionDatabase;
import app.journal.EmotionsData;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.util.EmojiTextUtils;

public final class AddOrEditEmotionViewModel extends ViewModel {
    public final EmotionDatabase database;
    public boolean useExtendedColors;
    public final MutableLiveData<EmotionsData> mutableEmotion;
    public final MutableLiveData<EmotionsData> emotion;
    public int color;
    public CharSequence emoji;
    public String iconPath;

    public AddOrEditEmotionViewModel(EmotionDatabase dataBaseHandler) {
        super();
        this.database = dataBaseHandler;
        // The same live-data instance is exposed under both fields, so values posted through
        // mutableEmotion reach observers of emotion.
        MutableLiveData<EmotionsData> liveData = new MutableLiveData<>();
        this.mutableEmotion = liveData;
        this.emotion = liveData;
        // Extended colors are on until a caller switches them off.
        this.useExtendedColors = true;
    }

    public final CharSequence getEmojiText() {
        CharSequence charSequence = this.emoji;
        // A null emoji becomes an empty string before emojify is called, so emojify never receives
        // null.
        return EmojiTextUtils.emojify((charSequence == null ? "" : charSequence).toString());
    }
}
