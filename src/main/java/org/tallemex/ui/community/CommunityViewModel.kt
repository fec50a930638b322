/*
 * Builds the community timeline list by merging several sources: repository events, a radius with
 * its unit system, the current location, premium access, a search term, a hidden-contents toggle
 * and external-content visibility. Each source is a LiveData added to TimelineItemsDataMediator.
 * Whenever any source emits, the mediator starts a new combination coroutine and cancels the one
 * before it. Events become plaza items: promos, providers or plain events. Setter methods either
 * write settings or post new values to the mutable sources.
 */
package org.tallemex.ui.community

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import java.util.Locale
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import org.tallemex.components.featureflag.FeatureFlagComponent
import org.tallemex.components.location.LocationLiveData
import org.tallemex.components.premium.PremiumComponent
import org.tallemex.model.ReadTimeLine
import org.tallemex.model.TimelineEventWithVisibility
import org.tallemex.model.plaza.Event
import org.tallemex.model.plaza.PlazaItem
import org.tallemex.model.plaza.PlazaItemData
import org.tallemex.model.plaza.Promo
import org.tallemex.model.plaza.Provider
import org.tallemex.repository.events.timeline.TimelineEventsRepository
import org.tallemex.repository.settings.InternalSettingsLiveData
import org.tallemex.repository.settings.InternalSettingsRepository
import org.tallemex.repository.settings.SettingsChangedLiveData
import org.tallemex.repository.settings.SettingsRepository
import org.tallemex.ui.main.fragments.UnitSystem

/**
 * All public LiveData are wired to the constructor inputs once, at construction. Later changes
 * only arrive through those sources.
 */
