package org.tallemex.ui.main.tracking

import java.util.concurrent.atomic.AtomicReference
import org.tallemex.ui.main.viewmodels.MainViewModel

internal class NavigationMapFragmentOnViewCreatedClosure5(
    private val didUseExactLocation: AtomicReference<Boolean?>,
    private val fragment: NavigationMapFragment
) : Function1<MainViewModel.ExactOrCourseLocationLiveData.EOCLocation, Unit> {
    override fun invoke(location: MainViewModel.ExactOrCourseLocationLiveData.EOCLocation) {
        if (location.exact && didUseExactLocation.get() != true) {
            // focus on the user again once the exact location is known
            fragment.didFocusOnUserOnce = false
            // only do this once
            didUseExactLocation.set(true)
        }
        fragment.updateMapWithLocation()
    }
}
