/*
 * Supports the place detail bottom sheet and map clicks: it styles the like chip, builds the
 * sheet's behaviour, and turns a clicked map point into a search result item. On a click,
 * extractClickedPoiFromMap queries the rendered features at the same screen point twice. The first
 * query covers layers whose id contains any of five substrings; the second covers tour POI layers
 * only. Comparing the two features' ids decides whether the item is a tour POI. Whenever the sheet
 * becomes hidden, its behaviour clears the shared LocationDetailViewModel.
 */
package org.tallemex.ui.main.places

import android.view.View

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.mapbox.geojson.Feature
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapboxMap

import org.tallemex.R
import org.tallemex.hide
import org.tallemex.model.toSearchResultItem
import org.tallemex.util.BottomSheetCallback
import org.tallemex.view.pro.ProChip

import timber.log.Timber

fun ProChip.setLikeResources(isPremium: Boolean, isLiked: Boolean) {
    // The pro badge is shown only to users who are not premium.
    showProBadge(!isPremium)

    // A liked place gets the filled icon and the unfavor label, offering to undo the like.
    val (icon, text) = if (isLiked) R.drawable.ic_favorite_24dp to context.getString(R.string.favorite_layer_action_unfavor)
    else R.drawable.ic_favorite_empty_24 to context.getString(R.string.favorite_layer_action_favor)

    setChipText(text)
    setChipIcon(icon)
}

fun createPlaceBottomSheetBehaviour(
    sheetRoot: View, placeModel: LocationDetailViewModel, onHide: () -> Unit, onShow: () -> Unit
): BottomSheetBehavior<View> {

    return BottomSheetBehavior.from(sheetRoot).apply {

        // Every state other than hidden, including dragging and settling, calls onShow, so it may
        // run several times during one gesture.
        addBottomSheetCallback(BottomSheetCallback { _, state ->
            if (state == BottomSheetBehavior.STATE_HIDDEN) {
                // The model is cleared before onHide runs, so onHide already sees the emptied
                // model.
                placeModel.clear()
                onHide()
            } else {
                onShow()
            }
        })

        peekHeight = 500
        // Initially hide.
        hide()
    }
}

/**
 * Finds a point feature of an eligible map layer at the clicked location
 * and tells whether it is a tour POI.
 */
fun extractClickedPoiFromMap(
    location: LatLng, map: MapboxMap
): ClickedSearchResultItem? {

    val clickedFeature = getMapFeature(map, location)
    val tourFeature = getTourPoi(map, location)

    Timber.d("Got feature at clicked point: $clickedFeature")

    return if (clickedFeature != null) {
        // A found feature that cannot be converted still yields null.
        val item = clickedFeature.toSearchResultItem() ?: return null

        val isTourPoi = clickedFeature.id() == tourFeature?.id()

        return ClickedSearchResultItem(item, isTourPoi)
    } else {
        null
    }
}


private fun getMapFeature(
    map: MapboxMap, position: LatLng
): Feature? {

    // Layer ids are matched by substring, and a missing style gives an empty array.
    val layerNames = map.style?.layers?.filter { l ->
        listOf(
            "remote-layer",
            "local:tour-poi-layer",
            "layer:free_areas-point-layer",
            "local:personal.freemium.area-point-layer",
            "layer:favorites-layer"

        ).any { l.id.contains(it) }
    }?.map { it.id }?.toTypedArray() ?: emptyArray()

    val intersectingFeatures = map.queryRenderedFeatures(
        map.projection.toScreenLocation(position),
        *layerNames
    )

    // Line and polygon features are skipped, and the first point in query order wins.
    return intersectingFeatures.firstOrNull {
        it.geometry() is Point
    }
}

private fun getTourPoi(
    map: MapboxMap, position: LatLng
): Feature? {

    val layerNames = map.style?.layers?.filter { l ->
        l.id.contains("local:tour-poi-layer")
    }?.map { it.id }?.toTypedArray() ?: emptyArray()

    val intersectingFeatures = map.queryRenderedFeatures(
        map.projection.toScreenLocation(position),
        *layerNames
    )

    return intersectingFeatures.firstOrNull {
        it.geometry() is Point
    }
}
