/*
 * Tests CardStack two ways: as a dialog builder whose DialogParams reach AppCompat's alert
 * controller, and as the table-creation and schema-validation code that Room's open helper runs.
 * The open helper below first creates a database file with raw SQL, then opens it through
 * RoomOpenHelper, so Room calls CardStack's createTables and validateTables on a database that
 * already has a table.
 */
package app.actionbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.view.ContextThemeWrapper;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import app.database.SqliteDatabaseWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CardStackLibraryTest {
    @Test
    public void dialogParametersReachAppcompatsController() {
        // The AppCompat dialog layout inflates only under an AppCompat theme.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat_Light);
        CardStack builder = new CardStack(context);
        DialogParams params = (DialogParams) builder.slots;
        params.title = "Pick";
        params.adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new String[] {"a", "b", "c"});
        params.isSingleChoice = true;
        // With isSingleChoice set, checkedItem 1 is expected to show as the list's checked
        // position once the dialog is shown.
        params.checkedItem = 1;
        int[] clicked = {-1};
        params.onClickListener = (dialog, which) -> clicked[0] = which;
        AppDialog dialog = builder.create();
        dialog.show();
        ListView list = dialog.getListView();
        assertSame(params.adapter, list.getAdapter());
        assertEquals(1, list.getCheckedItemPosition());
        assertEquals("Pick", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        // Clicking position 2 hands 2 to the listener, and the dialog is expected to stay open.
        list.performItemClick(null, 2, 2);
        assertEquals(2, clicked[0]);
        assertTrue(dialog.isShowing());
    }

    @Test
    public void workTablesAreCreatedAndValidatedThroughRoom() throws Exception {
        // A table already there makes Room check the schema after createTables.
        SupportSQLiteDatabase work = open("work", "CREATE TABLE other (x)");
        // A database holding only an unrelated table still passes validation once the work tables
        // are created.
        assertTrue(CardStack.validateTables(new SqliteDatabaseWrapper(work)).isValid);
        work.close();
        try {
            // A Preference table without the expected columns fails validation, and Room throws
            // IllegalStateException naming the expected Preference entity.
            open("stale", "CREATE TABLE Preference (`key` TEXT NOT NULL, PRIMARY KEY(`key`))");
            fail();
        } catch (IllegalStateException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("Preference(androidx.work.impl.model.Preference)"));
        }
    }

    // Opens a database made with sql through Room's open helper, with CardStack as its schema delegate.
    private static SupportSQLiteDatabase open(String name, String sql) {
        Context app = RuntimeEnvironment.getApplication();
        // The framework API creates the file and its table first, so Room never sees an empty
        // database.
        SQLiteDatabase made = app.openOrCreateDatabase(name, 0, null);
        made.execSQL(sql);
        made.close();
        // The schema version is 12; dropAllTables, onCreate and onOpen are left empty, since only
        // creation and validation are under test.
        RoomOpenHelper.Delegate schema = new RoomOpenHelper.Delegate(12) {
            @Override
            protected void createAllTables(SupportSQLiteDatabase db) {
                CardStack.createTables(new SqliteDatabaseWrapper(db));
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                return CardStack.validateTables(new SqliteDatabaseWrapper(db));
            }

            @Override
            protected void dropAllTables(SupportSQLiteDatabase db) {
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            protected void onOpen(SupportSQLiteDatabase db) {
            }
        };
        // getWritableDatabase is what triggers the delegate callbacks, so a validation failure
        // surfaces as the IllegalStateException thrown by this call.
        return new FrameworkSQLiteOpenHelperFactory().create(SupportSQLiteOpenHelper.Configuration.builder(app).name(name)
                .callback(new RoomOpenHelper(null, schema, "c103703e120ae8cc73c9248622f3cd1e", "")).build()).getWritableDatabase();
    }
}
