/*
 * One class plays several unrelated roles, picked by the kind value each constructor sets, and the
 * four Object fields hold different data for each role. Kind 7 gathers per-ad-type waterfall
 * statistics as JSON in two SparseArrays keyed by notify type. startWaterfallStat opens a record,
 * recordAdUnit appends ad-unit results to it, and finishWaterfallStat sends the record and clears
 * both arrays. Kind 1 adapts appcompat action-mode callbacks to a framework ActionMode.Callback,
 * kind 4 runs record database writes inside transactions, and kind 6 parses and checks a custom
 * segment condition. Kind 10 builds objects without running constructors, kind 2 indexes emoji
 * metadata, and kind 0 groups four constraint trackers.
 */
package app.sdk.constraints;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.util.Pair;
import android.util.SparseArray;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import actionmode.ActionModeCallback;
import actionmode.ActionModeWrapper;

import com.google.gson.internal.ObjectConstructor;
import com.google.gson.internal.UnsafeAllocator;

import androidx.appcompat.view.menu.MenuItemWrapperICS;
import androidx.appcompat.view.menu.MenuWrapperICS;
import androidx.appcompat.view.menu.p_2;
import androidx.emoji2.text.t_2;

import androidx.collection.ArrayMap;

import com.appodeal.ads.AdType;
import com.appodeal.ads.ConnectionData;
import com.appodeal.ads.b2_2;
import com.appodeal.ads.e5_2;
import com.appodeal.ads.g5;
import com.appodeal.ads.k0_2;
import com.appodeal.ads.k2_2;
import com.appodeal.ads.m3_2;
import com.appodeal.ads.o1_2;
import com.appodeal.ads.r1_2;
import com.appodeal.ads.segments.i_2;
import com.appodeal.ads.segments.o_2;
import com.appodeal.ads.u3_2;
import com.appodeal.ads.u4_2;
import com.appodeal.ads.utils.Log;
import com.appodeal.ads.utils.Version;
import com.appodeal.ads.utils.p0_2;
import com.appodeal.ads.utils.s_2;
import com.appodeal.ads.v1;
import com.appodeal.ads.y0_2;
import com.appodeal.ads.y2_2;
import com.appodeal.ads.z2_2;

import construct.InputStreamAllocator;
import construct.StreamClassAllocator;
import construct.UnsafeInstanceAllocator;
import construct.UnsupportedAllocator;

import db.Database;
import db.InsertAdapter;
import db.SharedStatement;

import emoji.EmojiMetadataTable;

import taskexecutor.WorkTaskExecutor;

import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;

import androidx.core.internal.view.SupportMenuItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import android.os.CancellationSignal;

import records.RecordInsertAdapter;
import records.RecordStatement;
import records.StoredRecord;

import android.database.sqlite.SQLiteStatement;

import app.task.DispatchTask;
import app.task.MultiHandler;

import util.StreamUtils;

public final class AdStatsTracker implements ActionModeCallback, CancellationSignal.OnCancelListener, s_2, ObjectConstructor {

    /**
     * Created lazily by getInstance through the Context and WorkTaskExecutor constructor, so once
     * set it is always kind 0.
     */
    public static AdStatsTracker instance;
    // Selects which of the merged roles this instance plays.
    public final int kind;
    /**
     * The meaning of these fields depends on kind. Each method casts them to what its own role
     * stored, so calling a method meant for another role fails with ClassCastException, or
     * NullPointerException where the field is still null.
     */
    public Object state;
    public Object handler;
    public Object primary;
    public Object secondary;

    /**
     * Kind 7: primary maps notify type to the open JSON record, and secondary maps notify type to
     * a pair of ad-unit id and start timestamp. state stays null until the first
     * startWaterfallStat builds the shared device header.
     */
    public AdStatsTracker() {
        kind = 7;
        primary = new SparseArray<JSONObject>();
        secondary = new SparseArray<Pair<String, Long>>();
    }

