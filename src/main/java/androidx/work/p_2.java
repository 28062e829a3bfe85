/*
 * Bundles many unrelated callbacks behind one class, and the final `mode` field picks how several
 * of them behave. `construct` uses it to choose a container kind, the four logging methods use it
 * as a minimum priority, and `e` uses it to choose a comparison. The init path goes through
 * `a(JSONObject)` or `a(LoadingError)`, which store or load a cached response, and then `h`, which
 * applies it to shared settings. The remaining methods are independent helpers: file deletion and
 * rename, video preload dispatch, MRAID command checks, closing a resource, handing pooled
 * connections to an allocation, and building short log tags.
 */
package androidx.work;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.appodeal.ads.ApdServiceRegistry;
import com.appodeal.ads.LoadingError;
import com.appodeal.ads.p2_2;
import com.appodeal.ads.r2_2;
import com.appodeal.ads.r4;
import com.appodeal.ads.u3_2;
import com.appodeal.ads.utils.Log;
import com.appodeal.ads.utils.a1_2;
import com.appodeal.ads.z3_2;

import java.io.File;
import java.io.IOException;
import java.lang.ref.Reference;
import java.net.Socket;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;

import org.json.JSONArray;
import org.json.JSONObject;

import cleanup.ResourceCloser;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.internal.ObjectConstructor;
import connection.ConnectionAllocation;
import connection.PooledConnection;
import app.sdk.constraints.AdStatsTracker;
import files.FileOperations;
import handlers.ResultHandler;
import http.ConnectionCache;
import http.HostAddress;
import http.HttpHook;
import http.HttpListener;
import http.NetworkRoute;
import http.PoolAccess;
import initconfig.InitConfig;
import logging.LogOutput;
import mraid.CommandValidator;
import mraid.MraidCommands;
import preload.PreloadCallback;
import preload.VideoPreloader;
import resource.CloseableResource;
import settings.SettingsStore;
import streams.StreamUtils;
import videocache.VideoFileManager;
import videocache.VideoPreloadTask;
import videomodel.VideoInfoModel;

/**
 * Several methods switch on the mode, so one instance means something different per mode;
 * build each instance with the mode its caller relies on.
 */
public final class p_2 implements com.appodeal.ads.segments.c_2, r4, VideoPreloader, CommandValidator, ResultHandler, ResourceCloser, HttpHook, HttpListener, PoolAccess, FileOperations, LogOutput, ObjectConstructor {
   /**
    * The logging methods treat this as a minimum priority: debug logs when it is 3 or less, info
    * at 4 or less, warn at 5 or less and error at 6 or less, so mode 5 prints only warnings and
    * errors and mode 7 prints nothing.
    */
   public final int mode;
   /**
    * Shared instance that o() creates lazily with mode 3.
    */
   public static p_2 b;
   public static p_2 d;
   public static p_2 e;
   public static SettingsStore c;

   public p_2(int mode) {
      super();
      this.mode = mode;
   }

   /**
    * The second argument is not stored; only mode is kept.
    */
   public p_2(int mode, Object ignored) {
      this.mode = mode;
   }

   /**
    * Returns the init response cached under "init_response" by a(JSONObject), or null when nothing
    * is stored or the text fails to parse, in which case the error is logged.
    */
   public static JSONObject g() {
      SharedPreferences preferences = z3_2.b(u3_2.e).a;
      JSONObject object = null;
      try {
         String response = preferences.getString("init_response", null);
         if (response != null) {
            object = new JSONObject(response);
         }
      } catch (Throwable throwable) {
         Log.log(throwable);
      }
      return object;
   }

