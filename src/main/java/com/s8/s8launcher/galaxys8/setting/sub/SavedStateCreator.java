/*
 * Rebuilds TwoNumberPickerPreference.SavedState objects by passing the Parcel to the SavedState
 * parcel constructor, and allocates SavedState arrays of the requested size.
 */
package com.s8.s8launcher.galaxys8.setting.sub;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator implements Parcelable.Creator {

        @Override
        public final Object createFromParcel(Parcel parcel)
        {
            return new TwoNumberPickerPreference.SavedState(parcel);
        }

        @Override
        public final Object[] newArray(int size)
        {
            return new TwoNumberPickerPreference.SavedState[size];
        }
    }