    /**
     * Maps a notify type to its controller and returns that controller's q flag. 128, 256 and 512
     * are checked first, then 1 to 4, and any other value returns false without reaching a
     * controller. Example: type 3 returns true when either the type-1 or the type-2 controller has
     * q set.
     */
    public static boolean isTypeEnabled(int type) {
        z2_2 stats;

        switch (type) {
            case 128:
                stats = m3_2.b();
                break;
            case 256:
                stats = e5_2.b();
                break;
            case 512:
                stats = com.appodeal.ads.h_2.a();
                break;
            default:
                switch (type) {
                    case 1:
                        stats = StreamUtils.interstitialController();
                        break;
                    case 2:
                        stats = StreamUtils.videoController();
                        break;
                    case 3:
                        // Type 3 combines types 1 and 2.
                        return StreamUtils.interstitialController().q || StreamUtils.videoController().q;
                    case 4:
                        stats = k0_2.c();
                        break;
                    default:
                        return false;
                }
        }
        return stats.q;
    }

    /**
     * Synchronized so that concurrent first callers create only one instance. Later calls ignore
     * their arguments and return the existing object.
     */
    public static synchronized AdStatsTracker getInstance(Context context, WorkTaskExecutor config) {
        if (instance == null) {
            instance = new AdStatsTracker(context, config);
        }
        return instance;
    }

    /**
     * Kind 4: primary inserts records. The RecordStatement built with 0 goes to secondary and is
     * run by updateKey, and the one built with 1 goes to state and is run by clearTable.
     */
    public AdStatsTracker(Database handler) {
        kind = 4;
        this.handler = handler;
        primary = new RecordInsertAdapter(this, (Database) handler, 4);
        secondary = new RecordStatement(this, (Database) handler, 0);
        state = new RecordStatement(this, (Database) handler, 1);
    }

    public AdStatsTracker(Context context, WorkTaskExecutor handler) {
        kind = 0;
        // Only the application context is kept, so the trackers do not hold on to a shorter-lived
        // context such as an Activity.
        context = context.getApplicationContext();
        // Each of the four fields gets one tracker (battery charging, battery not low, network
        // state, storage not low), and all four share the same executor.
        this.handler = new BatteryChargingTracker(context, handler);
        primary = new BatteryNotLowTracker(context, handler);
        secondary = new NetworkStateTracker(context, handler);
        state = new StorageNotLowTracker(context, handler);
    }

    @Override
    public final boolean onActionItemClicked(androidx.appcompat.view.ActionMode mode, MenuItem item) {
        // Forwards to the framework callback. The mode is first swapped for its cached
        // ActionModeWrapper, and the item is wrapped in a MenuItemWrapperICS built on the context
        // in primary, so the item must be a SupportMenuItem.
        return ((ActionMode.Callback) handler).onActionItemClicked(wrapActionMode(mode), new MenuItemWrapperICS((Context) primary, (SupportMenuItem) item));
    }

    @Override
    public final void b() {
        // Kind 5 reports that view tracking finished. Every other kind takes the default branch,
        // which is the kind-6 step that converts the condition value in secondary to the type held
        // in state.
        switch (kind) {
            case 5:
                Log.debug(((o1_2) state).a, "VisibilityTracker", "onViewTrackingFinished");
                ((z2_2) handler).b.C((b2_2) primary, (y0_2) secondary, null);
                break;
            default:
                i_2 type = (i_2) state;
                Object current = secondary;
                Object value = null;
                // Strings are parsed and values already of the right boxed class are kept; a value
                // of any other class becomes null. Example: with state Integer, secondary "5"
                // becomes 5, but 5.0f becomes null. A non-numeric string makes Integer.valueOf or
                // Float.valueOf throw, while Boolean.valueOf gives false for anything but "true"
                // in any case.
                if (type == i_2.Integer) {
                    if (current instanceof String) {
                        value = Integer.valueOf((String) current);
                    } else if (current instanceof Integer) {
                        value = (Integer) current;
                    }
                } else if (type == i_2.Float) {
                    if (current instanceof String) {
                        value = Float.valueOf((String) current);
                    } else if (current instanceof Float) {
                        value = (Float) current;
                    }
                } else if (type == i_2.Boolean) {
                    if (current instanceof String) {
                        value = Boolean.valueOf((String) current);
                    } else if (current instanceof Boolean) {
                        value = (Boolean) current;
                    }
                } else {
                    // Any other type, such as String, Version or StringArray, leaves secondary
                    // unchanged.
                    return;
                }
                secondary = value;
                break;
        }
    }

