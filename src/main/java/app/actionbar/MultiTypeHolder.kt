/*
 * Gives one class many unrelated roles. It keeps a type code and three untyped slots: primary,
 * secondary and tertiary. Each constructor fills the slots with the objects one role needs, and
 * each method casts the slots back to those types. A method therefore works only on an instance
 * built by the matching constructor; on any other instance its casts fail at run time. The roles
 * include a view-model lookup, a proxied media request and its request line, an HTTP response
 * wrapper, system-id database access, a cache journal, executors and JSON ad-response handling,
 * and toString and a(JSONObject) choose their behaviour from type.
 */
package app.actionbar

import android.content.ClipDescription
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.fragment.app.j1_2
import androidx.lifecycle.i_2
import androidx.lifecycle.k_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.o0_2
import androidx.lifecycle.o_2
import androidx.lifecycle.q0_2
import androidx.lifecycle.r0_2
import androidx.lifecycle.s_2
import androidx.lifecycle.t0_2
import androidx.lifecycle.u
import androidx.lifecycle.v0_2
import androidx.lifecycle.w0_2
import cache.CacheDirProvider
import com.appodeal.ads.ApdServiceInitParams
import com.appodeal.ads.Appodeal
import com.appodeal.ads.LoadingError
import com.appodeal.ads.l5_2
import com.appodeal.ads.n2_2
import com.appodeal.ads.n3_2
import com.appodeal.ads.r4
import com.appodeal.ads.u3_2
import com.appodeal.ads.u4_2
import com.appodeal.ads.unified.UnifiedAdCallbackClickTrackListener
import com.appodeal.ads.utils.Log
import com.appodeal.ads.utils.m0_2
import com.appodeal.ads.utils.n0_2
import com.appodeal.ads.y2_2
import com.appodeal.ads.z2_2
import com.bytedance.sdk.component.b.b.aa
import dao.SystemIdDao
import encoding.Encodings
import executor.SerialRunner
import extras.EmptyExtras
import extras.Extras
import extras.InitializerFactory
import extras.MutableExtras
import http.HttpCall
import inputcontent.ContentInfoImpl
import listener.MultiCallback
import mainthread.MainThreadExecutor
import androidx.room.util.CursorUtil
import androidx.sqlite.db.SupportSQLiteOpenHelper
import db.Database
import db.InsertAdapter
import db.SharedStatement
import db.SqlQuery
import persistence.CopyOpenHelper
import state.StateHolder
import taskexecutor.WorkTaskExecutor
import videocache.Extra
import videocache.RequestHeader
import videocache.RequestParseException
import records.RecordInsertAdapter
import records.RecordStatement
import records.SystemIdRecord
import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import java.net.HttpURLConnection
import java.util.Collections
import java.util.concurrent.ExecutorService
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Unchecked casts are suppressed for the whole class because the roles read the slots as generic
 * lists and typed objects with no runtime check.
 */
