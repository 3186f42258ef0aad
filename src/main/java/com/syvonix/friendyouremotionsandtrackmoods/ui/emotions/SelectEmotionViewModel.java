/*
 * Publishes the list produced by TopEmotionsLoader and reloads it whenever the database reports a
 * removal. The first load starts in the constructor, right after the view model adds itself as a
 * database listener, and onCleared removes it.
 */
package com.syvonix.friendyouremotionsandtrackmoods.ui.emotions;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlin.coroutines.EmptyCoroutineContext;

import app.logging.DebugLog;

import app.emotion.TopEmotionsLoader;

import app.journal.EmotionCallbacks;
import app.journal.EmotionDatabase;

public final class SelectEmotionViewModel extends ViewModel implements EmotionCallbacks {
    public final MutableLiveData emotionsData;
    public final MutableLiveData emotions;
    public final EmotionDatabase dataBaseHandler;

    public SelectEmotionViewModel(EmotionDatabase dataBaseHandler) {
        this.dataBaseHandler = dataBaseHandler;
        MutableLiveData liveData = new MutableLiveData();
        this.emotionsData = liveData;
        this.emotions = liveData;
        dataBaseHandler.listeners.add(this);
        loadEmotions();
    }

    @Override
    public final void onCleared() {
        this.dataBaseHandler.listeners.remove(this);
    }

    public final void loadEmotions() {
        // The loader runs in viewModelScope, so it is cancelled when the view model is cleared;
        // each call starts a new coroutine and keeps no handle to earlier ones.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TopEmotionsLoader(this, null));
    }

    @Override
    public final void onRemoved() {
        DebugLog.log();
        loadEmotions();
    }

    @Override
    public final void onChanged() {

    }
}
