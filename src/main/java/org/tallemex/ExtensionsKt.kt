/*
 * Top-level extension and helper functions shared across the app. They cover view, keyboard and
 * intent helpers, conversion between WKT text and Esri or Mapbox shapes, LiveData combining and
 * one-shot observation, flow throttling, and checks on API responses. Most functions stand alone.
 * openLink and sendEmail both launch through startActivitySafely, getPolygonFromWkt parses each
 * ring with getPointsFromWktString, and createPolygon uses toPoint. Each one-shot observer removes
 * itself once it has delivered a value, so callers need no cleanup.
 */
package org.tallemex

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import android.text.Html
import android.text.Spanned
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.annotation.AttrRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.preference.Preference

import com.esri.core.geometry.Geometry
import com.esri.core.geometry.OperatorExportToWkt
import com.esri.core.geometry.OperatorImportFromWkt
import com.esri.core.geometry.Point
import com.esri.core.geometry.Polygon
import com.esri.core.geometry.WktExportFlags
import com.esri.core.geometry.WktImportFlags
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.button.MaterialButton
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.mapbox.mapboxsdk.geometry.LatLng

import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.CancellationException

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collectLatest

import okhttp3.internal.toImmutableList

import org.tallemex.api.model.ApiResponse
import org.tallemex.api.model.session.SessionToken
import org.tallemex.model.ApiError
import org.tallemex.model.ApiResult
import org.tallemex.model.RoutingStop
import org.tallemex.util.SphericalUtil
import org.tallemex.view.charts.elevation.HeightProfilePoint
import org.json.JSONException
import org.json.JSONObject

import retrofit2.Response

import timber.log.Timber

/**
 * Rounds toward positive infinity, so 2.1f gives 3 and -2.7f gives -2.
 */
fun Float.ceil(): Int = Math.ceil(this.toDouble()).toInt()

/**
 * Each side counts as 0 when the layout params are null or are not MarginLayoutParams.
 */
val View.verticalMargins: Int
    get() {
        val topMargin = (this.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
        val bottomMargin = (this.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
        return topMargin + bottomMargin
    }

/**
 * Checks only the GPS provider, so this is false even when network location is on.
 */
fun Context.isGPSEnabled() =
    (this.getSystemService(Context.LOCATION_SERVICE) as LocationManager).isProviderEnabled(
        LocationManager.GPS_PROVIDER
    )

/**
 * Sums straight-line legs in meters in iteration order, so stops A, B, C give AB + BC rather than
 * AC. Empty or single-stop collections give 0.
 */
fun Collection<RoutingStop>.getTotalDistance(): Float {
    val locations = map {
        Location(LocationManager.GPS_PROVIDER).also { l ->
            l.latitude = it.latitude
            l.longitude = it.longitude
        }
    }
    var distance = 0f
    (1 until locations.size).forEach { index ->
        distance += locations[index - 1].distanceTo(locations[index])
    }
    return distance
}

/**
 * Shows a toast only when the launch fails; startActivitySafely has already recorded the exception
 * by then.
 */
fun Context.openLink(url: String) {
    if (!startActivitySafely(Intent(Intent.ACTION_VIEW, Uri.parse(url)))) {
        Toast.makeText(this, R.string.mapbox_attribution_error_no_browser, Toast.LENGTH_SHORT)
            .show()
    }
}

/**
 * The callback is enabled from the start and tied to viewLifecycleOwner, so it is dropped when the
 * fragment's view is destroyed. viewLifecycleOwner throws if no view exists yet, so call this only
 * after the view is created. Nothing is registered when the fragment has no activity.
 */
fun Fragment.addOnBackPressedCallback(callback: () -> Unit) {
    val mCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            callback.invoke()
        }
    }
    activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, mCallback)
}

/**
 * Does nothing when the input method service is unavailable.
 */
fun View.showKeyboard() {
    val imm = ContextCompat.getSystemService(
        this.context,
        InputMethodManager::class.java
    )
    imm?.showSoftInput(this, 0)
}

/**
 * This toggles instead of showing, so calling it while the keyboard is already visible hides it.
 */
