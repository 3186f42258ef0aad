/*
 * Holds the state of a rate-the-app prompt: an observable answer stage that starts at DO_YOU_LIKE,
 * an observable feedback-sent flag that starts false, and a plain askedRate flag that nothing
 * observes.
 */
package com.syvonix.friendyouremotionsandtrackmoods.ui.rateapp;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import rating.RateAnswer;

public final class RateAppViewModel extends ViewModel {

    public final MutableLiveData<RateAnswer> _likeState;

    public final MutableLiveData<Boolean> _feedbackSent;
    public boolean askedRate;

    public RateAppViewModel() {
        MutableLiveData<RateAnswer> mutableLiveData = new MutableLiveData<>();
        mutableLiveData.setValue(RateAnswer.DO_YOU_LIKE);
        this._likeState = mutableLiveData;

        MutableLiveData<Boolean> mutableLiveData2 = new MutableLiveData<>();
        mutableLiveData2.setValue(Boolean.FALSE);
        this._feedbackSent = mutableLiveData2;
    }


    /**
     * True only while the stage is still the initial DO_YOU_LIKE value; any later answer makes it
     * false.
     */
    public final boolean isLikeSelected() {
        return _likeState.getValue() == RateAnswer.DO_YOU_LIKE;
    }
}
