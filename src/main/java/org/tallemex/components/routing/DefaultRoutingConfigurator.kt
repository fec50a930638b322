/*
 * Keeps the current routing options, the last route calculation and an optional saved custom
 * route, and recalculates or persists them as the options change. Each piece of state sits in a
 * LockedValuePair, which guards the value with a mutex and mirrors it into LiveData. The UI-facing
 * properties are map or switchMap views over that LiveData. updateRoutingOptions is the central
 * entry point: under its own mutex it stores the transformed options, then chooses between a
 * profile-only update, a minor update of the saved route, a background recalculation, or an
 * auto-save. recalculateRoute calls routingComponent in a launched job, drops results whose
 * options went stale, and feeds valid results back into the calculation and, with autoSave, into
 * the repository.
 */
package org.tallemex.components.routing

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.switchMap

import com.mapbox.mapboxsdk.geometry.LatLng

import java.util.UUID

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

import net.elvifen.offline.Coroutines

import org.tallemex.combineWith
import org.tallemex.getTotalDistance
import org.tallemex.model.CalculatedRoute
import org.tallemex.model.CalculatedRoutes
import org.tallemex.model.RoutingStop
import org.tallemex.model.routing.CustomRoute
import org.tallemex.model.routing.RoutingOptions
import org.tallemex.repository.routing.CustomRouteRepository
import org.tallemex.repository.search.SearchRepository
import org.tallemex.repository.settings.SettingsRepository
import org.tallemex.util.HashUtils

import timber.log.Timber

/**
 * When autoSave is true, every successful recalculation and every profile-only change is written
 * back to the saved route through updateSavedRoute.
 */