fun Context.showKeyboard() {
    val imm = ContextCompat.getSystemService(
        this,
        InputMethodManager::class.java
    )
    imm?.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)
}

fun Context.hideKeyboard() {
    val imm = ContextCompat.getSystemService(
        this,
        InputMethodManager::class.java
    )
    // Only an Activity has a window whose token can be used, so other contexts return without
    // hiding anything.
    val activity = this as? Activity ?: return
    imm?.hideSoftInputFromWindow(activity.window.decorView.windowToken, 0)
}

/**
 * Uses the view's own window token, which works from any context while the view is attached.
 */
fun View.hideKeyboard() {
    val imm = this.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
    imm?.hideSoftInputFromWindow(this.windowToken, 0)
}

/**
 * The chooser makes the user pick a target every time. The subject extra is left out when it is
 * null.
 */
fun Context.share(shareText: String, shareSubject: String?) {
    val intent = Intent(Intent.ACTION_SEND)
    intent.type = "text/plain"
    intent.putExtra(Intent.EXTRA_TEXT, shareText)
    if (shareSubject != null) {
        intent.putExtra(Intent.EXTRA_SUBJECT, shareSubject)
    }
    startActivity(Intent.createChooser(intent, getString(R.string.all_share)))
}

/**
 * With addLinks, each "[" becomes an anchor with href "#" and each "]" closes it, so "Tap [here]"
 * becomes a link around "here". In both modes "&lt;" is turned into "<" before parsing, so escaped
 * brackets are read as real tags.
 */
fun String.toHtmlSpanned(addLinks: Boolean = false) =
    (if (addLinks) {
        replace("[", "<a href=\"#\">")
            .replace("]", "</a>")
    } else this)
        .run {
            if (Build.VERSION.SDK_INT >= 24) {
                Html.fromHtml(
                    replace("&lt;", "<"),
                    Html.FROM_HTML_MODE_LEGACY
                )
            } else {
                @Suppress("DEPRECATION")
                Html.fromHtml(replace("&lt;", "<"))
            }
        }

@Suppress("DEPRECATION")
fun Preference.setOnOffSummary(state: Boolean) {
    if (state) setSummary(R.string.all_on)
    else setSummary(R.string.all_off)
}

fun TextView.setOnOffText(state: Boolean) {
    if (state) setText(R.string.all_on)
    else setText(R.string.all_off)
}

/**
 * First targets the Play Store package. If that throws, for example because no such app exists,
 * the same URL is sent without a package so any browser can open it. A second failure is
 * swallowed. FLAG_ACTIVITY_NEW_TASK is required because the launch uses the application context.
 */
fun Context.startActivityForGooglePlayStore(packageName: String = this.packageName) {
    try {
        val appStoreIntent = Intent(Intent.ACTION_VIEW)
        appStoreIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        appStoreIntent.setPackage("com.android.vending") // Play store app identifier
        appStoreIntent.data = Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
        ContextCompat.startActivity(this.applicationContext, appStoreIntent, null)
    } catch (we: Exception) {
        try {
            val appStoreIntent = Intent(Intent.ACTION_VIEW)
            appStoreIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            appStoreIntent.data = Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
            ContextCompat.startActivity(this.applicationContext, appStoreIntent, null)
        } catch (e: Exception) {
        }
    }
}

/**
 * Returns true when startActivity does not throw. Any exception, such as no matching activity, is
 * reported to Crashlytics and turned into false.
 */
fun Context.startActivitySafely(intent: Intent): Boolean {
    return try {
        startActivity(intent)
        true
    } catch (e: Exception) {
        FirebaseCrashlytics.getInstance().recordException(e)
        false
    }
}

/**
 * Acts only when the layout params are RelativeLayout params, and the rule refers to the other
 * view's id, so that view needs an id.
 */
fun View.below(view: View) {
    (layoutParams as? RelativeLayout.LayoutParams)?.addRule(RelativeLayout.BELOW, view.id)
}

/**
 * This authority must match the file provider declared for the app.
 */
fun Context.getFileProviderAuthority() = this.applicationContext.packageName + ".fileprovider"

/**
 * API 26+ uses a one-shot VibrationEffect at default amplitude, older APIs use the duration-only
 * call. The duration is in milliseconds, and nothing happens when there is no vibrator service.
 */