   /**
    * Applies an init response to shared settings; the two u3_2 flags are reset even for a null
    * response, and u3_2.D() runs at the end in every case.
    */
   public static void h(JSONObject object) {
      u3_2.a = false;
      u3_2.b = true;
      if (object != null) {
         // A "token" object wins over "fingerprint"; when neither is present the previous p2_2.a
         // is kept.
         JSONObject token = object.optJSONObject("token");
         if (token == null) {
            token = object.optJSONObject("fingerprint");
         }
         if (token != null) {
            p2_2.a = token;
         }
         boolean flag = com.appodeal.ads.w_2.a;
         // Only a true "log" raises the level to verbose; false or missing leaves the current
         // level untouched.
         if (object.optBoolean("log")) {
            Log.LogLevel level = com.appodeal.ads.w_2.c = Log.LogLevel.verbose;
            r2_2.C.a(String.format("log level: %s", level));
         }
         try {
            // Duplicate URLs collapse in the set and empty strings are dropped; the set is saved
            // even when "url_list" is missing, so an empty set replaces the stored list, while any
            // exception while reading skips the save.
            HashSet<String> urls = new HashSet<>();
            if (object.has("url_list")) {
               JSONArray array = object.optJSONArray("url_list");
               if (array != null && array.length() > 0) {
                  for (int index = 0; index < array.length(); index++) {
                     String url = array.getString(index);
                     if (!TextUtils.isEmpty(url)) {
                        urls.add(url);
                     }
                  }
               }
            }
            z3_2.b(u3_2.e).a().putStringSet("init_url_list", urls).apply();
         } catch (Exception exception) {
            Log.log(exception);
         }
         // This and the later keys are overwritten only when present, so omitted keys keep their
         // earlier values.
         if (object.has("post_bid")) {
            com.appodeal.ads.w_2.b = object.optBoolean("post_bid", false);
         }
         InitConfig.apply(object);
         p2_2.d(object);
         if (object.has("initialize_with_queue")) {
            com.appodeal.ads.w_2.j = object.optBoolean("initialize_with_queue");
         }
         boolean sdkFlag = u3_2.a;
         a1_2 sessionSettings = a1_2.h();
         Context context = u3_2.e;
         if (object.has("session_store_size")) {
            sessionSettings.a = object.optInt("session_store_size");
         }
         if (object.has("session_report_interval")) {
            sessionSettings.b = object.optLong("session_report_interval");
         }
         if (object.has("session_update_interval")) {
            sessionSettings.c = object.optLong("session_update_interval");
         }
         if (object.has("session_timeout_duration")) {
            sessionSettings.d = object.optLong("session_timeout_duration");
         }
         // These calls come after all four session fields are assigned, so they see the values
         // just read.
         sessionSettings.c(context, sessionSettings.b);
         sessionSettings.n(context);
         // Null when "init" is missing or not an array; it is passed on as is.
         JSONArray services = object.optJSONArray("init");
         ApdServiceRegistry.getInstance().initialize(u3_2.e, services);
      }
      u3_2.D();
   }

   /**
    * Synchronized so that concurrent first calls cannot create two shared instances.
    */
   public static synchronized p_2 o() {
      if (b == null) {
         b = new p_2(3);
      }

      return b;
   }

   // Creates an empty container whose kind depends on the mode.
   @Override
   public Object construct() {
      switch(this.mode) {
         case 0:
            return new ConcurrentHashMap();
         case 1:
            return new TreeMap();
         case 2:
            return new LinkedHashMap();
         case 3:
            return new LinkedTreeMap();
         case 4:
            return new TreeSet();
         case 5:
            return new LinkedHashSet();
         case 6:
            return new ArrayDeque();
         case 7:
            return new ArrayList();
         // Any other value, including negative ones, falls to the concurrent skip-list map.
         default:
            return new ConcurrentSkipListMap();
      }
   }

   /**
    * Info logging; only the first throwable is attached and any others are ignored.
    */
   public void q(String tag, String message, Throwable... throwables) {
      if (this.mode <= 4) {
         if (throwables.length >= 1) {
            android.util.Log.i(tag, message, throwables[0]);
         } else {
            android.util.Log.i(tag, message);
         }
      }

   }

   /**
    * Warning logging, active for modes up to 5.
    */
   public void t(String tag, String message, Throwable... throwables) {
      if (this.mode <= 5) {
         if (throwables.length >= 1) {
            android.util.Log.w(tag, message, throwables[0]);
         } else {
            android.util.Log.w(tag, message);
         }
      }

   }

   /**
    * Debug logging, active only for modes up to 3.
    */
   public void i(String tag, String message, Throwable... throwables) {
      if (this.mode <= 3) {
         if (throwables.length >= 1) {
            android.util.Log.d(tag, message, throwables[0]);
         } else {
            android.util.Log.d(tag, message);
         }
      }

   }

   /**
    * Error logging, the least restrictive threshold at mode 6 or less.
    */
   public void n(String tag, String message, Throwable... throwables) {
      if (this.mode <= 6) {
         if (throwables.length >= 1) {
            android.util.Log.e(tag, message, throwables[0]);
         } else {
            android.util.Log.e(tag, message);
         }
      }

   }

   /**
    * Deletes everything inside the directory depth-first but leaves the directory itself; a null
    * listing (not a directory, or unreadable) throws, and the first failed delete stops the walk
    * with the remaining files left in place.
    */
   public void m(File directory) throws IOException {
      File[] files = directory.listFiles();
      if (files == null) {
         throw new IOException("not a readable directory: " + directory);
      } else {
         int count = files.length;

         for(int index = 0; index < count; ++index) {
            File child = files[index];
            if (child.isDirectory()) {
               // Empties a subdirectory first, because a non-empty directory cannot be deleted.
               this.m(child);
            }

            if (!child.delete()) {
               throw new IOException("failed to delete " + child);
            }
         }

      }
   }

