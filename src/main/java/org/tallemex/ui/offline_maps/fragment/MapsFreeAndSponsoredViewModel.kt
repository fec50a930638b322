/*
 * Builds the offline-maps screen list and passes the screen's download, cancel, delete and rename
 * actions on to the download repository and download manager. Three LiveData sources feed
 * MapsFreeAndSponsoredScreenBuilder: premium access, owned merged areas and free merged areas. Any
 * change to one of them rebuilds the whole item list on a one-at-a-time IO dispatcher and posts
 * it. The result is exposed as screen, which drops consecutive lists that are equal.
 */
package org.tallemex.ui.offline_maps.fragment

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.launch
import org.tallemex.R
import org.tallemex.components.analytics.AnalyticsComponent
import org.tallemex.components.analytics.AnalyticsEvent
import org.tallemex.components.analytics.AnalyticsEvents
import org.tallemex.components.format.FormattingComponent
import org.tallemex.components.location.LocationCache
import org.tallemex.components.offline.MapDownloadConditions
import org.tallemex.components.offline.MapDownloadManager
import org.tallemex.components.premium.PremiumComponent
import org.tallemex.mapbox.toLatLng
import org.tallemex.model.DownloadedArea
import org.tallemex.model.MergedAreaInfo
import org.tallemex.repository.offline.DownloadedAreaRepository
import org.tallemex.repository.offline.FreeAreaRepository
import org.tallemex.repository.settings.SettingsRepository
import org.tallemex.ui.main.fragments.DownloadPolicyOption