    @Override
    public final boolean onPrepareActionMode(androidx.appcompat.view.ActionMode mode, p_2 menu) {
        // The menu goes through getMenuWrapper, so repeated calls with the same menu pass the
        // framework callback the same wrapper object.
        return ((ActionMode.Callback) handler).onPrepareActionMode(wrapActionMode(mode), getMenuWrapper(menu));
    }

    @Override
    public final void d() {
        // Kind 5 only: logs, then calls F on handler's b with primary and secondary.
        Log.debug(((o1_2) state).a, "VisibilityTracker", "onViewShown");
        ((z2_2) handler).b.F((b2_2) primary, (y0_2) secondary, null);
    }

    @Override
    public final boolean onCreateActionMode(androidx.appcompat.view.ActionMode mode, p_2 menu) {
        return ((ActionMode.Callback) handler).onCreateActionMode(wrapActionMode(mode), getMenuWrapper(menu));
    }

    @Override
    public final void onDestroyActionMode(androidx.appcompat.view.ActionMode mode) {
        ((ActionMode.Callback) handler).onDestroyActionMode(wrapActionMode(mode));
    }

    /**
     * Opens a fresh record for the ad type when that type is enabled, replacing any open one. The
     * r1_2 task is scheduled whether or not a record was made.
     */
    public final void startWaterfallStat(AdType adType) {
        JSONObject record;
        int notifyType = adType.getNotifyType();
        if (isTypeEnabled(notifyType)) {
            SparseArray sparseArray = (SparseArray) primary;
            // The lock guards the lazily built header in state, so two threads cannot both build
            // it or copy it while it is half filled.
            synchronized (this) {
                try {
                    // Device fields are gathered once and kept in state, and every later record
                    // starts from a copy of them.
                    if (((JSONObject) state) == null) {
                        state = new JSONObject();
                        y2_2 deviceInfo = y2_2.a;
                        ((JSONObject) state).put("device_id", deviceInfo.getIfa());
                        String packageName = u3_2.e.getPackageName();
                        ((JSONObject) state).put("package_name", packageName);
                        ((JSONObject) state).put("os", "Android");
                        ((JSONObject) state).put("sdk_version", "2.11.1");
                        ((JSONObject) state).put("os_version", Build.VERSION.RELEASE);
                        ((JSONObject) state).put("osv", Build.VERSION.RELEASE);
                        if (k2_2.a(u3_2.e)) {
                            ((JSONObject) state).put("device_type", "tablet");
                        } else {
                            ((JSONObject) state).put("device_type", "phone");
                        }
                        ConnectionData CONNECTION_DATA = k2_2.j(u3_2.e);
                        ((JSONObject) state).put("connection_type", CONNECTION_DATA.type);
                        ((JSONObject) state).put("user_agent", deviceInfo.getHttpAgent(u3_2.e));
                        ((JSONObject) state).put("model", String.format("%s %s", Build.MANUFACTURER, Build.MODEL));
                    }
                    // A new object is filled key by key, so the per-waterfall fields added below
                    // never land in the shared header.
                    record = new JSONObject();
                    Iterator<String> keys = ((JSONObject) state).keys();
                    while (keys.hasNext()) {
                        String next = keys.next();
                        record.put(next, ((JSONObject) state).get(next));
                    }
                    record.put("waterfall_ad_type", notifyType);
                    record.put("waterfall_start_time", System.currentTimeMillis());
                    record.put("ad_units", new JSONArray());
                } catch (Exception e) {
                    Log.log(e);
                    record = null;
                }
            }
            sparseArray.put(notifyType, record);
        }
        u4_2.a(new r1_2(3, this, adType));
    }

