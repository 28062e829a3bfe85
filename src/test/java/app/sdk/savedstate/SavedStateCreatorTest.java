/*
 * Checks that the saved-state creator turns a parcel whose next parcelable is null into the shared
 * empty state, and throws IllegalStateException when the next one is a non-null Bundle.
 */
package app.sdk.savedstate;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import android.os.Bundle;
import android.os.Parcel;

import androidx.customview.view.AbsSavedState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SavedStateCreatorTest {
    @Test
    public void onlyEmptyStateIsRestored() {
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(null, 0);
        parcel.writeParcelable(new Bundle(), 0);
        // Rewinds so the first read consumes the null entry and the second call meets the Bundle.
        parcel.setDataPosition(0);
        SavedStateCreator creator = new SavedStateCreator();
        assertSame(AbsSavedState.EMPTY_STATE, creator.createFromParcel(parcel, getClass().getClassLoader()));
        try {
            creator.createFromParcel(parcel);
            fail();
        } catch (IllegalStateException expected) {
        }
    }
}
