package org.tallemex.ui.offline_maps.activity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import net.elvifen.mapwrapper.MapOwnerProvider

internal class AreaSelectorFragmentOnViewCreatedClosure2x1x1(private val fragment: AreaSelectorFragment) :
    suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope): Unit {
        // Moves the camera to each new target and builds the download area around it
        fragment.viewModel.cameraTargetLocation
            .filterNotNull()
            .distinctUntilChanged { old, new -> old.latitude == new.latitude && old.longitude == new.longitude }
            .collect { location ->
                (fragment.requireActivity() as MapOwnerProvider).mapOwner.getMapAsync { map ->
                    fragment.viewModel.setCameraPositionAndCreateDownloadArea(location, map)
                }
            }
    }
}
