/*
 * Picks a free map area to offer for download by combining location, merged free areas and
 * settings, then switches to the free-area record with that area's id.
 */
package org.tallemex.repository.offline

import android.location.Location
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import org.tallemex.combineWith
import org.tallemex.components.location.LocationLiveData
import org.tallemex.mapbox.isPointInWkt
import org.tallemex.repository.settings.SettingsChangedLiveData
import org.tallemex.repository.settings.SettingsRepository
import org.tallemex.ui.dialog.DownloadFreeMapDialog

class DefaultFreeAreaDialogRepository(
    private val location: LocationLiveData,
    private val downloads: DownloadedAreaRepository,
    private val settings: SettingsRepository,
    private val freeAreas: FreeAreaRepository
) : FreeAreaDialogRepository {

    private fun getPromotableMergedArea() = location.combineWith(
        downloads.getAllMergedFreeAreas(),
        SettingsChangedLiveData(settings)
    ) { loc, areas, _ ->
        areas?.find {
            // With no location yet, no area matches.
            loc?.let { coord: Location -> isPointInWkt(it.geographicArea, coord) } ?: false
        }?.let {
            // Only the first containing area is checked; if it is downloaded or the dialog may not
            // show for its id, the result is null and no other area is tried.
            if (!it.isDownloaded && DownloadFreeMapDialog.mayShow(it.id)) it else null
        }
    }

    /**
     * A null area maps to a LiveData holding null, so observers get null rather than keeping the
     * earlier area.
     */
    override fun getPromotableArea() = Transformations.switchMap(getPromotableMergedArea()) {
        it?.let { area ->
            freeAreas.getFreeArea(area.id)
        } ?: MutableLiveData(null)
    }
}
