// Stand-in for Room's RoomOpenHelper.ValidationResult under the name the merged CardStack uses.
package app.openhelper;

import androidx.room.RoomOpenHelper;

public final class SchemaCheckResult extends RoomOpenHelper.ValidationResult {
    public SchemaCheckResult(boolean isValid, String expectedFoundMsg) {
        super(isValid, expectedFoundMsg);
    }
}
