package com.syvonix.friendyouremotionsandtrackmoods.ui.image;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class ImagePickerViewModel extends ViewModel {

    public final MutableLiveData mutableImage = new MutableLiveData();
    public final MutableLiveData image = mutableImage;

    public ImagePickerViewModel() {
        mutableImage.i(null);
    }
}
