/*
 * Parcelable holding extras, an item array, a count and a header, written to a parcel under field
 * ids 1 to 4 in that order. The value returned by the first helper call is handed to the last one,
 * so those two calls bracket all field writes; only count goes through Parcel.writeInt directly.
 */
package app.service;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import creator.ParcelCreator;
import model.ParcelItem;
import parcel.BaseParcelable;

public final class SavedState extends BaseParcelable {
    public static final Parcelable.Creator<SavedState> CREATOR = new ParcelCreator(2);
    public Bundle extras;
    public ParcelItem[] items;
    public int count;
    public HeaderInfo header;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = com.bumptech.glide.e_2.J(parcel, 20293);
        com.bumptech.glide.e_2.D(parcel, 1, extras);
        com.bumptech.glide.e_2.H(parcel, 2, items, flags);
        com.bumptech.glide.e_2.L(parcel, 3, 4);
        parcel.writeInt(count);
        com.bumptech.glide.e_2.F(parcel, 4, header, flags);
        com.bumptech.glide.e_2.K(parcel, start);
    }
}
