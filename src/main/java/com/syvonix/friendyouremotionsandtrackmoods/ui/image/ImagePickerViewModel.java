/*
 * Holds one image string in LiveData that starts as null; image and mutableImage are the same
 * object, so a value set through either reaches the same observers.
 */
package com.syvonix.friendyouremotionsandtrackmoods.ui.image;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class ImagePickerViewModel extends ViewModel {

    public final MutableLiveData<String> mutableImage = new MutableLiveData<>();
    public final MutableLiveData<String> image = mutableImage;

    public ImagePickerViewModel() {
        mutableImage.setValue(null);
    }
}
