/*
 * Moves a Mapbox camera to frame a list of points once the points and both the top and bottom
 * paddings are known. Each padding value goes through a channel, is debounced by 50 ms and becomes
 * LiveData. ZoomMediator combines these with the points LiveData and posts ZoomData. The observer
 * set up in init then eases the camera to a single point, or to the bounds of several points. When
 * zoomOnce is true, the first posted result blocks further updates and clears the points.
 */
package org.tallemex.components.zoom

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import org.tallemex.ui.base.BaseMapFragment

class MapZoom(
    private val viewLifecycleOwner: LifecycleOwner,
    private val mapBaseFragment: BaseMapFragment,
    private val zoomOnce: Boolean = true
) {

    /**
     * Set by ZoomMediator after its first post when zoomOnce is true; nothing here resets it, so
     * later updates are ignored.
     */
    private var stopZooming: Boolean = false

    private val dispatcher = Dispatchers.Main.immediate

    private val points = MutableLiveData<List<LatLng>?>(null)

    /**
     * Unbuffered channels, so each send in the padding setters suspends until the flow below is
     * being collected.
     */
    private val topPaddingChannel = Channel<Int>()
    private val bottomPaddingChannel = Channel<Int>()

    /**
     * Keeps only the last value sent within 50 ms; sending 0, 40 and then 120 in quick succession
     * yields just 120.
     */
    private val paddingTop: LiveData<Int> = topPaddingChannel
        .receiveAsFlow()
        .debounce(50)
        .asLiveData(context = dispatcher)

    private val paddingBottom: LiveData<Int> = bottomPaddingChannel
        .receiveAsFlow()
        .debounce(50)
        .asLiveData(context = dispatcher)

    /**
     * Drops ZoomData equal to the previous value, so the same points with the same padding do not
     * move the camera again.
     */
    private val zoomLiveData = ZoomMediator(
        paddingTop = paddingTop,
        paddingBottom = paddingBottom,
        points = points,
        scope = viewLifecycleOwner.lifecycleScope,
        dispatcher = dispatcher
    ).distinctUntilChanged()

    init {
        zoomLiveData.observe(viewLifecycleOwner) {
            mapBaseFragment.mapOwner.getMapAsync { mapboxMap ->

                if (it.points.size == 1) {
                    mapboxMap.easeCamera(
                        CameraUpdateFactory.newLatLngPadding(
                            /* latLng = */ it.points.first(),
                            /* left = */ it.start.toDouble(),
                            /* top = */ it.top.toDouble(),
                            /* right = */ it.end.toDouble(),
                            /* bottom = */ it.bottom.toDouble()
                        )
                    )
                } else {
                    // Resets bearing and tilt to 0 and fits every point inside the padded view.
                    mapboxMap.easeCamera(
                        CameraUpdateFactory.newLatLngBounds(
                            /* latLngBounds = */ LatLngBounds
                                .Builder()
                                .includes(it.points)
                                .build(),
                            /* bearing = */ 0.0,
                            /* tilt = */ 0.0,
                            /* paddingLeft = */ it.start,
                            /* paddingTop = */ it.top,
                            /* paddingRight = */ it.end,
                            /* paddingBottom = */ it.bottom
                        )
                    )
                }
            }
        }
    }

    /**
     * postValue applies later on the main thread, so this can lag just after setPoints; it turns
     * false after a zoomOnce clear.
     */
    fun hasCenter() = points.value.isNullOrEmpty().not()

    fun setPoints(points: List<LatLng>?) = this.points.postValue(points)

    /**
     * Returns the launched Job, which stays suspended until the top padding flow is collected.
     */
    fun setPaddingTop(padding: Int) = viewLifecycleOwner.lifecycleScope.launch(dispatcher) {
        topPaddingChannel.send(padding)
    }

    fun setPaddingBottom(padding: Int) = viewLifecycleOwner.lifecycleScope.launch(dispatcher) {
        bottomPaddingChannel.send(padding)
    }

    private fun clear() {
        setPoints(null)
    }

    inner class ZoomMediator(
        val paddingTop: LiveData<Int>,
        val paddingBottom: LiveData<Int>,
        val points: LiveData<List<LatLng>?>,
        private val scope: CoroutineScope,
        private val dispatcher: CoroutineDispatcher
    ) : MediatorLiveData<ZoomData>() {

        /**
         * Margin added on every side; a top padding of 48 gives top = 148, while start and end
         * stay 100.
         */
        private val padding = 100

        init {
            addSource(paddingTop) {
                update()
            }
            addSource(paddingBottom) {
                update()
            }
            addSource(points) {
                update()
            }
        }

        private fun update() {
            if (stopZooming) return
            scope.launch(dispatcher) {

                // Reads the current values when the coroutine runs, not the ones that triggered
                // it; a missing value or an empty list skips the post.
                val markers  = points.value ?: return@launch
                if (markers.isEmpty()) return@launch
                val top = paddingTop.value ?: return@launch
                val bottom = paddingBottom.value ?: return@launch

                postValue(
                    ZoomData(
                        start = padding,
                        top = top + padding,
                        end = padding,
                        bottom = bottom + padding,
                        points = markers,
                    )
                )

                // Clearing the points posts null, so hasCenter becomes false after the one zoom.
                if (zoomOnce) {
                    stopZooming = true
                    clear()
                }
            }

        }
    }

    /**
     * start and end are passed as the left and right camera padding.
     */
    data class ZoomData(
        val top: Int,
        val start: Int,
        val end: Int,
        val bottom: Int,
        val points: List<LatLng>
    )
}