class MapsFreeAndSponsoredViewModel(
    premiumComponent: PremiumComponent,
    locationCache: LocationCache,
    val formattingComponent: FormattingComponent,
    val downloadConditions: MapDownloadConditions,
    val analyticsComponent: AnalyticsComponent,
    private val downloadRepo: DownloadedAreaRepository,
    private val freeAreaRepository: FreeAreaRepository,
    private val downloadManager: MapDownloadManager,
    private val settings: SettingsRepository,
) : ViewModel() {
    /**
     * distinctUntilChanged compares each posted list with the previous one by equals, so a rebuild
     * that yields the same items does not notify observers again.
     */
    val screen = Transformations.distinctUntilChanged(
        MapsFreeAndSponsoredScreenBuilder(
            viewModelScope,
            locationCache,
            premiumComponent.hasFullPremiumAccess,
            downloadRepo.getAllMergedAreas(),
            downloadRepo.getAllMergedFreeAreas()
        )
    )

    /**
     * queueDownload is not called here; it is wrapped as the done callback handed with the area to
     * the repository insert, and force is forwarded unchanged.
     */
    fun createAreaAndEnqueue(item: DownloadedArea, force: Boolean) = createDownloadableArea(item) {
        downloadManager.queueDownload(item.id, force)
    }

    /**
     * The manager's work for the id is cancelled before the repository entry with the same id is
     * deleted.
     */
    suspend fun cancelDownload(item: MergedAreaInfo) {
        downloadManager.cancel(item.id)
        downloadRepo.delete(item.id)
    }

    fun deleteItem(item: MergedAreaInfo) = downloadRepo.delete(item.id)

    fun renameItem(item: MergedAreaInfo, newName: String) = downloadRepo.rename(item.id, newName)

    fun trackEvent(event: AnalyticsEvent) = analyticsComponent.trackEvent(event)

    /**
     * True only for the WIFI policy; every other DownloadPolicyOption gives false.
     */
    fun downloadOnWifiOnly() = settings.downloadPolicy == DownloadPolicyOption.WIFI

    private fun createDownloadableArea(area: DownloadedArea, done: () -> Unit) =
        downloadRepo.insert(area, MapsFreeAndSponsoredViewModelCreateDownloadableAreaClosure(done))

    suspend fun getArea(id: String) = freeAreaRepository.getFreeAreaSync(id)

    /**
     * Runs on IO within viewModelScope, so it ends if the ViewModel is cleared; a resumed count of
     * zero tracks no event.
     */
    fun restoreMissingWorkers() {
        viewModelScope.launch(Dispatchers.IO) {
            val count = downloadManager.resumeMissing()
            if (count != 0) {
                analyticsComponent.trackEvent(AnalyticsEvents.OfflineMaps.resumeMissing(count))
            }
        }
    }

    class MapsFreeAndSponsoredScreenBuilder(
        private val scope: CoroutineScope,
        private val locationCache: LocationCache,
        private val hasPremium: LiveData<Boolean>,
        private val downloadedAreas: LiveData<List<MergedAreaInfo>>,
        private val sponsoredAreas: LiveData<List<MergedAreaInfo>>,
    ) : MediatorLiveData<List<MapsFreeAndSponsoredScreenItems>>() {
        /**
         * One update at a time, in the order asked for: each reads the sources as they are then, so the last screen
         * posted is the one of the newest sources (in parallel, one begun on older sources could be posted last).
         */
        @OptIn(ExperimentalCoroutinesApi::class)
        private val inTurn = Dispatchers.IO.limitedParallelism(1)

        /**
         * Any of the three sources rebuilds the whole list. Because update returns early while a
         * source has no value, nothing is posted until all three have emitted at least once.
         */
        init {
            addSource(downloadedAreas) { update() }
            addSource(sponsoredAreas) { update() }
            addSource(hasPremium) { update() }
        }

        private fun update() = scope.launch(inTurn) {
            val downloaded = downloadedAreas.value ?: return@launch
            val allSponsored = sponsoredAreas.value ?: return@launch
            val premium = hasPremium.value ?: return@launch
            // Areas are ordered by distance or name, then re-sorted with a descending comparator.
            // sortedWith is stable, so areas that tie under that comparator keep their distance or
            // name order.
            val areas = downloaded
                .sortedByLocationOrNameOnNull(locationCache.location)
                .sortedWith(MapsFreeAndSponsoredViewModelMapsFreeAndSponsoredScreenBuilderUpdateInvokeSuspendInlinedSortedByDescendingClosure1x1())
            val sponsored = allSponsored.sortedByLocationOrNameOnNull(locationCache.location)
            val result = arrayListOf<MapsFreeAndSponsoredScreenItems>()
            // The header appears only for users without premium access.
            if (!premium) {
                result.add(MapsFreeAndSponsoredHeader)
            }
            result.add(MapsFreeAndSponsoredSectionTitle(R.string.offline_maps_owned_title))
            // The flag is false only for the last area; with three areas, indices 0 and 1 get true
            // and index 2 gets false.
            val ownedAreas = areas.mapIndexed { idx, area ->
                MapsFreeAndSponsoredYourMapsItem(MergedAreaUiWrapper(area, idx != areas.lastIndex))
            }
            // With no owned areas, the empty-state title and description are picked by premium
            // access.
            if (areas.isEmpty()) {
                if (premium) {
                    result.add(
                        MapsFreeAndSponsoredYourMapsIsEmptyItem(
                            R.string.offline_maps_subscription_no_maps_title,
                            R.string.offline_maps_subscription_no_maps_description
                        )
                    )
                } else {
                    result.add(
                        MapsFreeAndSponsoredYourMapsIsEmptyItem(
                            R.string.offline_maps_no_maps_title,
                            R.string.offline_maps_no_maps_description
                        )
                    )
                }
            } else {
                result.addAll(ownedAreas)
            }
            // Premium users get the select button after the owned section, whether or not it is
            // empty.
            if (premium) {
                result.add(MapsFreeAndSponsoredSelectMapAreaButton)
            }
            // The title and show-free button depend on the unfiltered list, so they appear even
            // when the filter below leaves no items.
            if (sponsored.isNotEmpty()) {
                result.add(MapsFreeAndSponsoredSectionTitle(R.string.offline_maps_sponsored_title))
                // Only sponsored areas whose percentage is null are listed, and the last-item flag
                // uses the filtered list's lastIndex.
                val newlySponsored = sponsored.filter { it.percentage == null }
                result.addAll(
                    newlySponsored.mapIndexed { idx, area ->
                        MapsFreeAndSponsoredSponsoredMapsItem(MergedAreaUiWrapper(area, idx != newlySponsored.lastIndex))
                    }
                )
                result.add(MapsFreeAndSponsoredShowFreeRegionsButton)
            }
            // postValue is used because this runs off the main thread; if several values are
            // posted before the main thread handles them, observers receive only the last.
            postValue(result)
        }

        /**
         * Without a location, areas are sorted by name. Otherwise they are sorted by center
         * distance, and areas with a null center sort first because sortedBy places null keys
         * before non-null ones.
         */
        private fun List<MergedAreaInfo>.sortedByLocationOrNameOnNull(location: Location?) = when (location) {
            null -> sortedBy { it.name }
            else -> sortedBy { x -> x.center?.distanceTo(location.toLatLng()) }
        }
    }
}
