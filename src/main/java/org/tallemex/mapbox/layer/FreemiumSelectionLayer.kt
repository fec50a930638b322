/*
 * Shades the whole world except an area around a Location and places an address marker at that
 * location. addToMapInternal registers the marker image and observes the LiveData under the given
 * owner's lifecycle. Each non-null value goes to updateEndPoint, which adds the sources and layers
 * the first time and then replaces their GeoJSON. The sources and layers are single instances held
 * in fields, so every update writes to the objects that are already on the map. cleanUpInternal
 * detaches the observer and removes both layers before their sources.
 */
package org.tallemex.mapbox.layer

import android.content.Context
import android.location.Location
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.esri.core.geometry.Point2D
import com.mapbox.geojson.Feature
import com.mapbox.geojson.MultiPolygon
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.style.layers.FillLayer
import com.mapbox.mapboxsdk.style.layers.Property.ICON_ANCHOR_BOTTOM
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.fillColor
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.fillOpacity
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconAnchor
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconImage
import com.mapbox.mapboxsdk.style.layers.SymbolLayer
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import net.elvifen.mapwrapper.StatefulMapLayer
import org.tallemex.R
import org.tallemex.createPolygon

class FreemiumSelectionLayer(
    private val location: LiveData<Location?>
) : StatefulMapLayer() {
    private val freemiumLayerId = "layer.freemium_bounds.${randomPostfix}"
    private val freemiumSourceId = "source.freemium_bounds.${randomPostfix}"

    private val iconSourceId = "$LAYER_GROUP.icon-source.${randomPostfix}"
    private val iconLayerId = "$LAYER_GROUP.icon-layer.${randomPostfix}"

    /**
     * One instance is reused for the life of the object; calling setGeoJson on it after it is
     * added changes what the map shows.
     */
    private val iconSource = GeoJsonSource(iconSourceId)

    private val iconLayer = SymbolLayer(
        iconLayerId,
        iconSourceId
    ).withProperties(
        iconAnchor(ICON_ANCHOR_BOTTOM),
        iconImage(MARKER_ADDRESS)
    )

    /**
     * A half-opaque fill over everything outside the hole cut by getGeoJson.
     */
    private var freemiumBoundsSource = GeoJsonSource(freemiumSourceId)
    private var freemiumBoundsLayer =
        FillLayer(freemiumLayerId, freemiumSourceId).withProperties(
            fillOpacity(0.5f),
            fillColor("#284156")
        )


    /**
     * A null location is ignored: the marker and the shading stay at the last drawn position.
     */
    private fun updateEndPoint(location: Location?) {
        val style = currentStyle ?: return
        location ?: return
        if (style.getSource(iconSourceId) == null) {
            style.addSource(iconSource)
        }

        if (style.getSource(freemiumSourceId) == null) {
            style.addSource(freemiumBoundsSource)
        }

        // Both layers are added with plain addLayer, icon first and fill second, with no index
        // from an arrangement manager.
        if (style.getLayer(iconLayerId) == null) {
            style.addLayer(iconLayer)
        }

        if (style.getLayer(freemiumLayerId) == null) {
            style.addLayer(freemiumBoundsLayer)
        }

        iconSource.setGeoJson(
            Feature.fromGeometry(
                Point.fromLngLat(
                    location.longitude,
                    location.latitude
                )
            )
        )

        // The polygon's ring is turned into JSON text and parsed back, so that it can become the
        // hole in the world polygon.
        val pixelBounds = location.createPolygon(3.5)
        val feature = MultiPolygon.fromJson(pixelBounds.coordinates2D.getGeoJson())

        freemiumBoundsSource.setGeoJson(feature)
    }

    override val layerGroup get() = LAYER_GROUP

    override val layerId get() = LAYER_GROUP

    /**
     * Only the fill layer is listed; the icon layer is left out.
     */
    override val nativeLayerIds get() = listOf(freemiumLayerId)

    override val layerPriority: Int? get() = null

    // Whole-world polygon with the given ring cut out as a hole.
    private fun Array<Point2D>.getGeoJson(): String {
        // Writes a comma before every point except the first; points (1,2) and (3,4) give
        // "[[1.0,2.0],[3.0,4.0]" before the closing bracket is appended in the template.
        val coords = StringBuffer().append("[")
        var i = 0
        forEach {
            if ((i++) != 0) coords.append(",")
            coords.append("[" + it.x + "," + it.y + "]")
        }

        // The world rectangle is closed by repeating its first corner and comes first, which
        // GeoJSON treats as the outer ring; the appended ring follows as the hole.
        val geoJson = """{"type":"MultiPolygon","coordinates":[[
                  [[-180,-90],[180,-90],[180,90],[-180,90],[-180,-90]],
                    ${coords.append("]")}]]}"""

        return geoJson
    }

    private val locationObserver = Observer<Location?> {
        updateEndPoint(it)
    }

    override fun addToMapInternal(
        context: Context,
        map: MapboxMap,
        style: Style,
        owner: LifecycleOwner
    ) {
        // Looked up again each time the layer is added, not cached.
        val dimension = context.resources.getDimensionPixelSize(R.dimen.map_poi_dimension)

        val marker = ContextCompat.getDrawable(
            context,
            R.drawable.ic_freemium_personal
        )!!.toBitmap(dimension, dimension)

        style.addImage(MARKER_ADDRESS, marker)

        // Bound to the owner, so delivery stops when the owner is destroyed; cleanUpInternal still
        // removes the observer explicitly.
        location.observe(owner, locationObserver)
    }


    /**
     * Layers are removed before sources, because a source still used by a layer cannot be removed.
     */
    override fun cleanUpInternal() {
        location.removeObserver(locationObserver)
        removeLayer(iconLayerId)
        removeLayer(freemiumLayerId)

        removeSource(iconSourceId)
        removeSource(freemiumSourceId)
    }

    companion object {
        private const val LAYER_GROUP = "local:personal.freemium.selection"
        /**
         * The image key registered in addToMapInternal and read by iconLayer.
         */
        private const val MARKER_ADDRESS = "marker-address"
    }
}