   /**
    * The whole body holds the VideoFileManager class lock so that looking up and registering a
    * task in the shared map cannot race, and two callers with the same key reuse one task.
    */
   public void f(Context context, VideoInfoModel model, PreloadCallback callback) {
      ConcurrentHashMap preloadMap = VideoFileManager.preloaders;
      synchronized (VideoFileManager.class) {
         // A null model is only logged at debug level.
         if (model == null) {
            if (com.appodeal.ads.services.event_service.internal.SoundPlayer.printDebug) {
               com.appodeal.ads.services.event_service.internal.SoundPlayer.debug("Logger",
                     " url\u3001dir and hash is must property   in VideoInfoModel");
            }
         } else {
            // Below API 23 no task is created and the callback is not used.
            if (Build.VERSION.SDK_INT >= 23) {
               ConcurrentHashMap preloaders = VideoFileManager.preloaders;
               VideoPreloadTask task = (VideoPreloadTask) preloaders.get(model.getKey());
               if (task == null) {
                  task = new VideoPreloadTask(context, model);
                  preloaders.put(model.getKey(), task);
                  com.appodeal.ads.services.event_service.internal.SoundPlayer.debugJoined("VideoFileManager",
                        "preloadVideo:  cache size = ", model.getCacheSize(), model.getKey());
               }
               task.preload(callback);
            }
            com.appodeal.ads.services.event_service.internal.SoundPlayer.debugJoined("VideoFileManager",
                  "preloadVideo:  cache size = ", model.getCacheSize(), model.getKey());
         }
      }
   }

   /**
    * A failed delete counts as an error only if the file still exists, so a missing file is
    * accepted.
    */
   public void l(File file) {
      try {
         if (!file.delete() && file.exists()) {
            throw new IOException("failed to delete " + file);
         }
      } catch (Throwable throwable) {
         // Rethrows the IOException unchecked, because this method declares no checked exceptions.
         throw sneakyThrow(throwable);
      }
   }

   public void r(File source, File target) {
      try {
         // Clears the target first so that the rename is not blocked by an existing file; if that
         // delete fails, the source is left untouched.
         l(target);
         if (!source.renameTo(target)) {
            throw new IOException("failed to rename " + source + " to " + target);
         }
      } catch (Throwable throwable) {
         throw sneakyThrow(throwable);
      }
   }

   /**
    * A non-null response is saved together with the current time; a null one falls back to the
    * cached copy, which may also be null. Either way h applies the result, even if saving failed.
    */
   @Override
   public void a(JSONObject jsonObject) {
      try {
         if (jsonObject == null) {
            jsonObject = g();
         } else {
            z3_2.b(u3_2.e)
                  .a()
                  .putLong("init_saved_time", System.currentTimeMillis())
                  .putString("init_response", jsonObject.toString())
                  .apply();
         }
      } catch (Exception exception) {
         Log.log(exception);
      }
      h(jsonObject);
   }

   /**
    * After a load error, the last cached response is applied; h still runs when nothing is cached.
    */
   @Override
   public void a(LoadingError loadingError) {
      JSONObject response = null;
      try {
         response = g();
      } catch (Exception e) {
         Log.log(e);
      }
      h(response);
   }

   @Override
   public boolean b(String command) {
      return MraidCommands.supportedCommands.contains(command);
   }

   @Override
   public String c(String url) {
      return url.substring("mraid://".length());
   }

   // Checks that the command carries the parameters it needs.
   @Override
   public boolean d(String command, HashMap params) {
      List commands = MraidCommands.supportedCommands;
      // Only key presence is checked, not values; a null command throws NullPointerException, and
      // commands not listed here pass with no required keys.
      switch(command) {
         case "playVideo":
         case "open":
            return params.containsKey("url");
         case "setOrientationProperties":
            return params.containsKey("allowOrientationChange") && params.containsKey("forceOrientation");
         case "setResizeProperties":
            return params.containsKey("width") && params.containsKey("height") && params.containsKey("offsetX")
                  && params.containsKey("offsetY") && params.containsKey("customClosePosition")
                  && params.containsKey("allowOffscreen");
         case "useCustomClose":
            return params.containsKey("useCustomClose");
         default:
            return true;
      }
   }