@Suppress("UNCHECKED_CAST")
open class MultiTypeHolder : SystemIdDao, ContentInfoImpl, SupportSQLiteOpenHelper.Factory, WorkTaskExecutor, r4,
    UnifiedAdCallbackClickTrackListener {

    // Selects which of the roles below this instance plays.
    @JvmField
    var type: Int = 0

    /**
     * First slot: the view-model store, the header list, the database, the serial runner, the
     * cache-dir provider, the lifecycle wrapper, the context or the precache list, depending on
     * the constructor that ran.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Second slot: the factory, the call, the insert adapter, the handler, the location manager,
     * the folder name, the ads list or the method name, depending on the role.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * Third slot: the extras, the response, the shared statement, the file set, the main-thread
     * executor, the twilight state or the combined list, depending on the role.
     */
    @JvmField
    var tertiary: Any? = null

    /**
     * Passes flags 0, which the next constructor ignores, so this form and the three-argument one
     * both end with empty default extras.
     */
    constructor(store: v0_2, factory: t0_2) : this(store, factory, 0)

    @Suppress("UNUSED_PARAMETER")
    constructor(store: v0_2, factory: t0_2, flags: Int) : this(store, factory, EmptyExtras.INSTANCE)

    /**
     * View-model provider role (type 4). getOrCreateViewModel reads the store, factory and default
     * extras set here.
     */
    constructor(store: v0_2, factory: t0_2, defaultCreationExtras: Extras) {
        type = 4
        primary = store
        secondary = factory
        tertiary = defaultCreationExtras
    }

    /**
     * Takes the store from the owner; the owner's default creation extras are used only when it is
     * an i_2, and any other owner gets empty extras.
     */
    constructor(owner: w0_2, factory: InitializerFactory) : this(
        owner.viewModelStore,
        factory,
        if (owner is i_2) owner.defaultViewModelCreationExtras else EmptyExtras.INSTANCE
    )

    /**
     * HTTP response role (type 13). Each header pair of the response is copied into a
     * RequestHeader list so that findHeader can search it later; null headers leave the list
     * empty.
     */
    constructor(response: aa, call: HttpCall?) {
        type = 13
        tertiary = response
        primary = ArrayList<RequestHeader>()
        val headers = response.g()
        if (headers != null) {
            for (i in 0 until headers.a()) {
                (primary as MutableList<RequestHeader>).add(RequestHeader(headers.a(i), headers.b(i)))
            }
        }
        secondary = call
    }

    /**
     * The generic form takes tertiary first, which is a different argument order from the
     * five-argument form below.
     */
    constructor(tertiary: Any?, primary: Any?, secondary: Any?, type: Int) {
        this.type = type
        this.tertiary = tertiary
        this.primary = primary
        this.secondary = secondary
    }

    @Suppress("UNUSED_PARAMETER")
    constructor(primary: Any?, secondary: Any?, tertiary: Any?, type: Int, variant: Int) {
        this.type = type
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
    }

    /**
     * Cache-journal role (type 16). The LinkedHashSet keeps insertion order, and the subfolder
     * name is fixed.
     */
    constructor(cacheDirProvider: CacheDirProvider?) {
        type = 16
        tertiary = LinkedHashSet<File>()
        primary = cacheDirProvider
        secondary = "clever_cache"
    }

    /**
     * Type 10 splits the init params into application, device and user data.
     */
    constructor(params: ApdServiceInitParams) {
        type = 10
        primary = params.applicationData
        secondary = params.deviceData
        tertiary = params.userPersonalData
    }

    /**
     * System-id role (type 7). The insert adapter and the shared delete statement are built once
     * here, and every later call reuses them.
     */
    constructor(database: Database) {
        type = 7
        primary = database
        secondary = RecordInsertAdapter(this, database, 2)
        tertiary = RecordStatement(this, database, 2)
    }

    /**
     * Executor role (type 8): a serial runner over the given service, together with a handler on
     * the main looper.
     */
    constructor(service: ExecutorService) {
        type = 8
        secondary = Handler(Looper.getMainLooper())
        tertiary = MainThreadExecutor(this)
        primary = SerialRunner(service)
    }

    /**
     * Lifecycle dispatch role (type 3). Handler() with no argument binds to the calling thread's
     * looper, so this constructor must run on a thread that has one.
     */
    constructor(owner: s_2) {
        type = 3
        primary = u(owner)
        secondary = Handler()
    }

    /**
     * Twilight role (type 1): getLastLocation uses the location manager kept in secondary.
     */
    constructor(context: Context?, locationManager: LocationManager?) {
        type = 1
        tertiary = TwilightState()
        primary = context
        secondary = locationManager
    }

    /**
     * Type 12 gets three fresh ArrayLists for precache, ads and combined items. Any other type
     * gets immutable empty lists and no third list, so only type 12 can take the list-filling
     * branch of a(JSONObject) and serve as the target of copy.
     */
    constructor(type: Int) {
        this.type = type
        if (type != 12) {
            primary = Collections.emptyList<Any>()
            secondary = Collections.emptyList<Any>()
        } else {
            primary = ArrayList<Any?>()
            secondary = ArrayList<Any?>()
            tertiary = ArrayList<Any?>()
        }
    }

    /**
     * Runs any earlier pending runnable first, then keeps the new one and posts it at the front of
     * the handler queue, ahead of messages already waiting.
     */
    fun postDispatch(event: Lifecycle.Event) {
        val pending = tertiary as q0_2?
        pending?.run()
        val runnable = q0_2(primary as u, event)
        tertiary = runnable
        (secondary as Handler).postAtFrontOfQueue(runnable)
    }

    /**
     * Removing and re-adding a file moves it to the end of the insertion order; with length 0 the
     * file is only added, so an existing entry keeps its place. Example: [a, b] with touchFile(10,
     * a) gives [b, a], while touchFile(0, a) leaves [a, b].
     */
    fun touchFile(length: Long, file: File) {
        if (length > 0L) {
            (tertiary as LinkedHashSet<File>).remove(file)
        }
        (tertiary as LinkedHashSet<File>).add(file)
    }

    /**
     * Binds the id, or SQL NULL, to the first parameter and runs the statement in a transaction.
     * The finally block ends the transaction and returns the statement even when the update
     * throws, and the change commits only if setTransactionSuccessful was reached.
     */
    fun removeSystemId(workSpecId: String?) {
        (primary as Database).assertNotSuspendingTransaction()
        val statement = (tertiary as SharedStatement).acquire()
        if (workSpecId == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, workSpecId)
        }
        (primary as Database).beginTransaction()
        try {
            statement.executeUpdateDelete()
            (primary as Database).setTransactionSuccessful()
        } finally {
            (primary as Database).endTransaction()
            (tertiary as SharedStatement).release(statement)
        }
    }

    /**
     * Hands the journal file and the tracked file set to a helper; getJournalFile may create the
     * folder as a side effect.
     */
    fun saveJournal() {
        com.vungle.warren.utility.m_2.f(getJournalFile(), tertiary as LinkedHashSet<File>?)
    }

    /**
     * Reports a load failure for the request in primary through the executor in tertiary, with the
     * two middle arguments null; the type 9 JSON branch calls this when it gets no JSON.
     */
    final override fun a(error: LoadingError?) {
        (tertiary as z2_2).b.j(primary as n2_2, null, null, error)
    }

    /**
     * Wraps the helper built by the delegate factory in tertiary inside a CopyOpenHelper. It
     * passes the string in primary, the file in secondary and the schema version from the config
     * callback.
     */
    final override fun create(config: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        return CopyOpenHelper(
            config.context,
            (primary as String?),
            (secondary as File?),
            config.callback.version,
            (tertiary as SupportSQLiteOpenHelper.Factory).create(config)
        )
    }

    /**
     * Content-info role: primary holds the content Uri, secondary the ClipDescription and tertiary
     * the fallback Uri.
     */
    final override fun getUri(): Uri? {
        return primary as Uri?
    }

    final override fun onReset() {
        // Nothing to do.
    }

    final override fun getFallbackUri(): Uri? {
        return tertiary as Uri?
    }

    /**
     * No default value is ever supplied.
     */
    final override fun getDefaultValue(): Any? {
        return null
    }

    /**
     * Reads the code from the response in tertiary, so it needs a type 13 instance;
     * getReasonPhrase builds on it.
     */
    fun getStatusCode(): Int {
        return (tertiary as aa).c()
    }

    final override fun getDescription(): ClipDescription? {
        return secondary as ClipDescription?
    }

    /**
     * Linear search with an exact, case-sensitive match: the first header with an equal name wins.
     * It returns null when no list is held or nothing matches.
     */
    fun findHeader(name: String?): RequestHeader? {
        if (null == primary) {
            return null
        }
        val headers: List<RequestHeader> = primary as List<RequestHeader>
        if (headers.size > 0) {
            for (requestHeader in headers) {
                if (name == requestHeader.name) {
                    return requestHeader
                }
            }
        }
        return null
    }

    /**
     * Returns null both for a missing header and for a header whose value is null.
     */
    fun getHeaderValue(name: String?): String? {
        val header: RequestHeader? = findHeader(name)
        if (header != null) {
            return header.value
        }
        return null
    }

    /**
     * Builds a new type 12 holder and copies all three lists into its own ArrayLists, so later
     * changes to one list set do not touch the other. The JSON objects themselves are shared, not
     * cloned.
     */
    fun copy(): MultiTypeHolder {
        val copy = MultiTypeHolder(12)
        val precache = primary as List<Any?>?
        val copyPrecache = copy.primary as MutableList<Any?>
        if (precache != null) {
            copyPrecache.clear()
            copyPrecache.addAll(precache)
        }
        val ads = secondary as List<Any?>?
        val copyAds = copy.secondary as MutableList<Any?>
        if (ads != null) {
            copyAds.clear()
            copyAds.addAll(ads)
        }
        val copyAll = copy.tertiary as MutableList<Any?>
        val all = tertiary as List<Any?>?
        if (all != null) {
            copyAll.clear()
            copyAll.addAll(all)
        }
        return copy
    }

    /**
     * Needs a type 13 response with a body.
     */
    fun getBodyStream(): InputStream? {
        return (tertiary as aa).h().c()
    }

    /**
     * Falls back to http/1.1 when no response is held or the response reports no protocol;
     * otherwise it uses the protocol's string form.
     */
    fun getProtocolVersion(): String {
        var version = "http/1.1"
        val httpResponse = tertiary as aa?
        if (httpResponse != null) {
            if (httpResponse.b() != null) {
                version = httpResponse.b().toString()
            }
        }
        return version
    }

    /**
     * Tasks run through the serial runner, which wraps the service given to the type 8
     * constructor.
     */
    fun executeTask(runnable: Runnable) {
        (primary as SerialRunner).execute(runnable)
    }

    /**
     * Tracking failures go to the handler kept in primary.
     */
    final override fun onTrackError() {
        (primary as m0_2).onHandleError()
    }

    /**
     * Accepts only a status of exactly "ok". The urls array and the single url field are merged
     * into one list, with url placed last. An error goes to primary when the status differs, no
     * url is found or the JSON can't be read. Example: {status: ok, urls: [a], url: b} tries a,
     * then b.
     */
    final override fun onTrackSuccess(response: JSONObject?) {
        try {
            if (response != null && "ok" == response.getString("status")) {
                var urls: JSONArray? = null
                if (response.has("urls")) {
                    urls = response.getJSONArray("urls")
                }
                if (urls == null) {
                    urls = JSONArray()
                }
                if (response.has("url")) {
                    urls.put(response.getString("url"))
                }
                if (urls.length() > 0) {
                    // tertiary receives the url chosen below, and secondary supplies the context
                    // for each attempt.
                    val statusObject = tertiary as n0_2?
                    val context = secondary as Context?
                    val callback = androidx.activity.d_2(this, 14)
                    val initialized = l5_2.a
                    var lastUrl = ""
                    // Tries the urls in order until one is handled; the last one tried is kept.
                    try {
                        if (urls.length() == 0) {
                            u4_2.a(callback)
                        } else {
                            var finish = false
                            var index = 0
                            var url = ""
                            // The loop stops at the first url that q accepts. lastUrl keeps the last url
                            // tried, even when none is accepted. With three urls where the second
                            // is accepted, lastUrl is the second.
                            while (index < urls.length() && !finish) {
                                url = urls.getString(index)
                                finish = l5_2.q(context, url, callback)
                                index++
                            }
                            lastUrl = url
                        }
                    } catch (e: Exception) {
                        Log.log(e)
                        u4_2.a(callback)
                    }
                    // The url is stored even when it is empty after an exception; only a non-empty
                    // list gets this far.
                    statusObject!!.a = lastUrl
                    return
                }
                (primary as m0_2).onHandleError()
                return
            }
            (primary as m0_2).onHandleError()
        } catch (e: JSONException) {
            // A missing status or a bad field ends here and is reported like any other failure.
            Log.log(e)
            (primary as m0_2).onHandleError()
        }
    }

    /**
     * Maps the held response's code to its standard reason phrase. Codes not listed, including
     * every 1xx code and any code above 505, give an empty string. Example: 404 gives Not Found.
     */
    fun getReasonPhrase(): String {
        val statusCode = getStatusCode()
        when (statusCode) {
            HttpURLConnection.HTTP_OK -> return "OK"
            HttpURLConnection.HTTP_CREATED -> return "Created"
            HttpURLConnection.HTTP_ACCEPTED -> return "Accepted"
            HttpURLConnection.HTTP_NOT_AUTHORITATIVE -> return "Non-Authoritative"
            HttpURLConnection.HTTP_NO_CONTENT -> return "No Content"
            HttpURLConnection.HTTP_RESET -> return "Reset Content"
            HttpURLConnection.HTTP_PARTIAL -> return "Partial Content"
            HttpURLConnection.HTTP_MULT_CHOICE -> return "Multiple Choices"
            HttpURLConnection.HTTP_MOVED_PERM -> return "Moved Permanently"
            HttpURLConnection.HTTP_MOVED_TEMP -> return "Found"
            HttpURLConnection.HTTP_SEE_OTHER -> return "See Other"
            HttpURLConnection.HTTP_NOT_MODIFIED -> return "Not Modified"
            HttpURLConnection.HTTP_USE_PROXY -> return "Use Proxy"
            HttpURLConnection.HTTP_BAD_REQUEST -> return "Bad Request"
            HttpURLConnection.HTTP_UNAUTHORIZED -> return "Unauthorized"
            HttpURLConnection.HTTP_PAYMENT_REQUIRED -> return "Payment Required"
            HttpURLConnection.HTTP_FORBIDDEN -> return "Forbidden"
            HttpURLConnection.HTTP_NOT_FOUND -> return "Not Found"
            HttpURLConnection.HTTP_BAD_METHOD -> return "Method Not Allowed"
            HttpURLConnection.HTTP_NOT_ACCEPTABLE -> return "Not Acceptable"
            HttpURLConnection.HTTP_PROXY_AUTH -> return "Proxy Authentication Required"
            HttpURLConnection.HTTP_CLIENT_TIMEOUT -> return "Request Time-Out"
            HttpURLConnection.HTTP_CONFLICT -> return "Conflict"
            HttpURLConnection.HTTP_GONE -> return "Gone"
            HttpURLConnection.HTTP_LENGTH_REQUIRED -> return "Length Required"
            HttpURLConnection.HTTP_PRECON_FAILED -> return "Precondition Failed"
            HttpURLConnection.HTTP_ENTITY_TOO_LARGE -> return "Request Entity Too Large"
            HttpURLConnection.HTTP_REQ_TOO_LONG -> return "Request-URI Too Large"
            HttpURLConnection.HTTP_UNSUPPORTED_TYPE -> return "Unsupported Media Type"
            HttpURLConnection.HTTP_INTERNAL_ERROR -> return "Internal Server Error"
            HttpURLConnection.HTTP_NOT_IMPLEMENTED -> return "Not Implemented"
            HttpURLConnection.HTTP_BAD_GATEWAY -> return "Bad Gateway"
            HttpURLConnection.HTTP_UNAVAILABLE -> return "Service Unavailable"
            HttpURLConnection.HTTP_GATEWAY_TIMEOUT -> return "Gateway Timeout"
            HttpURLConnection.HTTP_VERSION -> return "HTTP Version Not Supported"
            else -> return ""
        }
    }

    /**
     * The key is a fixed default-key prefix plus the canonical name, so a class always maps to the
     * same store entry. Local and anonymous classes have no canonical name and are rejected.
     */
    fun getViewModel(cls: Class<*>): r0_2 {
        val canonicalName = cls.canonicalName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        return getOrCreateViewModel(cls, "androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName")
    }

    /**
     * A stored model is reused only if it is an instance of cls, so a null entry or one of another
     * class counts as missing. On reuse, k_2.a is applied when the factory is an o0_2 with a
     * non-null d.
     */
    fun getOrCreateViewModel(cls: Class<*>, key: String): r0_2 {
        val viewModel = (primary as v0_2).a.get(key) as r0_2?
        return if (cls.isInstance(viewModel)) {
            val factory = secondary as t0_2?
            val requeryFactory = factory as? o0_2
            if (requeryFactory != null) {
                val lifecycle: o_2? = requeryFactory.d
                if (lifecycle != null) {
                    k_2.a(viewModel!!, requeryFactory.e_4, lifecycle)
                }
            }
            viewModel as r0_2
        } else {
            // A new model gets extras built from the defaults with the key added under j1_2.b. The
            // two-argument create is tried first, and the one-argument create is used when the
            // factory lacks it (AbstractMethodError).
            val extras = MutableExtras(tertiary as Extras?)
            extras.map.put(j1_2.b, key)
            try {
                (secondary as t0_2).b(cls, extras)
            } catch (e: AbstractMethodError) {
                (secondary as t0_2).a(cls)
            }.also {
                // The new model replaces the stored entry, and b() is called on any model it
                // displaced.
                val previous = (primary as v0_2).a.put(key, it) as r0_2?
                previous?.b()
            }
        }
    }

    /**
     * Returns null when the provider is disabled or any exception is thrown, such as a
     * SecurityException without location permission; the exception is logged at debug level.
     */
    fun getLastLocation(provider: String): Location? {
        try {
            if (!(secondary as LocationManager).isProviderEnabled(provider)) {
                return null
            }
            val locationManager = secondary as LocationManager
            return locationManager.getLastKnownLocation(provider)
        } catch (e: Exception) {
            android.util.Log.d("TwilightManager", "Failed to get last known location", e)
            return null
        }
    }

    // Looks up the public method named by secondary with the parameter types in tertiary,
    // rejecting it when its return type does not match the one in primary.
    fun findMethod(cls: Class<*>): Method? {
        val name = secondary as String?
        var method: Method? = null
        // With no name, no lookup happens and the result is null.
        if (name != null) {
            val parameterTypes = tertiary as Array<Class<*>>?
            var candidate: Method? = try {
                // A null parameter-type array is treated as a method with no parameters.
                cls.getMethod(name, *(parameterTypes ?: emptyArray()))
            } catch (e: NoSuchMethodException) {
                null
            }
            if (candidate != null && (candidate.modifiers and Modifier.PUBLIC) == 0) {
                candidate = null
            }
            if (candidate != null) {
                // A null expected return type accepts any method; a mismatch returns null before
                // the candidate is kept.
                val returnType = primary as Class<*>?
                if (returnType != null && !returnType.isAssignableFrom(candidate.returnType)) {
                    return method
                }
            }
            method = candidate
        }
        return method
    }

    /**
     * Type 14 prints method, path and version; type 15 prints the request with its nested request
     * line, headers and extra; type 17 defers to the state holder. Every other type uses the
     * default form.
     */
    override fun toString(): String {
        return when (type) {
            14 -> com.explorestack.protobuf.adcom.a_2.k(
                StringBuilder("RequestLine{method='")
                    .append(primary as String?).append("', path='").append(secondary as String?)
                    .append("', version='"),
                tertiary as String?,
                "'}"
            )
            15 -> "Request{requestLine=" + (primary as MultiTypeHolder?) + ", headers=" + (secondary as List<*>?) +
                ", extra=" + (tertiary as Extra?) + "}"
            17 -> (primary as StateHolder).toString()
            else -> super.toString()
        }
    }

    /**
     * Makes sure the folder under the provider's cache directory exists: a plain file standing at
     * that path goes to m_2.c first, then the folder is created when missing. The journal file
     * inside it is not created here.
     */
    fun getJournalFile(): File {
        var parentDir = (primary as CacheDirProvider).cacheDirectory()
        parentDir = File(parentDir, secondary as String)
        if (parentDir.exists() && !parentDir.isDirectory) {
            com.vungle.warren.utility.m_2.c(parentDir)
        }
        if (!parentDir.exists()) {
            parentDir.mkdirs()
        }
        return File(parentDir, "cache_policy_journal")
    }

    /**
     * Reads only the first matching row, and no row gives null. Columns are found by name, and the
     * finally block closes the cursor and releases the query even when reading throws.
     */
    fun getSystemId(workSpecId: String?): SystemIdRecord? {
        val query = SqlQuery.acquire(
            1,
            "SELECT `SystemIdInfo`.`work_spec_id` AS `work_spec_id`, `SystemIdInfo`.`system_id` AS `system_id` FROM SystemIdInfo WHERE work_spec_id=?"
        )
        if (workSpecId == null) {
            query.bindNull(1)
        } else {
            query.bindString(1, workSpecId)
        }
        (primary as Database).assertNotSuspendingTransaction()
        val cursor = (primary as Database).query(query)
        return try {
            val workSpecIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "work_spec_id")
            val systemIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "system_id")
            if (cursor.moveToFirst()) {
                val string = cursor.getString(workSpecIdColumn)
                val systemId = cursor.getInt(systemIdColumn)
                SystemIdRecord(string, systemId)
            } else {
                null
            }
        } finally {
            cursor.close()
            query.release()
        }
    }

    /**
     * The insert and the commit share one transaction; if the insert throws, endTransaction runs
     * without success and nothing is committed.
     */
    fun insertSystemId(info: SystemIdRecord?) {
        (primary as Database).assertNotSuspendingTransaction()
        (primary as Database).beginTransaction()
        try {
            (secondary as InsertAdapter).insert(info)
            (primary as Database).setTransactionSuccessful()
        } finally {
            (primary as Database).endTransaction()
        }
    }

    /**
     * A missing or unmatched method is an AssertionError. An exception thrown by the method itself
     * escapes wrapped in InvocationTargetException.
     */
    @Throws(InvocationTargetException::class)
    fun invokeMethod(target: Any, vararg args: Any?): Any? {
        val method = findMethod(target.javaClass)
            ?: throw AssertionError("Method " + (secondary as String?) + " not supported for object " + target)
        try {
            return method.invoke(target, *args)
        } catch (e: IllegalAccessException) {
            val error = AssertionError("Unexpectedly could not call: $method")
            error.initCause(e)
            throw error
        }
    }

    /**
     * Does nothing when the method is missing or inaccessible. A RuntimeException thrown inside
     * the method is rethrown unchanged, and a checked one is wrapped in an AssertionError.
     */
    fun invokeOptional(target: Any, vararg args: Any?) {
        try {
            val method = findMethod(target.javaClass)
            if (method != null) {
                try {
                    method.invoke(target, *args)
                } catch (e: IllegalAccessException) {
                    // Inaccessible methods are skipped.
                }
            }
        } catch (e: InvocationTargetException) {
            val targetException = e.targetException
            if (targetException is RuntimeException) {
                throw targetException
            }
            val error = AssertionError("Unexpected exception")
            error.initCause(targetException)
            throw error
        }
    }

    /**
     * Type 17 only: the state holder lives in primary.
     */
    fun isSet(): Boolean {
        return (primary as StateHolder).isSet()
    }

    /**
     * Type 9 handles an ad request response; every other type treats the JSON as a response with
     * precache and ads lists.
     */
    final override fun a(json: JSONObject?) {
        when (type) {
            9 -> {
                try {
                    val requestExecutor = tertiary as z2_2
                    if (json == null) {
                        a(LoadingError.RequestError)
                    } else if (!requestExecutor.f && !json.optBoolean(secondary as String?)
                        && !(com.appodeal.ads.segments.s_2.a().b as WaterfallHelper).isTypeDisabled(requestExecutor.d)
                    ) {
                        // Both ads and main_id are required; without them an optional message is
                        // reported and the request fails with RequestError.
                        if (json.has("ads") && json.has("main_id")) {
                            requestExecutor.m = System.currentTimeMillis()
                            // A missing afd gives 0, while a missing rri or
                            // waterfall_cache_timeout leaves the earlier value in place.
                            requestExecutor.o = json.optInt("afd", 0)
                            if (json.has("main_id")) {
                                requestExecutor.p = json.getString("main_id")
                            }
                            if (json.has("rri")) {
                                requestExecutor.q = json.optBoolean("rri")
                            }
                            if (json.has("waterfall_cache_timeout")) {
                                requestExecutor.n = json.getInt("waterfall_cache_timeout")
                            }
                            requestExecutor.q(json)
                            com.appodeal.ads.w_2.a(json)
                            requestExecutor.l = com.appodeal.ads.waterfall_filter.a_2(json, requestExecutor.d)
                            requestExecutor.l.E(null)
                            // The request in primary is filled from the filter and the segment id.
                            // It then takes the debug path when h is set, or goes to E otherwise.
                            val request = primary as n2_2
                            val filter = requestExecutor.l
                            request.a = filter.F()
                            request.b = filter.g.b as List<Any?>?
                            request.j = requestExecutor.p
                            request.k = Appodeal.getSegmentId()
                            if (request.h) {
                                if (request.i && u3_2.f != null) {
                                    u4_2.a(androidx.emoji2.text.p_2(2, 0))
                                } else {
                                    u4_2.a(com.appodeal.ads.t_2(this, 5))
                                    val network = requestExecutor.c.i("debug")
                                    if (network != null) {
                                        network.initialize(
                                            u3_2.d, n3_2(),
                                            com.appodeal.ads.z0_2(primary as n2_2, y2_2.a), MultiCallback(25, null)
                                        )
                                    }
                                }
                            } else {
                                requestExecutor.E(request)
                            }
                        } else {
                            if (json.has("message")) {
                                requestExecutor.p("Request Failed", json.getString("message"))
                            }
                            requestExecutor.b.j(primary as n2_2, null, null, LoadingError.RequestError)
                        }
                    } else {
                        requestExecutor.f = true
                        requestExecutor.p("Request Failed", "disabled")
                        u3_2.D()
                    }
                } catch (e: Exception) {
                    Log.log(e)
                    (tertiary as z2_2).b.j(primary as n2_2, null, null, LoadingError.InternalError)
                }
            }
            else -> {
                // Refills the precache and ads lists, marks each precache object with
                // is_precache=true, then rebuilds the combined list as precache items followed by
                // ads. Example: 2 precache and 3 ads give 5 combined entries, of which the first
                // two are flagged.
                readObjectArray(json, "precache", primary as MutableList<Any?>)
                readObjectArray(json, "ads", secondary as MutableList<Any?>)
                (tertiary as MutableList<Any?>).clear()
                for (item in primary as List<JSONObject>) {
                    try {
                        item.put("is_precache", true)
                    } catch (e: JSONException) {
                        Log.log(e)
                    }
                }
                (tertiary as MutableList<Any?>).addAll(primary as List<Any?>)
                (tertiary as MutableList<Any?>).addAll(secondary as List<Any?>)
            }
        }
    }

    companion object {
        @JvmField
        var instance: MultiTypeHolder? = null

        // Parses the request line, the headers and the query of a proxied media request.
        @JvmStatic
        @Throws(RequestParseException::class, IOException::class)
        fun parseRequest(stream: InputStream): MultiTypeHolder {
            val reader = BufferedReader(InputStreamReader(stream, Encodings.DEFAULT_CHARSET))
            val headers = ArrayList<RequestHeader>()
            var requestLine: MultiTypeHolder? = null
            while (true) {
                val line = reader.readLine()
                // TextUtils.isEmpty is true for null, so the end of the stream also stops the
                // loop, just as a blank line does.
                if (TextUtils.isEmpty(line)) {
                    break
                }
                // Trimming drops spaces and every control character up to code point 32.
                val trimmed = line!!.trim { it <= ' ' }
                if (requestLine == null) {
                    // Splitting at the first and last spaces keeps a path with inner spaces whole.
                    // Example: "GET /a b?x HTTP/1.1" gives the path "/a b?x".
                    val firstSpace = trimmed.indexOf(' ')
                    if (firstSpace == -1) {
                        throw RequestParseException("request line format error, line: $trimmed")
                    }
                    val lastSpace = trimmed.lastIndexOf(' ')
                    // A line with one space has equal first and last positions, so it has no
                    // version and is rejected.
                    if (lastSpace <= firstSpace) {
                        throw RequestParseException("request line format error, line: $trimmed")
                    }
                    val method = trimmed.substring(0, firstSpace).trim { it <= ' ' }
                    val path = trimmed.substring(firstSpace + 1, lastSpace).trim { it <= ' ' }
                    val version = trimmed.substring(lastSpace + 1).trim { it <= ' ' }
                    if (method.isEmpty() || path.isEmpty() || version.isEmpty()) {
                        throw RequestParseException("request line format error, line: $trimmed")
                    }
                    requestLine = MultiTypeHolder(method, path, version, 14, 0)
                    continue
                }
                // Splits at the first colon so that values may contain colons. Example: "Host:
                // a:80" gives the name Host and the value a:80.
                val colon = trimmed.indexOf(":")
                if (colon == -1) {
                    throw RequestParseException("request header format error, header: $trimmed")
                }
                val name = trimmed.substring(0, colon).trim { it <= ' ' }
                val value = trimmed.substring(colon + 1).trim { it <= ' ' }
                if (name.isEmpty() || value.isEmpty()) {
                    throw RequestParseException("request header format error, header: $trimmed")
                }
                headers.add(RequestHeader(name, value))
            }
            if (requestLine == null) {
                throw RequestParseException("request line is null")
            }
            // The path must carry a query; only the text after the first ? is read.
            val queryStart = (requestLine.secondary as String).indexOf("?")
            if (queryStart == -1) {
                throw RequestParseException("path format error, path: " + (requestLine.secondary as String?))
            }
            val urls = ArrayList<String>()
            val params = (requestLine.secondary as String).substring(queryStart + 1)
                .split("&".toRegex()).dropLastWhile { it.isEmpty() }
            var rawKey: String? = null
            var key: String? = null
            var flag = 0
            for (param in params) {
                // Only params with exactly one non-empty value count. "k=" splits to one part and
                // "k=a=b" to three, so both are skipped. A repeated rk or k keeps its last value.
                val pair = param.split("=".toRegex()).dropLastWhile { it.isEmpty() }
                if (pair.size == 2) {
                    if ("rk" == pair[0]) {
                        rawKey = Uri.decode(pair[1])
                    } else if ("k" == pair[0]) {
                        key = Uri.decode(pair[1])
                    } else if (pair[0].startsWith("u")) {
                        urls.add(Uri.decode(pair[1]))
                    } else if ("f" == pair[0]) {
                        val value = pair[1]
                        val parsed = if (!TextUtils.isEmpty(value)) {
                            try {
                                Integer.parseInt(value)
                            } catch (e: NumberFormatException) {
                                0
                            }
                        } else {
                            0
                        }
                        // Only a value of exactly 1 sets the flag, and a later f=0 does not clear
                        // it.
                        if (parsed == 1) {
                            flag = 1
                        }
                    }
                }
            }
            // Both rk and k are required, even when urls were found.
            if (TextUtils.isEmpty(rawKey) || TextUtils.isEmpty(key)) {
                throw RequestParseException("rawKey or key is empty, path: " + (requestLine.secondary as String?))
            }
            var from = 0
            var to = 0
            // Only headers named Range, in any case, are read. The unit must be bytes, with a
            // single range that contains a dash.
            for (header in headers) {
                if (header == null || !"Range".equals(header.name, ignoreCase = true)) {
                    continue
                }
                val range = header.value
                val equals = range.indexOf("=")
                if (equals == -1) {
                    throw RequestParseException("Range format error, Range: $range")
                }
                if (!"bytes".equals(range.substring(0, equals).trim { it <= ' ' }, ignoreCase = true)) {
                    throw RequestParseException("Range format error, Range: $range")
                }
                val spec = range.substring(equals + 1)
                if (spec.contains(",")) {
                    throw RequestParseException("Range format error, Range: $range")
                }
                val dash = spec.indexOf("-")
                if (dash == -1) {
                    throw RequestParseException("Range format error, Range: $range")
                }
                val start = spec.substring(0, dash).trim { it <= ' ' }
                val end = spec.substring(dash + 1).trim { it <= ' ' }
                try {
                    // An empty start keeps the earlier from, and an empty end leaves to unchanged.
                    // Example: bytes=100- gives from 100, to 0; bytes=-500 gives from 0, to 500;
                    // bytes=500-100 is rejected. With several Range headers, later ones overwrite
                    // earlier ones.
                    from = if (start.isNotEmpty()) Integer.parseInt(start) else from
                    if (end.isNotEmpty()) {
                        to = Integer.parseInt(end)
                        if (from > to) {
                            throw RequestParseException("Range format error, Range: $range")
                        }
                    }
                } catch (e: NumberFormatException) {
                    throw RequestParseException("Range format error, Range: $range")
                }
            }
            // At least one u param must be present.
            if (urls.isEmpty()) {
                throw RequestParseException("no url found: path: " + (requestLine.secondary as String?))
            }
            // The result is a type 15 holder whose toString prints the request line, headers and
            // Extra.
            return MultiTypeHolder(requestLine, headers, Extra(flag, rawKey, key, from, to, urls), 15, 0)
        }

        @JvmStatic
        fun readObjectArray(json: JSONObject?, name: String?, list: MutableList<Any?>) {
            list.clear()
            val array = json!!.optJSONArray(name)
            if (array != null) {
                for (i in 0 until array.length()) {
                    try {
                        list.add(array.getJSONObject(i))
                    } catch (e: Exception) {
                        Log.log(e)
                    }
                }
            }
        }
    }
}
