/*
 * Backs the screen for a single track, which is identified by an intent extra and shown on a map
 * with its tags, pings and charts. Repository flows and LiveData are combined into UI streams such
 * as the sorted tags, the point segments and the height and speed chart data; the chart data is
 * derived from the track points. Taps on the map select a ping, and later calls read that
 * selection to update or delete the ping point. Export results and the ping category dialog are
 * published through a channel and a mediator LiveData.
 */
package org.tallemex.ui.track

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.mapbox.geojson.Feature
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.geometry.LatLng
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import org.tallemex.R
import org.tallemex.toLocalDate
import org.tallemex.toLocalTime
import org.tallemex.components.featureflag.FeatureFlagComponent
import org.tallemex.components.format.FormattingComponent
import org.tallemex.components.gpxexport.GPX
import org.tallemex.components.gpxexport.GPXBuilder
import org.tallemex.components.premium.PremiumComponent
import org.tallemex.components.routing.FetchRouteComponent
import org.tallemex.model.CalculatedRoute
import org.tallemex.model.OngoingTrackingPoint
import org.tallemex.model.PingCategory
import org.tallemex.model.PingLayerData
import org.tallemex.model.PingSubCategory
import org.tallemex.model.TrackTag
import org.tallemex.model.TrackTagWithVisibility
import org.tallemex.model.toHeightChartDataFlow
import org.tallemex.model.toSpeedChartDataFlow
import org.tallemex.repository.map.MapStyleRepository
import org.tallemex.repository.ping.PingRepository
import org.tallemex.repository.review.ReviewRepository
import org.tallemex.repository.settings.SettingsRepository
import org.tallemex.repository.tracks.TrackRepository
import org.tallemex.ui.dialog.ping.PingCategoryItem
import org.tallemex.ui.dialog.ping.PingChooseCategoryScreen
import org.tallemex.ui.dialog.ping.PingChooseCategoryScreenDialogWrapper
import org.tallemex.ui.dialog.ping.PingSubCategoryItem
import org.tallemex.ui.dialog.ping.PingTitleItem

/**
 * Every repository query and update here is keyed by trackId, so the whole view model works on one
 * track for its lifetime.
 */