    /**
     * Adds one ad-unit entry only when secondary holds a pair for the type with a non-null
     * timestamp and an open record exists. delta is the number of milliseconds since that
     * timestamp; a pair stamped 1000 read at 1450 gives 450. reason is written only for unfilled
     * results.
     */
    public final void recordAdUnit(AdType adType, v1 adUnit, boolean filled, int reason) {
        try {
            int notifyType = adType.getNotifyType();
            String networkCacheKey = adUnit.d;
            if (isTypeEnabled(notifyType)) {
                Pair pair = (Pair) ((SparseArray) secondary).get(notifyType);
                if (pair != null) {
                    String adUnitId = (String) pair.first;
                    Long timeStamp = (Long) pair.second;
                    JSONObject json = (JSONObject) ((SparseArray) primary).get(notifyType);
                    if (timeStamp != null && json != null) {
                        long delta = System.currentTimeMillis() - timeStamp;
                        JSONArray adUnits = json.getJSONArray("ad_units");
                        JSONObject result = new JSONObject();
                        result.put("aid", adUnitId);
                        result.put("network_name", networkCacheKey);
                        result.put("fill", filled);
                        result.put("delta", delta);
                        if (!filled) {
                            result.put("reason", reason);
                        }
                        adUnits.put(result);
                    }
                }
            }
            // The g_2 task is scheduled even when nothing was recorded, but not when an earlier
            // step threw.
            u4_2.a(new androidx.fragment.app.g_2(this, adType, networkCacheKey, adUnit, filled));
        } catch (Exception e) {
            Log.log(e);
        }
    }

    /**
     * Kind 8 leaves all four fields null.
     */
    public AdStatsTracker(int unused) {
        kind = 8;
    }

