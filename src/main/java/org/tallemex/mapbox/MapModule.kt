package org.tallemex.mapbox

import net.elvifen.mapwrapper.DefaultLayerArrangementComparator
import net.elvifen.mapwrapper.DefaultMapLayerArrangementManager
import net.elvifen.mapwrapper.MapLayerArrangementManager
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import org.tallemex.components.location.LocationLiveData
import org.tallemex.components.tracking.TrackingComponent
import org.tallemex.mapbox.layer.CurrentLocationLayer

/**
 * The map's shared parts: the one layer order all layers of the app's maps follow, and the user's location layer
 * (one instance, added to the map by each screen that shows it).
 */
val mapModule = module {
    single<MapLayerArrangementManager> {
        DefaultMapLayerArrangementManager(DefaultLayerArrangementComparator(prioritizedLayerList))
    }
    single { CurrentLocationLayer(androidContext(), get<LocationLiveData>(), get<TrackingComponent>().state) }
}