class CommunityViewModel(
    private val repo: TimelineEventsRepository,
    locationLiveData: LocationLiveData,
    private val internalSettingsRepository: InternalSettingsRepository,
    private val settings: SettingsRepository,
    private val features: FeatureFlagComponent,
    premiumComponent: PremiumComponent
) : ViewModel() {
    /**
     * Read by createProvider for every nested card it builds.
     */
    data class ExternalContentVisibility(val showFacebook: Boolean, val showTwitter: Boolean)
    /**
     * Pairs the radius value with a flag for whether it is expressed in metric units.
     */
    data class CommunityRadius(val radius: Int, val isMetric: Boolean)

    /**
     * distinctUntilChanged stops an internal-settings notification that leaves the radius
     * unchanged from triggering another combination.
     */
    private val _radius: LiveData<Int> = Transformations.map(
        InternalSettingsLiveData(internalSettingsRepository),
        CommunityViewModelSpecialInlinedMapClosure()
    ).distinctUntilChanged()

    /**
     * Re-reads unitSystem on every settings notification; distinctUntilChanged drops notifications
     * about unrelated settings.
     */
    private val _unit: LiveData<UnitSystem> =
        SettingsChangedLiveData(settings).map { settings.unitSystem }.distinctUntilChanged()

    /**
     * The pair is rebuilt on every settings change but passed on only when one of the two flags
     * actually differs.
     */
    private val _externalContent: LiveData<ExternalContentVisibility> =
        SettingsChangedLiveData(settings).map {
            ExternalContentVisibility(
                settings.showFacebookExternalContent,
                settings.showTwitterExternalContent
            )
        }.distinctUntilChanged()

    /**
     * Flow combine emits nothing until both the unit and the radius flows have produced at least
     * one value. After that, it emits on every change of either.
     */
    val radius: LiveData<CommunityRadius> = _unit.asFlow()
        .combine(_radius.asFlow(), CommunityViewModelRadiusClosure())
        .asLiveData()

    /**
     * Starts empty; setSearchTerm always stores the term lowercased.
     */
    private val _searchTerm = MutableLiveData("")
    private val _showHiddenContents = MutableLiveData(false)
    private val hasFullPremiumAccess = premiumComponent.hasFullPremiumAccess
    /**
     * Locations closer than 3000 meters to the last one passed are filtered out, so small moves do
     * not rebuild the list.
     */
    private val currentLocation = locationLiveData.asFlow().minDisplacement(3000).asLiveData()
    private val _timelineEventWithVisibility = repo.getTimelineEvents().distinctUntilChanged()

    /**
     * A recomputed list equal to the previous one is dropped before it reaches observers.
     */
    val timelineItemsDataMediator: LiveData<List<PlazaItem>> =
        TimelineItemsDataMediator(
            _timelineEventWithVisibility,
            radius,
            currentLocation,
            hasFullPremiumAccess,
            _searchTerm,
            _showHiddenContents,
            _externalContent,
            viewModelScope
        ).asFlow()
            .onStart(CommunityViewModelTimelineItemsDataMediatorClosure())
            .distinctUntilChanged()
            .asLiveData()

    fun setRadius(radius: Int) {
        internalSettingsRepository.communityRadius = radius
    }

    /**
     * Locale.ROOT keeps lowercasing independent of the device language. For example, a Turkish
     * locale would turn "I" into a dotless "ı". postValue may be called from any thread.
     */
    fun setSearchTerm(query: String) {
        _searchTerm.postValue(query.lowercase(Locale.ROOT))
    }

    /**
     * postValue hands the value to the main thread later, so several quick calls can collapse into
     * only the last value.
     */
    fun setShowHiddenContents(show: Boolean) {
        _showHiddenContents.postValue(show)
    }

    /**
     * The repository takes visibility first and the group id second, the reverse of this method's
     * parameter order.
     */
    fun updateVisibility(hideable_group_id: String, visibility: Boolean) {
        repo.updateVisibility(visibility, hideable_group_id)
    }

    /**
     * Returns the Job so a caller can join it. Because it runs in viewModelScope, it is cancelled
     * when the ViewModel is cleared.
     */
    fun setToOld(readTimeLine: ReadTimeLine): Job =
        viewModelScope.launch {
            repo.addReadTimeLine(readTimeLine)
        }

    fun requestTimelineUpdate() {
        repo.requestUpdate()
    }

    // Filters the location flow by a minimum displacement, remembering the last location in a shared reference.
    private fun Flow<Location>.minDisplacement(distanceInMeters: Int): Flow<Location> {
        // The reference is created outside the flow builder. Every collection of the returned flow
        // therefore shares it, and a restarted collection still remembers the last location
        // passed.
        val ref = AtomicReference<Location?>()
        return flow(CommunityViewModelMinDisplacementInlinedTransformClosure(this, ref, distanceInMeters))
    }

    fun setFacebookEnabled(enabled: Boolean) {
        settings.showFacebookExternalContent = enabled
    }

    fun setTwitterEnabled(enabled: Boolean) {
        settings.showTwitterExternalContent = enabled
    }

    /**
     * Recombines all sources whenever any one of them emits, reading each source's current value
     * rather than the emitted one.
     */
    inner class TimelineItemsDataMediator(
        val timelineEvents: LiveData<List<TimelineEventWithVisibility>>,
        val radius: LiveData<CommunityRadius>,
        val location: LiveData<Location>,
        private val premium: LiveData<Boolean>,
        val searchTerm: LiveData<String>,
        val showHiddenContents: LiveData<Boolean>,
        private val externalContent: LiveData<ExternalContentVisibility>,
        private val scope: CoroutineScope
    ) :
        MediatorLiveData<List<PlazaItem>>() {
        /**
         * One combination at a time, in the order asked for, and a new one cancels the one before it: each reads the
         * sources as they are then, so the last list posted is the one of the newest sources. (An older one, resumed
         * after the search that suspends it once per item, could otherwise be posted after a newer one.)
         */
        @OptIn(ExperimentalCoroutinesApi::class)
        private val inTurn = Dispatchers.Default.limitedParallelism(1)
        /**
         * The most recently launched combination; combine replaces it each time.
         */
        private var combination: Job? = null

        init {
            // When the mediator becomes active, each source that already holds a value delivers
            // it. combine can therefore run several times in a row, each call cancelling the
            // previous one.
            addSources(timelineEvents, radius, location, premium, searchTerm, showHiddenContents, externalContent)
        }

        private fun addSources(vararg sources: LiveData<*>) {
            sources.forEach {
                addSource(it) {
                    combine()
                }
            }
        }

        internal fun combine(): Job {
            // cancel only requests cancellation. The old job stops at its next suspension point,
            // and inTurn keeps it from running alongside the new one.
            combination?.cancel()
            // Launching in the given scope ties every combination to that scope's lifetime.
            return scope.launch(inTurn, block = CommunityViewModelTimelineItemsDataMediatorCombineClosure(this))
                .also { combination = it }
        }

        /**
         * Builds the shared PlazaItemData first, then chooses the subtype. It returns null when
         * the chosen subtype cannot be built.
         */
        internal fun TimelineEventWithVisibility.toPlazaItem(): PlazaItem? =
            PlazaItemData(
                eventWithChildren.event.id,
                isHidden = isHidden,
                isNew = isNew,
                shareText = eventWithChildren.event.share_text,
                shareSubject = eventWithChildren.event.share_subject,
                lastUpdate = eventWithChildren.event.updated_at,
                showVisibilityToggle = eventWithChildren.event.is_hideable_without_subscription ||
                        premium.value == true,
                hideableGroupId = eventWithChildren.event.hideable_group_id
            ).let {
                // The type is matched case-insensitively, so "Promo" and "PROMO" both create a
                // promo. Any other type, including an unknown one, becomes an Event.
                when (eventWithChildren.event.type.lowercase(Locale.ROOT)) {
                    "promo" -> createPromo(
                        item = this,
                        data = it
                    )
                    "group" -> createProvider(
                        item = this,
                        data = it
                    )
                    else -> Event(it, eventWithChildren.event)
                }
            }

        private fun createProvider(item: TimelineEventWithVisibility, data: PlazaItemData): Provider? {
            val children = item.eventWithChildren.children
            return when {
                // A group with a null or empty children list yields null instead of an empty
                // Provider.
                children.isNullOrEmpty() -> null
                else -> Provider(data, item.eventWithChildren.event, children.map { event ->
                    ProviderItemAdapter.NestedTimelineEventCard(
                        item = event,
                        showFacebookContent = externalContent.value?.showFacebook == true,
                        showTwitterContent = externalContent.value?.showTwitter == true,
                        mayShareCard = features.isProviderCardSharingAllowed(),
                        color = item.eventWithChildren.event.color
                    )
                })
            }
        }

        private fun createPromo(item: TimelineEventWithVisibility, data: PlazaItemData): Promo? {
            // A promo without card_url yields null.
            return item.eventWithChildren.event.card_url?.let { cardUrl ->
                Promo(data, originalEvent = item.eventWithChildren.event, cardUrl)
            }
        }
    }
}