fun Context.vibrateFor(duration: Long = 500) {
    val v = this.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
    @Suppress("DEPRECATION")
    if (Build.VERSION.SDK_INT >= 26) {
        v?.vibrate(VibrationEffect.createOneShot(duration, VibrationEffect.DEFAULT_AMPLITUDE))
    } else {
        v?.vibrate(duration)
    }
}

/**
 * A null response becomes a failure carrying one client-side error. Otherwise the success flag is
 * kept and each error is copied into an ApiError.
 */
fun <T> ApiResponse<T>?.toBooleanApiResult(): ApiResult<Boolean> {
    if (this == null) {
        return ApiResult(
            false, listOf(
                ApiError(
                    "unknown_error",
                    "An unknown error has ocurred (client)."
                )
            )
        )
    }
    return ApiResult(
        this.isSuccessful,
        this.errors.map { ApiError(it.code, it.message) }
    )
}

/**
 * Expects an error body of the form {"errors":[{"code":..,"message":..}]}. A missing body becomes
 * "", which JSONObject rejects, and any missing key also throws JSONException. Both cases give a
 * failure with an empty error list.
 */
private fun Response<ApiResponse<SessionToken>>.getErrorResponse(): ApiResult<Boolean> = try {
    val errorJson = errorBody()?.string() ?: ""
    val jObjError = JSONObject(errorJson)
    val apiErrors = mutableListOf<ApiError>()

    val errors = jObjError.getJSONArray("errors")
    (0 until errors.length()).forEach { index ->
        val error = errors.getJSONObject(index)
        apiErrors.add(
            ApiError(
                error.getString("code"),
                error.getString("message")
            )
        )
    }
    ApiResult(false, apiErrors)
} catch (e: JSONException) {
    ApiResult(false, emptyList())
}

/**
 * Expects comma-separated "lng lat" pairs with all parentheses stripped, so "(10 20, 30 40)" gives
 * points (10,20) and (30,40), longitude first. A malformed pair throws NumberFormatException or
 * IndexOutOfBoundsException to the caller.
 */
fun getPointsFromWktString(wktList: String): List<com.mapbox.geojson.Point> {
    val points = mutableListOf<com.mapbox.geojson.Point>()

    wktList.trim()
        .replace("(", "")
        .replace(")", "")
        .split(",")
        .forEach {
            val pairList = it.trim().split(" ")
            points.add(
                com.mapbox.geojson.Point.fromLngLat(
                    pairList[0].trim().toDouble(),
                    pairList[1].trim().toDouble()
                )
            )
        }

    return points
}

/**
 * For "POLYGON ((0 0, 1 1), (2 2, 3 3))" the replacements leave "(0 0, 1 1), (2 2, 3 3)".
 * Splitting on ")," then yields one string per ring. Any parse exception is logged and null is
 * returned.
 */
fun getPolygonFromWkt(wktString: String): com.mapbox.geojson.Polygon? {
    var polygon: com.mapbox.geojson.Polygon? = null

    // Only strings in the form POLYGON ((...)) are parsed
    if (wktString.startsWith("POLYGON ((") && wktString.endsWith("))")) {
        try {
            polygon = com.mapbox.geojson.Polygon.fromLngLats(wktString
                .replace("POLYGON ((", "(")
                .replace("))", ")")
                .split("),")
                .map { getPointsFromWktString(it) }
            )
        } catch (e: Exception) {
            Timber.w(e)
        }
    }

    return polygon
}

/**
 * Drops the route's first and last non-null points. Each remaining waypoint labels its nearest
 * profile point with a letter: index 0 gives 65, which is 'A', and index 1 gives 'B'. Nearest
 * points are chosen independently, so two waypoints near the same point leave the later letter. An
 * empty collection labels nothing.
 */
fun Collection<HeightProfilePoint>.mergeWithRoute(
    originalRoute: List<LatLng?>
) {
    val nonNullOriginal = originalRoute.filterNotNull()
    if (nonNullOriginal.size > 2) {
        nonNullOriginal
            .subList(1, nonNullOriginal.size - 1)
            .forEachIndexed { index, marker ->
                this.minByOrNull { LatLng(it.latitude, it.longitude).distanceTo(marker) }
                    ?.text = (index + 65).toChar().toString()
            }
    }
}


