package net.elvifen.mapwrapper

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.Style
import java.util.UUID
import timber.log.Timber

/**
 * Some map layers require complex state management and have a cleanUp mechanism.
 * If you don't need a cleanUp or complex state management, just use a usual MapLayer implementation
 *
 * Handles the state of the implementing layer, keeps track of the current style,
 * and only performs the layer adding if something changed, that is if the
 * style has changed either completely or is not fully loaded.
 */
public abstract class StatefulMapLayer : MapLayer {
    public var currentStyle: Style? = null
        get() {
            field?.takeIf { it.isFullyLoaded } ?: return null
            return field
        }

    // Short random suffix for making IDs unique
    public val randomPostfix: String =
            UUID.randomUUID().toString().substring(0, 4)

    override fun addToMap(context: Context, map: MapboxMap, style: Style, owner: LifecycleOwner) {
        if (this.currentStyle == style) {
            Timber.d("Skipped adding $layerId to map, it has already been added with the current style.")
            return
        }
        cleanUp()
        currentStyle = style
        addToMapInternal(context, map, style, owner)
    }

    /**
     * Internal method get rid of currentStyle handling
     */
    public abstract fun addToMapInternal(
            context: Context,
            map: MapboxMap,
            style: Style,
            owner: LifecycleOwner
    )

    override val isAddedByUser: Boolean? get() = null

    override fun cleanUp() {
        cleanUpInternal()
        this.currentStyle = null
    }

    /**
     * Delegate to destroy all map views added to the map
     */
    public abstract fun cleanUpInternal()

    /**
     * Call in cleanUp for each layer ID added by this class.
     */
    public fun removeLayer(layerId: String) {
        this.currentStyle?.removeLayerSafely(layerId)
    }

    /**
     * Call in cleanUp for each source ID added by this class.
     */
    public fun removeSource(sourceId: String) {
        this.currentStyle?.removeSourceSafely(sourceId)
    }

    /**
     * Call in cleanUp for each image ID added by this class (if you added any images).
     */
    public fun removeImage(imageId: String) {
        this.currentStyle?.removeImageSafely(imageId)
    }
}