class DefaultRoutingConfigurator(
    private val routeRepository: CustomRouteRepository,
    private val routingComponent: RoutingComponent,
    private val routeNamingStrategy: RouteNamingStrategy,
    private val settings: SettingsRepository,
    internal val search: SearchRepository,
    private val autoSave: Boolean,
) : RoutingConfigurator {

    /**
     * Holds only the most recently launched recalculation, so that recalculateRoute can cancel the
     * previous job before it starts a new one.
     */
    private var recalculationJob: Job? = null

    /**
     * Serializes updateRoutingOptions, so two concurrent transforms cannot both read the same old
     * options and overwrite each other's result.
     */
    private val mutexOptionsUpdating = Mutex()
    /**
     * Starts from the settings-based defaults during construction, so _options holds a value
     * before any update.
     */
    internal val _options = LockedValuePair<RoutingOptions>(getDefaultOptions())
    // If value is not-null, CustomRoute is saved
    internal val _savedRouteInfo = LockedValuePair<CustomRoute?>()
    /**
     * Recomputed on every emission of the saved route. centerOfRoute adds distinctUntilChanged, so
     * an equal list does not notify observers again.
     */
    private val _centerOfRoute: LiveData<List<LatLng>?> =
        Transformations.map(_savedRouteInfo.lv, DefaultRoutingConfiguratorSpecialInlinedMapClosure())

    /**
     * Pairs the routes with the options that produced them. Comparing these options against
     * _options shows whether the shown routes still match the current input.
     */
    internal val _calculationResult = LockedValuePair<CalculationResult?>()
    /**
     * Both are written with postValue, because recalculations and loads run off the main thread.
     */
    private val _isLoading = MutableLiveData(false)
    private val _error = MutableLiveData<RoutingError?>()

    /**
     * Three states: true after unlinking a saved route, false after any options update, and null
     * after a failed load. needsSavingLogicState returns false while it is null.
     */
    internal val _isLastActionDeletion = LockedValuePair<Boolean?>(null)
    override fun getIsLastActionDeletion() = _isLastActionDeletion.lv

    override val centerOfRoute
        get() = _centerOfRoute.distinctUntilChanged()

    override val savedRouteInfo
        get() = _savedRouteInfo.lv

    /**
     * The copy and the read happen under two separate locks. If no route is saved, the copy yields
     * null, null is written back, and nothing is persisted.
     */
    override suspend fun setSavedRouteName(name: String) {
        withContext(Dispatchers.Default) {
            _savedRouteInfo.setData(_savedRouteInfo.getData()?.copy(name = name))
            val newRouteInfo = _savedRouteInfo.getData() ?: return@withContext
            routeRepository.saveCustomRouteAndSync(newRouteInfo)
        }
    }

    /**
     * Runs the passed save block on the Default dispatcher and returns its SaveRouteResult.
     */
    override suspend fun saveRoute(name: String?, overwriteExisting: Boolean): SaveRouteResult =
        withContext(
            Dispatchers.Default,
            DefaultRoutingConfiguratorSaveRouteClosure2(name, overwriteExisting, this),
        )

    /**
     * Only the repository entry is marked as deleted. _savedRouteInfo keeps its value, and the
     * deletion flag records the action.
     */
    override suspend fun unlinkSavedRouteAndMarkAsDeletedLocally() {
        return withContext(Dispatchers.Default) {
            val routeToDelete: String? = _savedRouteInfo.getData()?.uuid ?: return@withContext
            routeRepository.markDeletedLocally(routeToDelete ?: return@withContext)
            _isLastActionDeletion.setData(true)
        }
    }

    /**
     * The repository may download the route. A miss posts SavedRouteNotFoundError, while a hit is
     * applied on Main.immediate.
     */
    override suspend fun loadSavedRoute(routeId: String) {
        withContext(Dispatchers.Default) {
            val route = routeRepository.getCustomRouteElseDownload(routeId)
            if (route == null) {
                Timber.w("Could not find custom route with id $routeId")
                _error.postValue(SavedRouteNotFoundError)
                _isLastActionDeletion.setData(null)
            } else {
                // Applies the loaded route on the main thread
                withContext(
                    Dispatchers.Main.immediate,
                    DefaultRoutingConfiguratorLoadSavedRouteClosure2x1(this@DefaultRoutingConfigurator, route),
                )
            }
        }
    }

    /**
     * The options field records the input used for the calculation. Later comparisons rely on it
     * when deciding whether to recalculate or save.
     */
    data class CalculationResult(
        val options: RoutingOptions,
        val result: CalculatedRoutes,
    )

    /**
     * Calculates every profile for the current options, then puts the stored path in place of the
     * result whose profile matches the saved route. Example: results [A, B, C] with the saved
     * profile equal to B's profile replace index 1 with the stored path. If no profile matches,
     * ProfilesDidNotLoad is posted.
     */
    internal suspend fun getMissingProfiles(route: CustomRoute) {
        _isLoading.postValue(true)
        val options = _options.getData() ?: return
        val pathsResult = routingComponent.getRoutes(options, options.bikeSharingConfiguration)
        val newList = pathsResult.toMutableList()
        val eitherFoundProfileIndex = newList.indexOfFirst { it.profile == route.options.profile }
        if (eitherFoundProfileIndex != -1) {
            val currentPath = route.route ?: return
            newList[eitherFoundProfileIndex] = currentPath
            val updatedList = CalculatedRoutes(newList)
            val calc = CalculationResult(
                options = route.options,
                result = updatedList,
            )
            _calculationResult.setData(calc)
        } else {
            _error.postValue(ProfilesDidNotLoad)
        }
        _isLoading.postValue(false)
    }

    /**
     * Re-subscribes whenever the saved route changes. With no saved route it always answers true.
     * Otherwise it combines the calculation-versus-saved-route match with the repository's live
     * flow for that route's uuid.
     */
    override fun needsSavingUiState(): LiveData<Boolean> = _savedRouteInfo.lv.switchMap { currentRoute ->
        if (currentRoute == null) return@switchMap MutableLiveData(true)
        val savedRouteAndCurrentCalculationMatch: LiveData<Boolean> = Transformations.map(
            _calculationResult.lv,
            DefaultRoutingConfiguratorNeedsSavingUiStateLambdaInlinedMapClosure7x1(this@DefaultRoutingConfigurator, currentRoute),
        )
        val savedCustomRouteFlow = routeRepository.getCustomRouteFlow(currentRoute.uuid)
        val needsSavingAnswer = savedRouteAndCurrentCalculationMatch.combineWith(
            DefaultRoutingConfiguratorNeedsSavingUiStateLambdaInlinedMapClosure7x2(savedCustomRouteFlow).asLiveData(),
            DefaultRoutingConfiguratorNeedsSavingUiStateClosure1x3,
        )
        return@switchMap needsSavingAnswer
    }

    // Returns the default when no route is saved, otherwise whether the current calculation
    // differs from the saved route or the saved route is no longer stored
    override suspend fun needsSavingLogicState(ifSavedCustomRouteNullDefaultTo: Boolean): Boolean {
        // A failed load leaves the flag null, and this check then reports false before any saved
        // route is examined.
        _isLastActionDeletion.getData() ?: return false
        val savedRouteOptions = _savedRouteInfo.getData()?.options ?: return ifSavedCustomRouteNullDefaultTo
        val currentRouteOptions = _calculationResult.getData()?.options
        val calculationDiffers = currentRouteOptions == null ||
            isRecalculationRequired(savedRouteOptions, currentRouteOptions) ||
            !savedCalculationResultMatchesCurrentCalculationResult()
        val savedRouteMissing =
            routeRepository.getCustomRouteNotMarkedAsDeleted(_savedRouteInfo.getData()?.uuid ?: "") == null
        return calculationDiffers || savedRouteMissing
    }

    override val displayName: LiveData<String?>
        get() = Transformations.map(_savedRouteInfo.lv, DefaultRoutingConfiguratorGetDisplayNameInlinedMapClosure())

    override val routingOptions
        get() = _options.lv

    /**
     * Reads without the lock and falls back to fresh defaults if no options are stored.
     */
    override val routingOptionsSync: RoutingOptions
        get() = _options.dataSync ?: getDefaultOptions()

    override suspend fun updateRoutingOptions(
        transform: suspend (RoutingOptions) -> RoutingOptions,
    ) {
        mutexOptionsUpdating.withLock {
            // Any options change counts as a new action, so the deletion flag is cleared here.
            _isLastActionDeletion.setData(false)
            val currentOptions = _options.getData() ?: getDefaultOptions()

            val newOptions = transform(currentOptions)
            Timber.d("Old options: $currentOptions")
            Timber.d("New options: $newOptions")

            // Stored before the branch below, because recalculateRoute and
            // updateSavedRouteWithMinorChanges read _options, not the local values.
            _options.setData(newOptions)

            // Must be checked before isRecalculationRequired, since the fingerprint includes the
            // profile and would otherwise force a recalculation for a profile switch. The existing
            // calculation is kept, and only its recorded profile is updated.
            if (isProfileChangeExclusively(currentOptions, newOptions)) {
                // Same as old, so only profile changed --> no need for recalculation
                Timber.d("Only the preferred route changed, will not recalculate.")
                val calculation = _calculationResult.getData()
                _calculationResult.setData(
                    calculation?.copy(
                        options = calculation.options.copy(profile = newOptions.profile)
                    ),
                )
                if (autoSave) {
                    updateSavedRoute()
                }
                return@withLock
            } else {
                // Computed from the old and new options before the saved route is touched.
                val needsRecalculation = isRecalculationRequired(currentOptions, newOptions)
                updateSavedRouteWithMinorChanges()

                if (needsRecalculation) {
                    Timber.d("Recalculation is required.")
                    recalculateRoute()
                } else if (!autoSave) {
                    Timber.d("Recalculation is not required.")
                } else {
                    Timber.d("Recalculation is not required, but changes will be auto-saved.")
                    // Only update saved route, if no recalculation is needed
                    updateSavedRoute()
                }
            }
            // Runs only when the stops list changed. The launched block receives the new options
            // and is not awaited, so this method returns before it finishes.
            if (currentOptions.stops != newOptions.stops) {
                Coroutines.launch(
                    DefaultRoutingConfiguratorUpdateRoutingOptionsClosure2x1(newOptions, this@DefaultRoutingConfigurator),
                )
            }
        }
    }

    /**
     * Example: old and new differ only in profile, so overwriting the old profile with the new one
     * makes them equal and the result is true. Identical options also return true, so an unchanged
     * update takes the profile-only path.
     */
    private fun isProfileChangeExclusively(
        oldOptions: RoutingOptions,
        newOptions: RoutingOptions,
    ): Boolean {
        val neutralOldOptions = oldOptions.copy(profile = newOptions.profile)
        if (neutralOldOptions == newOptions) {
            return true
        }
        return false
    }

    /**
     * Runs the search block for the stop on the IO dispatcher.
     */
    internal suspend fun searchForPoint(stop: RoutingStop) {
        withContext(Dispatchers.IO, DefaultRoutingConfiguratorSearchForPointClosure2(stop, this))
    }

    override val variants: LiveData<List<CalculatedRoute>>
        get() = Transformations.map(_calculationResult.lv, DefaultRoutingConfiguratorGetVariantsInlinedMapClosure())

    /**
     * The profile is made distinct, so the inner mapping is rebuilt only when the selected profile
     * changes. Each new calculation is then mapped using that profile.
     */
    override val selectedVariant: LiveData<CalculatedRoute?>
        get() {
            val selectedVariantProfile: LiveData<String?> =
                Transformations.map(_options.lv, DefaultRoutingConfiguratorGetSelectedVariantInlinedMapClosure())
            return selectedVariantProfile.distinctUntilChanged().switchMap { profile ->
                Transformations.map(
                    _calculationResult.lv,
                    DefaultRoutingConfiguratorGetSelectedVariantLambdaInlinedMapClosure14x1(this@DefaultRoutingConfigurator, profile),
                )
            }
        }

    /**
     * Unlocked reads. With no calculation the right-hand side is null, so the result is false.
     */
    override val isCalculatedRouteUpToDate: Boolean
        get() {
            val routingOptions = _options.dataSync ?: return false
            val currentSHA = getFingerprint(routingOptions)
            val lastCalculationSHA = _calculationResult.dataSync?.options?.let { getFingerprint(it) }
            return currentSHA == lastCalculationSHA
        }

    /**
     * Falls back to the first route when none has the selected profile, and gives null when there
     * is no calculation.
     */
    override val selectedVariantSync: CalculatedRoute?
        get() = _calculationResult.dataSync?.result?.routes
            ?.let { getRouteByProfileOrDefault(it, _options.dataSync?.profile) }

    /**
     * Skips the fingerprint comparison that updateRoutingOptions applies.
     */
    override suspend fun forceRecalculation() {
        recalculateRoute()
    }

    override val isLoading: LiveData<Boolean>
        get() = _isLoading
    override val lastError: LiveData<RoutingError?>
        get() = _error

    // A recalculation is required when the fingerprints of both options differ
    internal fun isRecalculationRequired(oldData: RoutingOptions, newData: RoutingOptions) =
        getFingerprint(oldData) != getFingerprint(newData)

    /**
     * Picks the current route with the saved route's profile, falling back to the first route, and
     * compares its binary with the saved one. When both sides are null, the result is true.
     */
    internal fun savedCalculationResultMatchesCurrentCalculationResult(): Boolean {
        val lastCalculationSHA = _savedRouteInfo.dataSync?.route?.binary
        val currentSHA = getRouteByProfileOrDefault(
            _calculationResult.dataSync?.result?.routes ?: emptyList(),
            _savedRouteInfo.dataSync?.options?.profile,
        )?.binary

        return lastCalculationSHA == currentSHA
    }

    /**
     * Stops are joined with ';', then the flags, bike-sharing fields and profile are appended with
     * no separators. A missing bike-sharing configuration adds the text "null" for each of its
     * fields. The fixed order makes equal options always give equal hashes.
     */
    private fun getFingerprint(options: RoutingOptions): String {
        val routingStopsBinary = options.stops
            .joinToString(";", transform = DefaultRoutingConfiguratorGetFingerprintClosure)

        val data =
            routingStopsBinary +
            options.hasMotor + options.avoidRails + options.avoidBumps + options.useShortcuts +
                options.bikeSharingConfiguration?.preferredPickup?.id +
                options.bikeSharingConfiguration?.usePickupStation +
                options.bikeSharingConfiguration?.preferredReturn?.id +
                options.bikeSharingConfiguration?.useReturnStation +
                options.profile

        return HashUtils.sha256(data)
    }

    /**
     * Stops start empty and bike sharing is off. The other fields come from the current settings
     * at the time of the call.
     */
    private fun getDefaultOptions(): RoutingOptions {
        val defaultPreferredProfile = settings.preferredRouteType
        return RoutingOptions(
            stops = listOf(),
            profile = defaultPreferredProfile,
            hasMotor = settings.hasMotor(),
            avoidRails = settings.isAvoidRails,
            avoidBumps = settings.isAvoidBumps,
            useShortcuts = settings.useShortcuts(),
            bikeSharingConfiguration = null,
        )
    }

    override val nameForSavedRoute: String
        get() = _savedRouteInfo.dataSync?.name?.takeUnless { it.isBlank() } ?: run {
            val stopData = _options.dataSync!!.stops
            routeNamingStrategy.getRouteNameBasedOnStops(stopData)
        }

    /**
     * Needs both a saved route and a calculation, otherwise it returns without saving. The stored
     * route is chosen by the calculation's profile. If saving changed the options, for example a
     * current-location stop was flagged, the normalized options are fed back through
     * updateRoutingOptions before the saved info is replaced.
     */
    internal suspend fun updateSavedRoute() {
        withContext(Dispatchers.Default) {
            val changedRouteInSavedRouteMode = _savedRouteInfo.getData() ?: run {
                Timber.w("The saved route can't be updated, because it does not exist.")
                return@withContext
            }
            val updatedCalculationResult = _calculationResult.getData() ?: return@withContext
            val updatedOptions = normalizeOptionsForSaving(updatedCalculationResult.options)
            Timber.d("Saving with original stops: ${updatedCalculationResult.options.stops}")
            Timber.d("And normalized stops: ${updatedOptions.stops}")
            val newSaved = changedRouteInSavedRouteMode.copy(
                options = updatedOptions,
                route = getRouteByProfileOrDefault(
                    updatedCalculationResult.result.routes,
                    updatedCalculationResult.options.profile,
                ),
            )
            routeRepository.saveCustomRouteAndSync(newSaved)

            if (updatedCalculationResult.options != updatedOptions) {
                Timber.d("Updating original options, because they were changed during saving.")
                updateRoutingOptions(DefaultRoutingConfiguratorUpdateSavedRouteClosure2x1x1x1(updatedOptions))
            }
            _savedRouteInfo.setData(newSaved)
        }
    }

    /**
     * Persists only when the saved route's options and the latest options have the same
     * fingerprint, so the stored path still matches its options.
     */
    private suspend fun updateSavedRouteWithMinorChanges() {
        val safeSavedRoute = _savedRouteInfo.getData() ?: return
        val latestOptions = _options.getData() ?: return

        if (isRecalculationRequired(safeSavedRoute.options, latestOptions)) {
            Timber.d("Not updating the saved route, because the changes would require a recalculation.")
            return
        }

        val copyWithLatest = safeSavedRoute.copy(options = latestOptions)
        routeRepository.saveCustomRouteAndSync(copyWithLatest)
        _savedRouteInfo.setData(copyWithLatest)
    }

    /**
     * Clears the current-location flag on every stop and leaves the other fields of each stop as
     * they are.
     */
    private fun normalizeOptionsForSaving(options: RoutingOptions): RoutingOptions {
        val newStops = options.stops.map { stop ->
            if (stop.isCurrentLocation) stop.copy(isCurrentLocation = false) else stop
        }
        return options.copy(stops = newStops)
    }

    /**
     * Examples: newName "  " counts as no name. oldName "Home" keeps "Home" when saving in place,
     * and asks the strategy for a name derived from "Home" when copying. A null or blank oldName
     * names the route from its stops.
     */
    internal fun getRouteName(
        newName: String?,
        oldName: String?,
        stops: List<RoutingStop>,
        isCreatingCopy: Boolean,
    ): String {
        var onlyApplyIfUserSaidSo = newName?.takeUnless { it.isBlank() }
        // If user did not specify a name
        if (onlyApplyIfUserSaidSo == null) {
            // If there is an old route name, usually use that instead of the name from the stops
            onlyApplyIfUserSaidSo =
                if (oldName != null && !oldName.isBlank()) {
                    if (isCreatingCopy) {
                        // If we create a copy but did not get a name for the copy, create one
                        routeNamingStrategy.getRouteNameBasedOnOldName(oldName)
                    } else {
                        // If we save the same route, don't change the name
                        oldName
                    }
                } else {
                    // If the old route name was null, create one by stops
                    routeNamingStrategy.getRouteNameBasedOnStops(stops)
                }
        }

        return onlyApplyIfUserSaidSo
    }

    /**
     * Returns right after launching the job. The previous job is cancelled first, but cancellation
     * is cooperative, so the check after getRoutes discards results from a cancelled job.
     */
    internal suspend fun recalculateRoute() {
        recalculationJob?.cancel()

        recalculationJob = null
        recalculationJob = Coroutines.launch {
            // A short random id used only to tie the start and end log lines of one job together.
            val jobDebugId = UUID.randomUUID().toString().substring(0, 4)
            Timber.d("JOB START $jobDebugId")
            val updatedOptions = _options.getData() ?: return@launch

            if (updatedOptions.stops.size < 2) {
                // We can't fetch the route, because the origin/destination is missing.
                Timber.i("Not fetching the route, no origin and destination")
                Timber.d("JOB ENDED err-stops $jobDebugId")
                return@launch
            }

            // A current-location stop without an up-to-date position stops the job and posts
            // CurrentLocationMissingError.
            for (stop in updatedOptions.stops) {
                if (stop.isCurrentLocation && !stop.isUpToDate) {
                    Timber.i("Can't calculate route until location is present")
                    _error.postValue(CurrentLocationMissingError)
                    Timber.d("JOB ENDED err-location $jobDebugId")
                    return@launch
                }
            }

            // Do the actual fetching
            _isLoading.postValue(true)
            val timeBefore = System.currentTimeMillis()
            // The total stop distance divided by 1000, used only for the timing average below.
            val distance = updatedOptions.stops.getTotalDistance() / 1000
            val loadingTimePerKm: Long = settings.loadingTimePerKm
            val pathsResult = routingComponent.getRoutes(updatedOptions, updatedOptions.bikeSharingConfiguration)
            _isLoading.postValue(false)

            Timber.d("JOB ACTIVE $jobDebugId: $isActive")

            // Options are read again after the slow call. If the fingerprint changed meanwhile,
            // this result is stale and is dropped.
            val updatedOptionsAfterCalc = _options.getData()
            if (isRecalculationRequired(updatedOptions, updatedOptionsAfterCalc!!) ||
                !isActive
            ) {
                // Either the options changed in the meantime, or
                // the job is not active, since it was canceled
                Timber.d("Options changed during calculation or job was canceled.")
                Timber.d("JOB ENDED err-changed $jobDebugId")
                return@launch
            }

            if (pathsResult.isEmpty()) {
                _error.postValue(NoRouteFoundError)
                Timber.d("JOB ENDED $jobDebugId")
                return@launch
            }

            // Clears any earlier error only after a non-empty, current result.
            _error.postValue(null)

            val timeAfter = System.currentTimeMillis()
            // The guard avoids dividing by zero. Example: a 2400 ms call over 12 stores 200 as
            // loadingTimePerKm.
            if (distance > 0) {
                val averageTimeSpend = (timeAfter - timeBefore) / distance

                settings.loadingTimePerKm = averageTimeSpend.toLong()
            }

            val calculation = CalculationResult(
                options = updatedOptions,
                result = CalculatedRoutes(pathsResult),
            )
            _calculationResult.setData(calculation)

            // Only update, if the option is enabled
            if (autoSave) {
                updateSavedRoute()
            }
            Timber.d("JOB ENDED $jobDebugId")
        }
    }

    // Holds a value behind a mutex and mirrors every update into a LiveData
    internal class LockedValuePair<T>(initial: T? = null) {
        private val mutex = Mutex()

        private var data: T? = initial
        private var dataLv = MutableLiveData(initial)

        val lv: LiveData<T?> get() = dataLv

        suspend fun setData(d: T?) {
            mutex.withLock {
                data = d
                dataLv.postValue(d)
            }
        }
        suspend fun getData(): T? = mutex.withLock {
            data
        }

        // Reads the value without locking
        val dataSync get() = data
    }

    /**
     * An empty list gives null. A null profile matches only routes whose profile is null,
     * otherwise the first route is used.
     */
    internal fun getRouteByProfileOrDefault(routes: List<CalculatedRoute>, profile: String?): CalculatedRoute? {
        return routes.find { it.profile == profile } ?: routes.firstOrNull()
    }

    // First non-blank of the first two, otherwise the third
    internal fun getString(first: String?, second: String?, third: String? = null): String? {
        // Examples: ("", "Bob", "x") returns "Bob", and (" ", null, "x") returns "x". The third
        // value is returned even when it is blank.
        val preferred = first?.takeIf { it.isNotBlank() }
        if (preferred != null) {
            return preferred
        }

        return second?.takeIf { it.isNotBlank() } ?: third
    }
}