/**
 * Points join one path in list order: the first starts the path and each later point draws a line
 * to it. An empty list exports an empty polygon.
 */
fun List<Point>.createWkt(): String {
    val polygon = Polygon()
    var first = true
    for( point in this ) {
        if(first) {
            polygon.startPath(point)
            first = false
        } else {
            polygon.lineTo(point)
        }
    }

    return OperatorExportToWkt.local().execute(WktExportFlags.wktExportPolygon, polygon, null)
}

/**
 * Returns the geometry of the first parsed structure. If parsing yields no structures, the index
 * access throws.
 */
fun String.createGeometryFromWKT(): Geometry {
    return OperatorImportFromWkt.local().executeOGC(
        WktImportFlags.wktImportDefaults,
        this, null
    ).m_structures[0].m_geometry
}

/**
 * Builds a circle of 361 vertices for whole degrees 0 through 360, so the last vertex repeats the
 * first. distance is taken in kilometers and passed on in meters.
 */
fun Location.createPolygon(distance: Double): Polygon {
    val centerPoint = this.toPoint()
    val polygon = Polygon()
    (0..360).forEach {
        val point = SphericalUtil.computeOffset(
            centerPoint,
            distance * 1000, // to meters
            it.toDouble()
        )
        if (it == 0) polygon.startPath(point) else polygon.lineTo(point)
    }
    return polygon
}

/**
 * The Esri Point takes x then y, so longitude comes before latitude.
 */
fun Location.toPoint() = Point(this.longitude, this.latitude)

fun <T> List<T>.secondOrNull(): T? {
    return getOrNull(1)
}

/**
 * Whenever either source changes, block runs again with both current values. A source that has not
 * emitted yet is passed as null.
 */
fun <T, K, R> LiveData<T>.combineWith(
    liveData: LiveData<K>,
    block: (T?, K?) -> R?
): LiveData<R> {
    val result = MediatorLiveData<R>()
    result.addSource(this) {
        result.value = block(this.value, liveData.value)
    }
    result.addSource(liveData) {
        result.value = block(this.value, liveData.value)
    }
    return result
}

/**
 * Same rule as the two-source version: any of the three sources changing recomputes block with all
 * current values, and unset sources are null.
 */
fun <T, K, L, R> LiveData<T>.combineWith(
    liveData1: LiveData<K>,
    liveData2: LiveData<L>,
    block: (T?, K?, L?) -> R?
): LiveData<R> {
    val result = MediatorLiveData<R>()
    result.addSource(this) {
        result.value = block(this.value, liveData1.value, liveData2.value)
    }
    result.addSource(liveData1) {
        result.value = block(this.value, liveData1.value, liveData2.value)
    }
    result.addSource(liveData2) {
        result.value = block(this.value, liveData1.value, liveData2.value)
    }
    return result
}

@Deprecated(
    "Use observeOnce(LifecycleOwner, Observer) instead to increase app stability",
    ReplaceWith(
        "observeOnce(null, observer)"
    )
)
fun <T> LiveData<T>.observeOnce(observer: (T?) -> Unit) {
    observeOnce(null, observer)
}

/**
 * The observer removes itself after the first delivered value, even a null one. With an owner,
 * delivery waits until the owner is active. Without one, observeForever keeps it registered until
 * that first value arrives.
 */
fun <T> LiveData<T>.observeOnce(
    owner: LifecycleOwner?,
    observer: (T?) -> Unit
) {
    val localObserver = object : Observer<T> {
        override fun onChanged(t: T?) {
            observer(t)
            this@observeOnce.removeObserver(this)
        }
    }
    Timber.d("Observing once with lo: $localObserver")
    if (owner == null) observeForever(localObserver)
    else observe(owner, localObserver)
}

/**
 * Delivers the first non-null, non-empty list, or an empty list after 1000 ms, whichever comes
 * first. Null and empty updates are ignored. Both paths remove the observer.
 */