    /**
     * This is the only constructor that can produce kind 5. For that kind, b and d expect state to
     * be an o1_2, handler a z2_2, primary a b2_2 and secondary a y0_2.
     */
    public AdStatsTracker(Object state, Object handler, Object primary, Object secondary, int kind) {
        this.kind = kind;
        this.state = state;
        this.handler = handler;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Checks a kind-6 condition. handler is the condition name, whose live value is looked up
     * first through a provider in o_2.f and then in the o_2.d map. A null name, a missing value or
     * a lookup that throws all give false.
     */
    public final boolean matchesSegment(Context context) {
        if (o_2.c == null) {
            o_2.c = new o_2();
        }
        o_2 registry = o_2.c;
        String key = (String) handler;
        Object value = null;
        if (key != null) {
            try {
                com.appodeal.ads.segments.m_2 provider = (com.appodeal.ads.segments.m_2) o_2.f.get(key);
                if (provider != null) {
                    value = provider.a(context, registry);
                }
                if (value == null && o_2.d != null && o_2.d.containsKey(key)) {
                    value = o_2.d.get(key);
                }
            } catch (Throwable th) {
                Log.log(th);
            }
        }
        if (value == null) {
            return false;
        }
        // For an Unknown condition the type is inferred from the live value, and b() then converts
        // the stored value to it. Example: a live Integer with a stored "3" turns secondary into
        // 3. A live value of any other class stays Unknown and gives false.
        if (state == i_2.Unknown) {
            state = value instanceof Integer ? i_2.Integer :
                    value instanceof Float ? i_2.Float :
                            value instanceof Boolean ? i_2.Boolean :
                                    value instanceof String ? i_2.String :
                                            i_2.Unknown;
            b();
        }
        if (state == i_2.Unknown) {
            return false;
        }
        // A null operator, left when op matched no constant in the JSON constructor, gives false.
        com.appodeal.ads.segments.b_2 operator = (com.appodeal.ads.segments.b_2) primary;
        if (operator != null) {
            return operator.b.e(this, value);
        }
        return false;
    }

    /**
     * Marks the open record with result, removes it and the pair for the type, and sends its JSON
     * text through a DispatchTask on p0_2.e. The g5 task runs whether or not a record existed.
     */
    public final void finishWaterfallStat(
            AdType adType, v1 adUnit,
            boolean result) {
        try {
            int notifyType = adType.getNotifyType();
            if (isTypeEnabled(notifyType)) {
                JSONObject record = (JSONObject) ((SparseArray) primary).get(notifyType);
                if (record != null) {
                    // Removing both entries before sending means a later recordAdUnit for this
                    // type adds nothing until a new start.
                    record.put("result", result);
                    ((SparseArray) primary).remove(notifyType);
                    ((SparseArray) secondary).remove(notifyType);
                    DispatchTask task = new DispatchTask(record.toString(), "https://rri.appodeal.com/api/stat", 10);
                    p0_2.e.execute(task);
                }
            }
            u4_2.a(new g5(this, adUnit, adType, result));
        } catch (Exception e) {
            Log.log(e);
        }
    }

    /**
     * Kind 10: state keeps the instantiator, primary the class to build, and secondary the type
     * named in construct's error message.
     */
    public AdStatsTracker(MultiHandler instantiator, Class typeAdapterRuntimeTypeWrapper, Type returnType) {
        kind = 10;
        this.state = instantiator;
        primary = typeAdapterRuntimeTypeWrapper;
        secondary = returnType;
        // Use the first instance allocation strategy this runtime supports.
        UnsafeAllocator constructorConstructor;
        // Each strategy is tried only after the one before it threw: the sun.misc.Unsafe
        // allocateInstance call, then ObjectStreamClass.newInstance with Object's constructor id,
        // then ObjectInputStream.newInstance. If all three fail, UnsupportedAllocator is kept
        // instead.
        try {
            Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
            Field f = unsafeClass.getDeclaredField("theUnsafe");
            f.setAccessible(true);
            Object unsafe = f.get(null);
            Method allocateInstance = unsafeClass.getMethod("allocateInstance", Class.class);
            constructorConstructor = new UnsafeInstanceAllocator(unsafe, allocateInstance);
        } catch (Exception e1) {
            try {
                Method newInstance = ObjectStreamClass.class.getDeclaredMethod("newInstance", Class.class, int.class);
                newInstance.setAccessible(true);
                Method getConstructorId = ObjectStreamClass.class.getDeclaredMethod("getConstructorId", Class.class);
                getConstructorId.setAccessible(true);
                // The id of Object's constructor is read once here and held by the allocator for
                // every later allocation.
                final int constructorId = (Integer) getConstructorId.invoke(null, Object.class);
                constructorConstructor = new StreamClassAllocator(constructorId, newInstance);
            } catch (Exception e2) {
                try {
                    Method newInstance = ObjectInputStream.class.getDeclaredMethod("newInstance", Class.class, Class.class);
                    newInstance.setAccessible(true);
                    constructorConstructor = new InputStreamAllocator(newInstance);
                } catch (Exception e3) {
                    constructorConstructor = new UnsupportedAllocator();
                }
            }
        }
        handler = constructorConstructor;
    }

    /**
     * Kind 2: primary gets two chars per metadata entry, and entry i's code point is written at
     * offset i*2. A code point that needs a surrogate pair fills both slots, while a BMP code
     * point leaves the second slot as the zero char.
     */
    public AdStatsTracker(Typeface typeface, EmojiMetadataTable metadataList) {
        kind = 2;
        state = typeface;
        handler = metadataList;
        secondary = new t_2(1024);
        primary = new char[((EmojiMetadataTable) handler).entryCount() * 2];
        int count = ((EmojiMetadataTable) handler).entryCount();
        for (int i = 0; i < count; i++) {
            androidx.emoji2.text.q_2 emoji = new androidx.emoji2.text.q_2(this, i);
            Character.toChars(emoji.c(), (char[]) primary, i * 2);
            // An entry whose code point length is zero or less fails checkArgument before it is
            // added. Every valid entry is added to the t_2 over the range 0 to length-1.
            StreamUtils.checkArgument(emoji.b() > 0, "invalid metadata codepoint length");
            ((t_2) secondary).a(emoji, 0, emoji.b() - 1);
        }
    }

    /**
     * Kind 1: secondary caches ActionModeWrappers and state maps menus to their wrappers, so the
     * framework callback sees the same objects across calls.
     */
    public AdStatsTracker(Context context, ActionMode.Callback wrapped) {
        kind = 1;
        primary = context;
        handler = wrapped;
        secondary = new ArrayList<ActionModeWrapper>();
        state = new ArrayMap();
    }

    /**
     * Kind 10: allocates primary's class through the chosen allocator without running a
     * constructor. Any failure is rethrown as a RuntimeException that names the type in secondary.
     */
    @Override
    public final Object construct() {
        try {
            return ((UnsafeAllocator) handler).newInstance((Class) primary);
        } catch (Exception e) {
            throw new RuntimeException(
                    "Unable to invoke no-args constructor for " + ((Type) secondary) + ". " +
                            "Registering an InstanceCreator with Gson for this type may fix this problem.", e);
        }
    }

    /**
     * Binds userId, or SQL NULL when it is null, as the first parameter and runs the statement in
     * a transaction. The statement goes back to secondary in finally, even if the update throws.
     */
    public final void updateKey(String userId) {
        ((Database) handler).assertNotMainThread();
        SQLiteStatement statement = ((SharedStatement) secondary).acquire();
        if (userId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, userId);
        }
        ((Database) handler).beginTransaction();
        // setTransactionSuccessful is reached only when the update returns, so the transaction is
        // marked successful only for an update that did not throw.
        try {
            statement.executeUpdateDelete();
            ((Database) handler).setTransactionSuccessful();
        } finally {
            ((Database) handler).endTransaction();
            ((SharedStatement) secondary).release(statement);
        }
    }