   // Evaluates a segment rule against a value; the mode selects the comparison.
   @Override
   public boolean e(AdStatsTracker tracker, Object value) {
      // Mode 0 means greater-or-equal, mode 1 means equal, mode 2 dispatches on the tracker's
      // value type, and any other mode tests divisibility.
      switch(this.mode) {
         case 0:
            return StreamUtils.isGreater(tracker, value) || StreamUtils.isEqual(tracker, value);
         case 1:
            return StreamUtils.isEqual(tracker, value);
         case 2:
            // Case 1 is a case-insensitive substring match, cases 2 and 3 test membership in a
            // String or Integer array, and case 4 reads a flag string.
            switch(com.appodeal.ads.segments.d_2.$SwitchMap$com$appodeal$ads$segments$i_2[((com.appodeal.ads.segments.i_2) tracker.state).ordinal()]) {
               case 1:
                  return ((String) value).toLowerCase().contains(((String) tracker.secondary).toLowerCase());
               case 2: {
                  String[] options = (String[]) tracker.secondary;
                  String text = (String) value;
                  for (String option : options) {
                     if (text.equals(option)) {
                        return true;
                     }
                  }
                  return false;
               }
               case 3: {
                  Integer[] options = (Integer[]) tracker.secondary;
                  Integer number = (Integer) value;
                  for (Integer option : options) {
                     if (option.equals(number)) {
                        return true;
                     }
                  }
                  return false;
               }
               case 4: {
                  String flags = (String) tracker.secondary;
                  int index = (Integer) value;
                  // The value is an index into a string of '0'/'1' flags; with "0110", 1 matches,
                  // 0 does not, and 4 fails because the length is not greater than 4.
                  return index >= 0 && flags.length() > index && flags.charAt(index) == '1';
               }
               default:
                  return false;
            }
         default: {
            com.appodeal.ads.segments.i_2 type = (com.appodeal.ads.segments.i_2) tracker.state;
            // Float example: 7.5 % 2.5 is 0, so it matches; a zero divisor gives NaN and returns
            // false. An Integer zero divisor throws ArithmeticException, and any other type
            // returns false.
            if (type == com.appodeal.ads.segments.i_2.Float) {
               return ((Float) value).floatValue() % ((Float) tracker.secondary).floatValue() == 0.0F;
            }
            return type == com.appodeal.ads.segments.i_2.Integer
                  && ((Integer) value).intValue() % ((Integer) tracker.secondary).intValue() == 0;
         }
      }
   }

   @Override
   public Object b(CloseableResource closeable) {
      // Returns null because closing has no result to report.
      closeable.close();
      return null;
   }

   // Moves the allocation onto another multiplexed pooled connection for the same address
   // and returns the socket released from the previous one.
   public static Socket j(ConnectionCache pool, HostAddress address, ConnectionAllocation allocation) {
      for (PooledConnection connection : (ArrayDeque<PooledConnection>) pool.connections) {
         if (connection.isEligible(address, null) && connection.multiplexer != null
               && connection != allocation.currentConnection()) {
            // Precondition: no active stream, and the old connection holds exactly this one
            // allocation; otherwise IllegalStateException.
            if (allocation.stream != null || allocation.connection.allocations.size() != 1) {
               throw new IllegalStateException();
            }
            // The allocation's reference is read before release, and then added to the new
            // connection's list once allocation.connection points there.
            Reference reference = (Reference) allocation.connection.allocations.get(0);
            Socket socket = allocation.release(true, false, false);
            allocation.connection = connection;
            connection.allocations.add(reference);
            return socket;
         }
      }
      // Null when no other multiplexed eligible connection exists, and the allocation is left
      // where it was.
      return null;
   }

   // Hands the first pooled connection that fits the address and route to the allocation.
   public static void p(ConnectionCache pool, HostAddress address, ConnectionAllocation allocation, NetworkRoute route) {
      // Only the first eligible connection is acquired; when none match, the allocation stays
      // unassigned.
      for (PooledConnection connection : (ArrayDeque<PooledConnection>) pool.connections) {
         if (connection.isEligible(address, route)) {
            allocation.acquire(connection, true);
            break;
         }
      }
   }

   // Builds a log tag of at most 23 characters.
   public static String s(String name) {
      // "WM-" plus at most 20 characters fits Android's 23-character tag limit;
      // "ConstraintTrackingWorker" becomes "WM-ConstraintTrackingWo".
      int length = name.length();
      StringBuilder sb = new StringBuilder(23);
      sb.append("WM-");
      if (length >= 20) {
        sb.append(name.substring(0, 20));
      } else {
        sb.append(name);
      }
      return sb.toString();
   }

   // Rethrows a checked exception without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

}