fun <T> LiveData<List<T>>.observeUntilNotEmpty(
    observer: (List<T>) -> Unit
) {
    // A fresh handler per call means removeCallbacksAndMessages(null) cancels only this call's
    // timeout.
    val h = Handler(Looper.getMainLooper())
    val localObserver = object : Observer<List<T>> {
        override fun onChanged(t: List<T>?) {
            if (t != null && t.isNotEmpty()) {
                observer(t)
                h.removeCallbacksAndMessages(null)
                this@observeUntilNotEmpty.removeObserver(this)
            }
        }
    }
    h.postDelayed(
        {
            Timber.d("Canceling with timeout.")
            observer(listOf())
            this@observeUntilNotEmpty.removeObserver(localObserver)
        },
        1000
    )
    Timber.d("Observing once with lo: $localObserver")
    observeForever(localObserver)
}

/**
 * Works like observeUntilNotEmpty but waits for any non-null value. On timeout with an owner, the
 * null callback is deferred until the owner is resumed. The observer itself is removed right away.
 */
fun <T> LiveData<T>.observeUntilNotNull(
    owner: LifecycleOwner?,
    observer: (T?) -> Unit
) {
    val h = Handler(Looper.getMainLooper())
    val localObserver = object : Observer<T> {
        override fun onChanged(t: T?) {
            if (t != null) {
                observer(t)
                h.removeCallbacksAndMessages(null)
                this@observeUntilNotNull.removeObserver(this)
            }
        }
    }
    h.postDelayed(
        {
            Timber.d("Canceling with timeout.")
            if (owner == null) {
                observer(null)
            } else {
                owner.lifecycleScope.launchWhenResumed {
                    observer(null)
                }
            }
            this@observeUntilNotNull.removeObserver(localObserver)
        },
        1000
    )
    if (owner != null) observe(owner, localObserver)
    else observeForever(localObserver)
}

/**
 * repeatOnLifecycle restarts collection whenever the owner reaches CREATED and cancels it when the
 * owner is destroyed. collectLatest cancels a running action once a newer value arrives.
 */
fun <T> Flow<T>.collectLatestWhileCreated(lifecycleOwner: LifecycleOwner, action: suspend (value: T) -> Unit) {
    lifecycleOwner.lifecycleScope.launch {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
            collectLatest(action)
        }
    }
}

/**
 * Edits a copy of the current value and posts an immutable copy. The action never runs when value
 * is null. value does not include lists that have been posted but not yet delivered.
 */
suspend fun <T> MutableLiveData<List<T>>.postNewList(action: suspend MutableList<T>.() -> Unit) {
    val existingList = value ?: return
    val editList = existingList.toMutableList()
    editList.action()
    postValue(editList.toImmutableList())
}

/**
 * Forwards only the first accepted value and then detaches from the source. Nulls are skipped
 * unless allowNulls is set. postValue makes delivery asynchronous.
 */
fun <T> updateOnlyOnce(data: LiveData<T>, allowNulls: Boolean = false): LiveData<T> =
    MediatorLiveData<T>().apply {
        var hasBeenUpdated = false
        addSource(data) { result ->
            if (!hasBeenUpdated && (allowNulls || result != null)) {
                hasBeenUpdated = true
                postValue(result)
                removeSource(data)
            }
        }
    }

/**
 * kotlinx coroutine cancellation uses this same exception type, so rethrowing lets cancellation
 * propagate. Any other exception is only logged.
 */
fun handleCatchException(e: Exception) {
    if (e is CancellationException) {
        throw CancellationException()
    } else {
        Timber.w(e)
    }
}

/**
 * Checks run in order: a null response, then null data, then a non-empty error list. So a response
 * that has data but also errors still throws with the first error's message.
 */
fun <T> validateResponseElseThrow(response: ApiResponse<T>?) {
    if (response == null) throw Exception("Response was null")
    else if (response.data == null) throw Exception("Downloaded data was null")
    else if (response.errors.isNotEmpty()) throw Exception(response.errors.first().message)
}

/**
 * Any exception while reading the column, such as a bad index, yields defaultValue.
 */
fun Cursor.getIntElseDefault(
    columnIndex: Int,
    defaultValue: Int = 0
) = try {
    getInt(columnIndex)
} catch (e: Exception) {
    defaultValue
}

