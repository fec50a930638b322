/*
 * Drives the place detail bottom sheet from LocationDetailViewModel. It hosts
 * LocationDetailFragment in the sheet, hides the sheet when no place is shown, and collapses it
 * into view half a second after a place appears. Hiding the sheet by any means clears the model,
 * which empties mediatedPlace. Back presses and map clicks are passed to the model, and the sheet
 * callback stays registered until removeCallback.
 */
package org.tallemex.ui.main.places

import android.view.View
import androidx.annotation.IdRes
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapboxMap
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.tallemex.collapse
import org.tallemex.hide
import org.tallemex.isHidden
import org.tallemex.isNotHidden
import org.tallemex.model.SearchResultItem
import org.tallemex.util.BottomSheetCallback

class PlaceBottomSheetWrapper(view: View, private val lifecycleOwner: LifecycleOwner, manager: FragmentManager, @IdRes fragmentContainerId: Int, modelScope: String, private val placeModel: LocationDetailViewModel, private val onHide: () -> Unit, private val onShow: () -> Unit) {
    private var showJob: Job? = null
    private val behavior: BottomSheetBehavior<View> = BottomSheetBehavior.from(view)
    /**
     * The hidden state clears all sources in the model before calling onHide. Any other state,
     * including dragging and settling, calls onShow.
     */
    private val callback = BottomSheetCallback { _, newState -> when (newState) {
            BottomSheetBehavior.STATE_HIDDEN -> {
                placeModel.clear()
                onHide()
            }
            else -> onShow()
        }
    }

    /**
     * The sheet starts hidden with a 500 px peek height until the model posts its own value.
     */
    init {
        behavior.addBottomSheetCallback(callback)
        with (behavior) {
            peekHeight = 500
            hide()
        }
        manager.beginTransaction().replace(fragmentContainerId, LocationDetailFragment.getInstance(modelScope)).commit()

        placeModel.peekHeight.observe(lifecycleOwner, { it?.let { height -> behavior.setPeekHeight(height, true) } })
        // A null place cancels any pending show and hides the sheet. A place that arrives while
        // the sheet is hidden collapses it after 500 ms, and the job is cancelled if the place
        // turns null in that time. A change while the sheet is visible leaves the sheet as it is.
        placeModel.mediatedPlace.observe(lifecycleOwner, {
            if (it == null) {
                showJob?.cancel()
                showJob = null
                behavior.hide()
            } else if (behavior.isHidden) showJob = lifecycleOwner.lifecycleScope.launch {
                delay(500L)
                behavior.collapse()
                showJob = null
            }
        })
    }

    fun removeCallback() {
        behavior.removeBottomSheetCallback(callback)
    }

    /**
     * Acts only on a visible, hideable sheet. A POI opened from a tour goes back to the tour;
     * anything else hides the sheet, and the callback then clears the model.
     */
    fun handleBackPress() {
        with(behavior) {
            if (isNotHidden && isHideable) {
                if (placeModel.mayNavigateBack()) placeModel.navigateBack()
                else state = BottomSheetBehavior.STATE_HIDDEN
            }
        }
    }

    val isHidden: Boolean
        get() = behavior.isHidden

    val isNotHidden: Boolean
        get() = behavior.isNotHidden

    fun hide() {
        behavior.hide()
    }

    fun collapse() {
        behavior.collapse()
    }

    /**
     * Returns the item hit at the clicked location after handing it to the model with its tour
     * layer flag. When nothing is hit it returns null and leaves the model untouched.
     */
    fun handleMapClick(location: LatLng, map: MapboxMap): SearchResultItem? {
        val clickPoi = extractClickedPoiFromMap(location, map)
        return clickPoi?.let {
            val place = it.item
            placeModel.setSearchResult(place, it.fromTourLayer)
            place
        }
    }

}
