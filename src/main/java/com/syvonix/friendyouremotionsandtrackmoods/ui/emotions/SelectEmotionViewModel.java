package com.syvonix.friendyouremotionsandtrackmoods.ui.emotions;

import androidx.lifecycle.B_2;
import androidx.lifecycle.M_2;
import androidx.lifecycle.ViewModel;

import app.eventloop.v_2;

import debug.DebugLog;

import emotion.SelectEmotionsLoader;

import app.journal.EmotionCallbacks;
import app.journal.EmotionDatabase;

public final class SelectEmotionViewModel extends ViewModel implements EmotionCallbacks {
    public final B_2 emotionsData;
    public final B_2 emotions;
    public final EmotionDatabase dataBaseHandler;

    public SelectEmotionViewModel(EmotionDatabase dataBaseHandler) {
        this.dataBaseHandler = dataBaseHandler;
        B_2 liveData = new B_2();
        this.emotionsData = liveData;
        // Both fields refer to the same object.
        this.emotions = liveData;
        // Added here and removed in onCleared; the pair must stay matched so a cleared model stops
        // getting callbacks.
        dataBaseHandler.listeners.add(this);
        loadEmotions();
    }

    @Override
    public final void onCleared() {
        this.dataBaseHandler.listeners.remove(this);
    }

    public final void loadEmotions() {
        v_2.j(M_2.g(this), null, new SelectEmotionsLoader(this, null), 3);
    }

    @Override
    public final void onRemoved() {
        DebugLog.log();
        loadEmotions();
    }

    /**
     * Left empty: only removals trigger a reload.
     */
    @Override
    public final void onChanged() {

    }
}
