/*
 * Recreates a saved state that carries no parent state. Both reading paths read one nested
 * Parcelable and return the shared AbsSavedState.EMPTY_STATE when it is null, and throw
 * IllegalStateException if any state was written.
 */
package app.sdk.savedstate;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

public final class SavedStateCreator implements Parcelable.ClassLoaderCreator {
    @Override // android.os.Parcelable.ClassLoaderCreator
    public final Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
        Parcelable readParcelable = parcel.readParcelable(classLoader);
        if (readParcelable == null) {
            return AbsSavedState.EMPTY_STATE;
        }
        throw new IllegalStateException("superState must be null");
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // Without a class loader, null is passed on to readParcelable.
        Parcelable readParcelable = parcel.readParcelable(null);
        if (readParcelable == null) {
            return AbsSavedState.EMPTY_STATE;
        }
        throw new IllegalStateException("superState must be null");
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        // Arrays are typed AbsSavedState so they can hold EMPTY_STATE.
        return new AbsSavedState[size];
    }
}
