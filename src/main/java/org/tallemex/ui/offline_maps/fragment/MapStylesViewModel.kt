/*
 * Builds the ordered list of items for the map styles screen from the premium-access flag and the
 * stored map styles, and saves the style the user selects. The builder is a MediatorLiveData that
 * rebuilds the whole list on a background coroutine whenever either source changes. It posts the
 * result, and the view model exposes it through distinctUntilChanged. Selection only writes to the
 * repository, and a new style list from the repository then drives the next rebuild.
 */
package org.tallemex.ui.offline_maps.fragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.tallemex.R
import org.tallemex.components.analytics.AnalyticsComponent
import org.tallemex.components.analytics.AnalyticsEvent
import org.tallemex.components.premium.PremiumComponent
import org.tallemex.model.MapStyle
import org.tallemex.repository.map.MapStyleRepository

class MapStylesViewModel(
    premiumComponent: PremiumComponent,
    private val mapStylesRepo: MapStyleRepository,
    private val analyticsComponent: AnalyticsComponent
) : ViewModel() {

    /**
     * distinctUntilChanged passes a rebuilt list on only when it is not equal to the last one
     * emitted, so a rebuild that yields the same items does not reach observers.
     */
    val screen = MapStylesScreenBuilder(
        viewModelScope,
        premiumComponent.hasPremiumAccessAtLocation,
        mapStylesRepo.getMapStyles()
    ).distinctUntilChanged()

    fun trackEvent(event: AnalyticsEvent) {
        analyticsComponent.trackEvent(event)
    }

    /**
     * The write runs in viewModelScope, so it is cancelled if the view model is cleared, and the
     * returned Job lets callers wait for it.
     */
    fun setSelected(mapStyle: MapStyle) = viewModelScope.launch {
        mapStylesRepo.setSelectedMapStyle(mapStyle)
    }

    class MapStylesScreenBuilder(
        private val scope: CoroutineScope,
        private val hasPremium: LiveData<Boolean>,
        private val mapStyles: LiveData<List<MapStyle>>
    ) : MediatorLiveData<List<MapStylesScreenItems>>() {

        init {
            // Either source changing triggers a full rebuild, but buildScreen posts nothing until
            // both sources hold a value.
            addSource(hasPremium) { buildScreen() }
            addSource(mapStyles) { buildScreen() }
        }

        /**
         * For example, without premium a premium-only style is not selectable, while a free style
         * is; with premium every style is selectable.
         */
        private fun isSelectableByUser(mapStyle: MapStyle, hasPremium: Boolean): Boolean {
            if (hasPremium) {
                return true
            }

            return !mapStyle.isPremiumOnly
        }

        /**
         * The order of the branches matters, because a selected premium-only style gets the brand
         * colour rather than the premium colour. The first branch returns an attribute id, while
         * the others return colour resource ids.
         */
        private fun getStrokeColor(mapStyle: MapStyle): Int {
            return when {
                mapStyle.isSelected -> R.attr.brandColor
                mapStyle.isPremiumOnly -> R.color.premiumDark
                else -> android.R.color.transparent
            }
        }

        /**
         * Because this runs on Dispatchers.IO, the result must be published with postValue rather
         * than setValue.
         */
        private fun buildScreen() = scope.launch(Dispatchers.IO) {
            val hasPremium = hasPremium.value ?: return@launch
            val mapStyles = mapStyles.value ?: return@launch

            val screen = mutableListOf<MapStylesScreenItems>()

            if (!hasPremium) {
                screen.add(MapStylesHeader)
            }

            // Without premium, free and premium styles are shown in separate sections.
            if (!hasPremium) {
                // groupBy keeps the source order within each group. A key is absent when no style
                // of that kind exists, so that section and its title are skipped.
                val premiumStyles = mapStyles.groupBy { it.isPremiumOnly }
                premiumStyles[false]?.takeIf { it.isNotEmpty() }?.let { mapStyles ->
                    screen += MapStylesSectionTitle(
                        R.string.map_styles_your_styles,
                        R.color.textMedium,
                        R.color.backgroundUltralight
                    )
                    // The last item of each section gets no separator, so three free styles give
                    // separators after the first two only.
                    screen += mapStyles.mapIndexed { position, it ->
                        MapStylesStyleItem(
                            MapStyleUiWrapper(
                                mapStyle = it,
                                isSelectable = isSelectableByUser(it, hasPremium),
                                showSeparator = position != mapStyles.lastIndex,
                                strokeColor = getStrokeColor(it)
                            )
                        )
                    }
                }

                premiumStyles[true]?.takeIf { it.isNotEmpty() }?.let { mapStyles ->
                    screen += MapStylesSectionTitle(
                        R.string.map_styles_premium_styles,
                        R.color.premiumDark,
                        R.color.premiumLight
                    )
                    screen += mapStyles.mapIndexed { position, it ->
                        MapStylesStyleItem(
                            MapStyleUiWrapper(
                                mapStyle = it,
                                isSelectable = isSelectableByUser(it, hasPremium),
                                showSeparator = position != mapStyles.lastIndex,
                                strokeColor = getStrokeColor(it)
                            )
                        )
                    }
                }

            } else {
                // Sort into premium and not premium, so premium come after.
                val styles = mapStyles.sortedBy { it.isPremiumOnly }
                    .mapIndexed { position, it ->
                        MapStylesStyleItem(
                            MapStyleUiWrapper(
                                mapStyle = it,
                                isSelectable = isSelectableByUser(it, hasPremium),
                                showSeparator = position != mapStyles.lastIndex,
                                strokeColor = getStrokeColor(it)
                            )
                        )
                    }
                // sortedBy is stable, so free styles come first in their original order, followed
                // by premium ones. A single "your styles" title covers them all, and without any
                // styles the posted list is empty.
                if (styles.isNotEmpty()) {
                    screen += MapStylesSectionTitle(
                        R.string.map_styles_your_styles,
                        R.color.textMedium,
                        R.color.backgroundUltralight
                    )
                    screen += styles
                }
            }

            // Without premium the posted list still holds at least the header, even when there are
            // no styles.
            postValue(screen)
        }
    }
}