    /**
     * Follows the same pattern as updateKey, but runs the statement in state, which takes no
     * parameters.
     */
    public final void clearTable() {
        ((Database) handler).assertNotMainThread();
        SQLiteStatement statement = ((SharedStatement) state).acquire();
        ((Database) handler).beginTransaction();
        try {
            statement.executeUpdateDelete();
            ((Database) handler).setTransactionSuccessful();
        } finally {
            ((Database) handler).endTransaction();
            ((SharedStatement) state).release(statement);
        }
    }

    /**
     * A search by identity keeps one wrapper per appcompat mode. A mode seen for the first time
     * gets a new wrapper appended to the list.
     */
    public final ActionModeWrapper wrapActionMode(androidx.appcompat.view.ActionMode actionMode) {
        int count = ((ArrayList) secondary).size();
        for (int i = 0; i < count; i++) {
            ActionModeWrapper wrapper = (ActionModeWrapper) ((ArrayList) secondary).get(i);
            if (wrapper != null && wrapper.wrappedMode == actionMode) {
                return wrapper;
            }
        }
        ActionModeWrapper wrapper = new ActionModeWrapper((Context) primary, actionMode);
        ((ArrayList) secondary).add(wrapper);
        return wrapper;
    }

    /**
     * Used by a role whose handler is a View and whose primary is its parent ViewGroup. It stops
     * the view's animation, ends the pending transition of that view, then calls a on secondary.
     */
    @Override
    public final void onCancel() {
        ((View) handler).clearAnimation();
        ((ViewGroup) primary).endViewTransition((View) handler);
        ((androidx.fragment.app.i_2) secondary).a();
    }

