/*
 * Exercises AdStatsTracker in the separate roles its constructors give it. It matches segment
 * conditions against stored values, records waterfall statistics per ad type, and works as a DAO
 * over the WorkProgress table. It also allocates objects without calling a constructor, and
 * indexes an emoji metadata table into a char array and a lookup tree. Each test builds its own
 * tracker with Robolectric supplying the context and an in-memory database.
 */
package app.sdk.constraints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;
import android.util.SparseArray;
import app.task.MultiHandler;
import com.appodeal.ads.AdType;
import com.appodeal.ads.segments.o_2;
import com.appodeal.ads.u3_2;
import com.appodeal.ads.v1;
import db.Database;
import emoji.EmojiMetadataTable;
import java.io.Serializable;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import records.StoredRecord;

@RunWith(RobolectricTestRunner.class)
public class AdStatsTrackerTest {
    /**
     * The value is stored under the condition's name before the tracker is built, replacing any
     * value an earlier call left there.
     */
    private static boolean matches(String condition, Object value) throws Exception {
        JSONObject json = new JSONObject(condition);
        o_2.d.put(json.getString("name"), value);
        return new AdStatsTracker(json).matchesSegment(RuntimeEnvironment.getApplication());
    }

    @Test
    public void segmentConditionsMatchByOperatorAndType() throws Exception {
        // Worked cases: 18 meets $gte 18 but 17 does not. The version 2.11.1 meets $gte 2.10.
        assertTrue(matches("{name:age,op:'$gte',value:18}", 18));
        assertFalse(matches("{name:age,op:'$gte',value:18}", 17));
        assertTrue(matches("{name:sdk_version,op:'$gte',value:'2.10'}", "2.11.1"));
        assertTrue(matches("{name:country,op:'$in',value:['DE','FR']}", "FR"));
        // $in also accepts a single string: Phone matches smartphone. The number 5 matches the
        // string 5 in the list.
        assertTrue(matches("{name:device_type,op:'$in',value:'Phone'}", "smartphone"));
        assertTrue(matches("{name:session_time,op:'$in',value:['3','5']}", 5));
        // $mod with 2.5 matches 5, which 2.5 divides evenly.
        assertTrue(matches("{name:inapp_amount,op:'$mod',value:'2.5'}", 5f));
        // An unrecognized operator such as $none gives false even though the value equals 18.
        assertFalse(matches("{name:age,op:'$none',value:18}", 18));
    }

    @Test
    public void waterfallRecordsAdUnitsOfEnabledTypes() throws Exception {
        u3_2.e = RuntimeEnvironment.getApplication();
        util.StreamUtils.interstitialController().q = true;
        AdStatsTracker tracker = new AdStatsTracker();
        tracker.startWaterfallStat(AdType.Interstitial);
        ((SparseArray) tracker.secondary).put(1, new android.util.Pair<>("aid", System.currentTimeMillis()));
        tracker.recordAdUnit(AdType.Interstitial, new v1("admob"), false, 3);
        // Starting the Video stat leaves nothing under key 2. Key 1 keeps the interstitial stat
        // with its admob unit and reason 3.
        tracker.startWaterfallStat(AdType.Video);
        JSONObject stat = (JSONObject) ((SparseArray) tracker.primary).get(1);
        JSONObject unit = stat.getJSONArray("ad_units").getJSONObject(0);
        assertEquals("admob", unit.getString("network_name"));
        assertEquals(3, unit.getInt("reason"));
        assertEquals("Android", stat.getString("os"));
        assertEquals(null, ((SparseArray) tracker.primary).get(2));
    }

    @Test
    public void progressDaoInsertsAndDeletes() {
        SQLiteDatabase sqlite = SQLiteDatabase.create(null);
        // create(null) opens an in-memory database, so the WorkProgress table is created here by
        // hand.
        sqlite.execSQL("CREATE TABLE WorkProgress (work_spec_id TEXT PRIMARY KEY, progress BLOB)");
        Database database = new Database(sqlite);
        database.allowMainThreadQueries = true;
        AdStatsTracker dao = new AdStatsTracker(database);
        dao.insertEntity(new StoredRecord("a", new byte[] {1}));
        dao.insertEntity(new StoredRecord("b", null));
        // Of rows a and b, one remains after updateKey("a"), and clearTable removes it.
        dao.updateKey("a");
        assertEquals(1, android.database.DatabaseUtils.queryNumEntries(sqlite, "WorkProgress"));
        dao.clearTable();
        assertEquals(0, android.database.DatabaseUtils.queryNumEntries(sqlite, "WorkProgress"));
    }

    /**
     * Has no no-argument constructor, so building one without its arguments needs an allocator
     * that skips constructors.
     */
    static final class NoDefault implements Serializable {
        final int value;

        NoDefault(int value) {
            this.value = value;
        }
    }

    @Test
    public void unsafeAllocatorBuildsWithoutConstructorAndEmojiTrieIndexes() {
        Object made = new AdStatsTracker(new MultiHandler(15), NoDefault.class, NoDefault.class).construct();
        assertTrue(made instanceof NoDefault);
        // One entry is a single emoji and the other a pair of code points; 0x1F600 lies above
        // 0xFFFF, so it takes a surrogate pair in the char array.
        EmojiMetadataTable table = new EmojiMetadataTable(new int[] {0x1F600, 0x1F1E9},
                new int[][] {{0x1F600}, {0x1F1E9, 0x1F1EA}});
        AdStatsTracker repo = new AdStatsTracker(null, table);
        char[] chars = (char[]) repo.primary;
        assertEquals(0x1F600, Character.codePointAt(chars, 0));
        androidx.emoji2.text.t_2 root = (androidx.emoji2.text.t_2) repo.secondary;
        // The pair is reached through two levels, 0x1F1E9 then 0x1F1EA, and its data index 1 is
        // its position in the table.
        assertEquals(1, root.children.get(0x1F1E9).children.get(0x1F1EA).data.index);
    }
}