/**
 * Same rule as getIntElseDefault: any exception yields defaultValue, which defaults to 0f.
 */
fun Cursor.getFloatElseDefault(
    columnIndex: Int,
    defaultValue: Float = 0f
) = try {
    getFloat(columnIndex)
} catch (e: Exception) {
    defaultValue
}

/**
 * ACTION_SENDTO with "mailto:" data limits handlers to email apps. EXTRA_EMAIL takes an array of
 * addresses. Returns false when no app can handle the intent.
 */
fun Context.sendEmail(
    address: String,
    subject: String?,
    body: String?
): Boolean = Intent(Intent.ACTION_SENDTO).run {
    data = Uri.parse("mailto:")
    putExtra(Intent.EXTRA_EMAIL, arrayOf(address))
    putExtra(Intent.EXTRA_SUBJECT, subject)
    putExtra(Intent.EXTRA_TEXT, body)
    startActivitySafely(this)
}

/**
 * With resolveRefs, attribute references are followed to the final value. A TypedValue can be
 * passed in to reuse it across calls.
 */
fun Context.getColorFromAttr(
    @AttrRes attrColor: Int,
    typedValue: TypedValue = TypedValue(),
    resolveRefs: Boolean = true
): Int {
    theme.resolveAttribute(attrColor, typedValue, resolveRefs)
    return typedValue.data
}

val BottomSheetBehavior<*>.isNotHidden: Boolean
    get() = state != BottomSheetBehavior.STATE_HIDDEN

val BottomSheetBehavior<*>.isHidden: Boolean
    get() = state == BottomSheetBehavior.STATE_HIDDEN

val BottomSheetBehavior<*>.isNotExpanded: Boolean
    get() = state != BottomSheetBehavior.STATE_EXPANDED

/**
 * STATE_HIDDEN requires a hideable sheet, so this enables hiding first and leaves it enabled
 * afterwards.
 */
fun BottomSheetBehavior<*>.hide() {
    if (!isHideable) isHideable = true
    state = BottomSheetBehavior.STATE_HIDDEN
}

fun BottomSheetBehavior<*>.collapse() {
    state = BottomSheetBehavior.STATE_COLLAPSED
}

fun BottomSheetBehavior<*>.expand() {
    state = BottomSheetBehavior.STATE_EXPANDED
}

fun MaterialButton.hide() {
    visibility = View.GONE
}

fun MaterialButton.show() {
    visibility = View.VISIBLE
}

/**
 * Uses the device locale's LONG date style in the default time zone, with a new formatter on every
 * call.
 */
fun Date.toLocalDate(): String {
    val dateFormat = SimpleDateFormat.getDateInstance(SimpleDateFormat.LONG)
    dateFormat.timeZone = TimeZone.getDefault()
    return dateFormat.format(this)
}

/**
 * Uses the locale's SHORT time style in the default time zone.
 */
fun Date.toLocalTime(): String {
    val dateFormat = SimpleDateFormat.getTimeInstance(SimpleDateFormat.SHORT)
    dateFormat.timeZone = TimeZone.getDefault()
    return dateFormat.format(this)
}

/**
 * With a delay of 100, values a at 0 ms, b at 10 ms and c at 20 ms play out like this: a is sent
 * at once, b starts a delayed job, c replaces b during the wait, and c is sent at about 110 ms.
 * channelFlow waits for the pending job before completing, so the last value is not lost.
 */
fun <T> Flow<T>.throttleAfterFirst(throttleDelay: Long): Flow<T> = channelFlow {
    var isFirstValue = true
    var throttleJob: Job? = null
    // Shared between the collector and the job, so the job sends whichever value is newest when
    // its delay ends.
    var latestValue: T? = null

    // The first value goes out at once, later ones at most once per throttleDelay
    collect { value ->
        latestValue = value
        if (throttleJob?.isActive != true) {
            throttleJob = launch {
                if (isFirstValue) {
                    isFirstValue = false
                } else {
                    delay(throttleDelay)
                }
                @Suppress("UNCHECKED_CAST")
                send(latestValue as T)
            }
        }
    }
}