    /**
     * Caches one MenuWrapperICS per menu in the ArrayMap in state. A stored null counts as absent
     * and is replaced.
     */
    public final Menu getMenuWrapper(p_2 frameworkMenu) {
        Menu wrapper = (Menu) ((ArrayMap) state).getOrDefault(frameworkMenu, null);
        if (wrapper == null) {
            wrapper = new MenuWrapperICS((Context) primary, frameworkMenu);
            ((ArrayMap) state).put(frameworkMenu, wrapper);
        }
        return wrapper;
    }

    /**
     * Kind 4: inserts through the adapter in primary. The transaction is marked successful only if
     * the insert returns normally.
     */
    public final void insertEntity(StoredRecord entity) {
        ((Database) handler).assertNotMainThread();
        ((Database) handler).beginTransaction();
        try {
            ((InsertAdapter) primary).insert(entity);
            ((Database) handler).setTransactionSuccessful();
        } finally {
            ((Database) handler).endTransaction();
        }
    }

    /**
     * Kind 6: getString throws JSONException when name or op is missing, so a malformed condition
     * fails here rather than later.
     */
    public AdStatsTracker(JSONObject customCondition) throws JSONException {
        kind = 6;
        String name = customCondition.getString("name");
        handler = name;
        String op = customCondition.getString("op");
        com.appodeal.ads.segments.b_2[] operators = com.appodeal.ads.segments.b_2.values();
        com.appodeal.ads.segments.b_2 operatorSelected = null;

        // The first operator whose a equals op wins. With no match, primary stays null and
        // matchesSegment returns false.
        for (int i = 0, operatorsLength = operators.length; i < operatorsLength; i++) {
            com.appodeal.ads.segments.b_2 op1 = operators[i];
            if (op1.a.equals(op)) {
                operatorSelected = op1;
                break;
            }
        }
        primary = operatorSelected;
        // The name fixes the value type. Unknown names get Unknown, whose value is left unset here
        // and typed later in matchesSegment.
        switch (name) {
            case "inapp_amount":
                state = i_2.Float;
                break;
            case "part_of_audience":
            case "age":
            case "session_count":
            case "average_session_length":
                state = i_2.Integer;
                break;
            case "bought_inapps":
                state = i_2.Boolean;
                break;
            case "device_type":
                state = i_2.String;
                break;
            case "app":
            case "country":
            case "connection_type":
            case "gender":
                state = i_2.StringArray;
                break;
            case "sdk_version":
            case "app_version":
            case "os_version":
                state = i_2.Version;
                break;
            case "session_time":
                state = i_2.Mask;
                break;
            default:
                state = i_2.Unknown;
                break;
        }
        switch ((i_2) state) {
            case Boolean:
                secondary = Boolean.valueOf(customCondition.getString("value"));
                break;
            case Float:
                secondary = Float.valueOf(customCondition.getString("value"));
                break;
            case Integer:
                // getInt also accepts a numeric string, so both 3 and "3" give 3.
                secondary = customCondition.getInt("value");
                break;
            case Version:
                secondary = new Version(customCondition.getString("value"));
                break;
            case String:
                secondary = customCondition.getString("value");
                break;
            case StringArray:
                // For list types, value must be a JSON array, since optJSONArray gives null
                // otherwise and the length call then fails. Each element is read as a string.
                JSONArray arr = customCondition.optJSONArray("value");
                String[] targets = new String[arr.length()];
                secondary = targets;
                for (int k = 0; k < arr.length(); k++) {
                    targets[k] = arr.getString(k);
                }
                break;
            case Mask:
                JSONArray arr2 = customCondition.optJSONArray("value");
                Integer[] masks = new Integer[arr2.length()];
                secondary = masks;
                for (int k = 0; k < arr2.length(); k++) {
                    // Mask entries are read as strings and then parsed, so 5 and "5" both give 5,
                    // and a non-numeric entry throws NumberFormatException.
                    masks[k] = Integer.valueOf(arr2.getString(k));
                }
                break;
        }
    }
}