class TrackViewModel(
    intent: Intent,
    premiumComponent: PremiumComponent,
    mapStyleRepository: MapStyleRepository,
    settings: SettingsRepository,
    formattingComponent: FormattingComponent,
    private val trackRepository: TrackRepository,
    private val routeComponent: FetchRouteComponent,
    private val pingRepository: PingRepository,
    private val reviewRepository: ReviewRepository,
    private val features: FeatureFlagComponent,
) : ViewModel() {

    /**
     * When the intent has no "trackId" extra, the fixed string "null" is used as the id and passed
     * on to every repository call.
     */
    val trackId: String = intent.getStringExtra("trackId") ?: "null"
    val style = mapStyleRepository.getActiveMapStyle()
    /**
     * The setter mirrors each assignment into _showRefocusButton with postValue, so it may be
     * assigned from any thread and observers see the change asynchronously.
     */
    var didChangeMap = false
        set(value) {
            field = value
            _showRefocusButton.postValue(value)
        }
    /**
     * Seeded from didChangeMap, which is still false at this point; later values arrive only
     * through the setter above.
     */
    private val _showRefocusButton = MutableLiveData(didChangeMap)
    val showRefocusButton: LiveData<Boolean> get() = _showRefocusButton

    val track = trackRepository.getTrack(trackId)

    /**
     * Yields true only when the track is flagged as not a bike track and either the feature flag
     * shows the tag for all tracks or at least one tag is a server tag. A null track or null
     * details yield false.
     */
    val showNotABikeIcon = track.map { trackWithDetails ->
        if (trackWithDetails?.track?.isNotABikeTrack == true) {
            if (!features.showNotABikeTagForAllTracks()) {
                trackWithDetails.tags.any { it.isServerTag }
            } else {
                true
            }
        } else {
            false
        }
    }
    val isPremium = premiumComponent.hasPremiumAccessAtLocation

    /**
     * Emits again whenever the tags, the premium state or the track changes, because combine
     * re-runs on any of its three inputs; the mapping runs on the Default dispatcher.
     */
    val sortedTags: Flow<Triple<List<TrackTagWithVisibility>, Boolean, String?>> =
        TrackViewModelSpecialInlinedMapClosure2(
            combine(
                trackRepository.getAllTags(trackId),
                isPremium.asFlow(),
                track.asFlow(),
                TrackViewModelSortedTagsClosure()
            )
        ).flowOn(Dispatchers.Default)

    /**
     * Collected in viewModelScope, so this stays live while observed and ends when the view model
     * is cleared; handlePingClick reads its current value.
     */
    val pingLayerWrapper: LiveData<List<PingLayerData>> =
        pingRepository
            .getPingLayerDataForTrackAsFlow(trackId)
            .asLiveData(viewModelScope.coroutineContext)
    val hasPings: LiveData<Boolean> =
        Transformations.map(pingLayerWrapper, TrackViewModelSpecialInlinedMapClosure3())

    /**
     * The ping the user last tapped; it is set by handlePingClick and read by the ping update and
     * delete actions below.
     */
    private val _selectedPing = MutableLiveData(null as PingLayerData?)
    val selectedPing: LiveData<PingLayerData?> get() = _selectedPing
    /**
     * A category or subcategory the user picked in the dialog. When it is null, the dialog falls
     * back to the category or subcategory stored on the ping point.
     */
    private val selectedPingCategory = MutableLiveData(null as PingCategory?)
    private val selectedPingSubCategory = MutableLiveData(null as PingSubCategory?)

    private val _selectedHeightPoint = MutableLiveData<LatLng?>()
    val selectedHeightPoint: LiveData<LatLng?> = _selectedHeightPoint

    val points: LiveData<List<List<OngoingTrackingPoint>>> =
        TrackViewModelSpecialInlinedMapClosure4(track.asFlow())
            .flowOn(Dispatchers.Default)
            .asLiveData(viewModelScope.coroutineContext)

    /**
     * A single list of points built from the segments in points; it feeds both chart flows below.
     */
    private val flattenPoints: Flow<List<OngoingTrackingPoint>> =
        Transformations.map(points, TrackViewModelSpecialInlinedMapClosure5()).asFlow()

    val heightProfileData = flattenPoints.toHeightChartDataFlow(formattingComponent)

    val speedChartData = flattenPoints.toSpeedChartDataFlow(settings)

    /**
     * A default Channel has no buffer, so send suspends until a collector of exportUri takes the
     * value. receiveAsFlow hands each Uri to one collector only.
     */
    private val exportChannel = Channel<Uri?>()

    val exportUri = exportChannel.receiveAsFlow()

    fun updateReviewConditionInCache(conditionIsMet: Boolean) {
        reviewRepository.updateReviewConditionInCache(conditionIsMet)
    }

    /**
     * Returns the launched Job; the rename runs in viewModelScope and is cancelled if the view
     * model is cleared first.
     */
    fun setName(name: String) = viewModelScope.launch {
        trackRepository.renameTrack(trackId, name)
    }

    suspend fun getCalculatedRoute(): CalculatedRoute? {
        return routeComponent.getRouteByTrack(trackId)
    }

    /**
     * The tag's trackId is overwritten with this screen's id, so callers may pass a tag built for
     * any track; unsetTrackTag does the same.
     */
    fun setTrackTag(newTag: TrackTag) {
        trackRepository.addNewTrackTag(newTag.copy(trackId = trackId))
    }

    fun requestTrackPlausibilization() = trackRepository.requestTrackPlausibilization(trackId)

    fun setSelectedPingCategory(pingCategory: PingCategory?) {
        selectedPingCategory.postValue(pingCategory)
    }

    fun setSelectedPingSubCategory(pingSubCategory: PingSubCategory?) {
        selectedPingSubCategory.postValue(pingSubCategory)
    }

    fun startPingPointSync() {
        pingRepository.startPingSync()
    }

    fun setSelectedHeightPoint(lat: LatLng?) {
        _selectedHeightPoint.postValue(lat)
    }

    /**
     * Selects the ping whose stored lat/lon is closest to the tapped feature's point. It returns
     * false when there is no feature, pings have not loaded yet, or the list is empty (minByOrNull
     * gives null). Because the selection is set with postValue, selectedPing.value may still hold
     * the old ping right after this returns.
     */
    fun handlePingClick(feature: Feature?): Boolean {
        if (feature == null) return false
        val centerPoint = feature.geometry() as Point
        val pingLayerWrapper = pingLayerWrapper.value ?: return false
        val clickedPing = pingLayerWrapper.minByOrNull { pingLayerDataWrapper ->
            LatLng(
                pingLayerDataWrapper.pingPoint.lat.toDouble(),
                pingLayerDataWrapper.pingPoint.lon.toDouble()
            ).distanceTo(
                LatLng(
                    centerPoint.latitude(),
                    centerPoint.longitude()
                )
            )
        } ?: return false
        _selectedPing.postValue(clickedPing)
        return true
    }

    fun unsetTrackTag(tag: TrackTag) {
        trackRepository.deleteTrackTag(tag.copy(trackId = trackId))
    }

    /**
     * Does nothing unless both a ping and a category are selected. These are LiveData values, so a
     * value posted moments earlier may not be visible yet.
     */
    fun setSelectedPingPointCategoryToPingPoint() = viewModelScope.launch {
        val pingLayerData = selectedPing.value ?: return@launch
        val categoryId = selectedPingCategory.value?.id ?: return@launch
        pingRepository.updatePingPointCategory(
            pingPointUuid = pingLayerData.pingPoint.uuid,
            pingCategoryId = categoryId,
        )
    }

    /**
     * Unlike the category update, a missing subcategory selection is still sent, as a null id.
     */
    fun setSelectedPingPointSubCategoryToPingPoint() = viewModelScope.launch {
        val pingLayerData = selectedPing.value ?: return@launch
        pingRepository.updatePingPointSubCategory(
            pingPointUuid = pingLayerData.pingPoint.uuid,
            pingSubCategoryId = selectedPingSubCategory.value?.id,
        )
    }

    /**
     * Only marks the selected ping point as deleted locally; nothing happens when no ping is
     * selected.
     */
    fun deleteSelectedPingPoint() = viewModelScope.launch {
        val pingLayerData = selectedPing.value ?: return@launch
        pingRepository.setPingPointDeletedLocally(pingLayerData.pingPoint.uuid)
    }

    /**
     * Each call builds a new mediator with its own category LiveData. distinctUntilChanged passes
     * a screen on only when it differs by equals from the previous one, so rebuilding identical
     * screens does not redraw the dialog.
     */
    fun getNewPingChooseCategoryScreen() = Transformations
        .distinctUntilChanged(
            ChoosePingCategoryScreen(
                pingCategories = pingRepository
                    .getAllPingCategoriesAsFlow()
                    .asLiveData(viewModelScope.coroutineContext),
                selectedPingPointLayerData = selectedPing,
                selectedPingCategory = selectedPingCategory,
                selectedPingSubCategory = selectedPingSubCategory,
                scope = viewModelScope
            )
        )

    /**
     * Uses the id passed in, not this view model's trackId.
     */
    fun setTrackDeletedLocally(trackId: String) = viewModelScope.launch {
        trackRepository.setTrackDeletedLocally(trackId)
    }

    /**
     * Flips the current favourite flag, and skips the update if the track has not loaded yet.
     */
    fun favourTrackAction() = viewModelScope.launch {
        val currentTrack = track.value?.track ?: return@launch
        trackRepository.setFavorite(trackId, !currentTrack.isFavourite)
    }


    private var exportJob: Job? = null

    /**
     * Sends a Uri of an exported GPX file to the exportChannel. This is to be picked up by
     * an appropriate activity or fragment for handling.
     * Only proceeds if another coroutine is not already processing the job,
     * this is to avoid duplicate actions.
     */
    fun exportGPX(context: Context) {
        // An active job also covers the time spent waiting in exportChannel.send for a collector,
        // so repeated taps are ignored until the Uri is delivered and the delay ends.
        if (exportJob?.isActive == true) return

        exportJob = viewModelScope.launch {
            // Export needs both points and segments of the loaded track; if either is missing,
            // nothing is sent.
            val trackPoints = track.value?.points ?: return@launch
            val trackSegments = track.value?.segments ?: return@launch
            val gpxBuilder = GPXBuilder()

            // The application context is passed so that the file creation does not keep a
            // reference to the calling activity.
            val gpxUri = gpxBuilder.createFileAndGetUri(
                context = context.applicationContext,
                gpx = GPX(points = trackPoints, segments = trackSegments)
            )
            exportChannel.send(gpxUri)

            // Keeps the job active a little longer so that quick repeated calls are ignored
            delay(500)
        }
    }

    /**
     * Rebuilds the ping category dialog contents whenever any of the four sources changes.
     * MediatorLiveData only observes its sources while it has active observers, so no builds run
     * while the dialog is unobserved.
     */
    class ChoosePingCategoryScreen(
        private val pingCategories: LiveData<List<PingCategory>>,
        private val selectedPingPointLayerData: LiveData<PingLayerData?>,
        private val selectedPingCategory: LiveData<PingCategory?>,
        private val selectedPingSubCategory: LiveData<PingSubCategory?>,
        private val scope: CoroutineScope,
    ) : MediatorLiveData<PingChooseCategoryScreenDialogWrapper>() {
        /** One build at a time, in the order asked for: the last screen posted is the one of the newest sources. */
        @OptIn(ExperimentalCoroutinesApi::class)
        private val inTurn = Dispatchers.Default.limitedParallelism(1)

        init {
            addSource(pingCategories) { buildScreen() }
            addSource(selectedPingPointLayerData) { buildScreen() }
            addSource(selectedPingCategory) { buildScreen() }
            addSource(selectedPingSubCategory) { buildScreen() }
        }

        /**
         * Runs off the main thread, which is why the result is published with postValue.
         */
        private fun buildScreen() = scope.launch(inTurn) {
            // Builds nothing until the categories have loaded and a ping is selected.
            val availablePingCategories = pingCategories.value ?: return@launch
            val selectedPingPoint = selectedPingPointLayerData.value ?: return@launch
            // An explicit user choice wins; otherwise the category whose id matches the ping
            // point's stored categoryId is used, or null if none matches.
            val selectedPingCategoryOrPingPointCategory =
                selectedPingCategory.value ?: availablePingCategories.find { category ->
                    category.id == selectedPingPoint.pingPoint.categoryId
                }
            // The subcategory fallback is searched only within the resolved category, so if no
            // category resolves, the subcategory is null unless one was chosen explicitly.
            val selectedPingSubCategoryOrPingPointCategory =
                selectedPingSubCategory.value ?: selectedPingCategoryOrPingPointCategory
                    ?.subcategories
                    ?.find { subCategory ->
                        subCategory.id == selectedPingPoint.pingPoint.subcategoryId
                    }
            val isCurrentPingCategorySelected = selectedPingCategoryOrPingPointCategory != null
            // Shows "save" once either a category or a subcategory is resolved, and "choose"
            // otherwise.
            val actionButtonLabel = if (selectedPingCategoryOrPingPointCategory != null ||
                selectedPingSubCategoryOrPingPointCategory != null
            ) {
                R.string.all_save
            } else {
                R.string.all_choose
            }
            // The title numbers pings from one: positionOnRoute 2 gives "Ping 3", and a null
            // position gives "Ping 1".
            val items: MutableList<PingChooseCategoryScreen> = mutableListOf(
                PingTitleItem(
                    "Ping ${(selectedPingPoint.positionOnRoute ?: 0) + 1}, " +
                        "${selectedPingPoint.pingPoint.pingTime.toLocalTime()}, " +
                        selectedPingPoint.pingPoint.pingTime.toLocalDate()
                )
            )
            // For categories A, B and C with B resolved, the list is: title, A with a separator, B
            // selected without a separator, B's subcategories, then C without a separator because
            // it is the last one.
            availablePingCategories.forEachIndexed { index, pingCategory ->
                if (pingCategory.id == selectedPingCategoryOrPingPointCategory?.id) {
                    items.add(
                        PingCategoryItem(
                            pingCategory,
                            selected = true,
                            showSeparator = false
                        )
                    )
                    // Only the resolved category lists its subcategories, and at most the one
                    // matching the resolved subcategory id is marked selected.
                    pingCategory.subcategories.forEach { pingPointSubCategory ->
                        items.add(
                            PingSubCategoryItem(
                                pingPointSubCategory,
                                selected = pingPointSubCategory.id ==
                                    selectedPingSubCategoryOrPingPointCategory?.id
                            )
                        )
                    }
                } else {
                    items.add(
                        PingCategoryItem(
                            pingCategory,
                            selected = false,
                            showSeparator = index != availablePingCategories.lastIndex
                        )
                    )
                }
            }


            postValue(
                PingChooseCategoryScreenDialogWrapper(
                    items,
                    isCurrentPingCategorySelected,
                    actionButtonLabel
                )
            )
        }
    }
}
