package org.tallemex.repository.map

import androidx.lifecycle.LiveData
import org.tallemex.model.MapStyle

interface MapStyleRepository {

    /**
     * Get the current selected MapStyle.
     */
    fun getSelectedMapStyle(): LiveData<MapStyle>

    /**
     * Set the new selected MapStyle. Will replace any previously selected MapStyle.
     */
    suspend fun setSelectedMapStyle(style: MapStyle)

    /**
     * Get the list of available map styles.
     */
    fun getMapStyles(): LiveData<List<MapStyle>>

    /**
     * Get the current active map style. This is premium aware, so it provides
     * the correct value to use.
     */
    fun getActiveMapStyle(): LiveData<MapStyle>
}
