/*
 * Manages offline map tile regions through the Mapbox OfflineManager, identifying each region by a
 * name stored as its UTF-8 metadata. Each name maps to one observer in observers, which records a
 * desired state and applies it once it holds the real OfflineRegion. Requests made before the
 * region is known are kept and replayed when the listing in init or the creation callback in add
 * calls updateStatus. The same observer receives Mapbox status events, throttles them and forwards
 * progress to updateCallback.
 */
package net.elvifen.offline

import android.content.Context
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import com.mapbox.mapboxsdk.offline.OfflineManager
import com.mapbox.mapboxsdk.offline.OfflineRegion
import com.mapbox.mapboxsdk.offline.OfflineRegionError
import com.mapbox.mapboxsdk.offline.OfflineRegionStatus
import com.mapbox.mapboxsdk.offline.OfflineTilePyramidRegionDefinition

/**
 * mapboxStyleURL is the style that add uses for every region it creates.
 */
class MapboxInterface(private val context: Context, val mapboxStyleURL: String) {
    private val mapboxOfflineManager = OfflineManager.getInstance(context)
    /**
     * Invoked from onStatusChanged with throttled progress data; while null, updates are dropped.
     */
    var updateCallback : ((MapboxInterfaceCallbackData) -> Unit)? = null
    /**
     * UNKNOWN means nothing has been requested yet; onStatusChanged replaces it with the state
     * Mapbox reports.
     */
    enum class OfflineRegionDesiredState {
        UNKNOWN,
        ACTIVE,
        INACTIVE,
        DELETED
    }

    /**
     * offlineRegion stays null until updateStatus attaches one, and returns to null after a
     * successful delete, so triggerDesiredStateIfSet then does nothing.
     */
    inner class BCOfflineRegionObserver(var offlineRegion: OfflineRegion? = null) : OfflineRegion.OfflineRegionObserver {
        /**
         * Together with lastCompleteState, drives the two-second throttle in onStatusChanged.
         */
        private var lastUpdateTimestamp: Long = 0
        private var lastCompleteState: Boolean = false
        internal var desiredState: OfflineRegionDesiredState = OfflineRegionDesiredState.UNKNOWN
        /**
         * Stays set until a region is attached, so an invalidate requested early is not lost.
         */
        private var invalidationRequested = false
        /**
         * Blocks a second delete while one is in flight; reset on error so a later trigger can
         * retry.
         */
        internal var deleteEnqueued = false

        /**
         * If no region is attached yet, the stored state is applied later by updateStatus.
         */
        fun requestDesiredState(state: OfflineRegionDesiredState) {
            this.desiredState = state
            triggerDesiredStateIfSet()
        }

        private fun triggerDesiredStateIfSet() {
            if(offlineRegion == null) {
                return;
            }

            // Invalidation is issued before the state is applied, and the flag is cleared at once
            // rather than in the callback, so a failed invalidate is not repeated.
            if(invalidationRequested) {
                offlineRegion?.invalidate(object : OfflineRegion.OfflineRegionInvalidateCallback {
                    override fun onInvalidate() {
                        Logging.log("offline region invalidated, triggering update")
                        // Toggling inactive then active restarts the download so invalidated tiles
                        // are fetched again, but only when the region should be running.
                        if (desiredState == OfflineRegionDesiredState.ACTIVE) {
                            offlineRegion?.setDownloadState(OfflineRegion.STATE_INACTIVE)
                            offlineRegion?.setDownloadState(OfflineRegion.STATE_ACTIVE)
                        }
                    }

                    override fun onError(error: String?) {
                        Logging.log("error while invalidating region: " + error)
                    }

                })
                invalidationRequested = false
            }

            // UNKNOWN falls through every branch, leaving the region as Mapbox has it.
            if(desiredState == OfflineRegionDesiredState.ACTIVE) {
                Logging.log("set offline region to " + desiredState)
                offlineRegion?.setDownloadState(OfflineRegion.STATE_ACTIVE)
            } else if(desiredState == OfflineRegionDesiredState.INACTIVE) {
                Logging.log("set offline region to " + desiredState)
                offlineRegion?.setDownloadState(OfflineRegion.STATE_INACTIVE)
            } else if(desiredState == OfflineRegionDesiredState.DELETED){
                if(deleteEnqueued) {
                    return
                }
                deleteEnqueued = true
                Logging.log("set offline region to " + desiredState)
                offlineRegion?.delete(object : OfflineRegion.OfflineRegionDeleteCallback {
                    override fun onDelete() {
                        // The observer stays in observers with state DELETED but no region, so
                        // later requests for this name have no effect.
                        offlineRegion = null
                    }

                    override fun onError(error: String?) {
                        Logging.log(error ?: "unknown error deleting mapbox offline region")
                        deleteEnqueued = false
                    }

                })
            }
        }

        fun requestInvalidate() {
            invalidationRequested = true
            triggerDesiredStateIfSet()
        }

        /**
         * Keeps the first region it is given; later calls only reapply the desired state.
         */
        fun updateStatus(region: OfflineRegion) {
            if(this.offlineRegion == null) {
                this.offlineRegion = region
            }
            triggerDesiredStateIfSet()
        }

        override fun onStatusChanged(status: OfflineRegionStatus?) {
            if(status == null) {
                return;
            }

            if(offlineRegion == null) {
                return
            }

            // sync current state with desired state
            if (desiredState == OfflineRegionDesiredState.UNKNOWN) {
                // Adopting the reported state means a later trigger reapplies that same state
                // instead of leaving it undecided.
                desiredState = if (status.downloadState == OfflineRegion.STATE_ACTIVE) {
                    OfflineRegionDesiredState.ACTIVE
                } else {
                    OfflineRegionDesiredState.INACTIVE
                }
            }

            // ignore too frequent updates unless the completion state changed
            val currentTimestamp = System.currentTimeMillis()
            // Example: events 500 ms apart with unchanged isComplete are dropped; the first event
            // always passes because lastUpdateTimestamp starts at 0, and a change of isComplete
            // passes regardless of time.
            if(currentTimestamp - lastUpdateTimestamp < 2000L && lastCompleteState == status.isComplete) {
                return
            }

            lastUpdateTimestamp = currentTimestamp
            lastCompleteState = status.isComplete
            val offlineRegion = this.offlineRegion!!
            val regionName = offlineRegion.metadata.decodeToString()
            // Extrapolates size from the average so far, e.g. 5 MB for 50 of 200 resources gives
            // 20 MB; with nothing completed it reports the completed size.
            val estimatedSizeInBytes = if (status.completedResourceCount > 0) status.completedResourceSize * status.requiredResourceCount / status.completedResourceCount else status.completedResourceSize
            // Integer division rounds down, e.g. 50 of 200 gives 25; zero required resources gives
            // 0.
            val progressPercent = if (status.requiredResourceCount > 0) ((100 * status.completedResourceCount) / status.requiredResourceCount).toInt() else 0
            val data = MapboxInterfaceCallbackData(regionName,
                estimatedSizeInBytes,
                progressPercent,
                status.completedResourceCount,
                status.requiredResourceCount,
                status.isComplete,
                status.downloadState == OfflineRegion.STATE_INACTIVE)
            updateCallback?.invoke(data)
        }

        override fun onError(error: OfflineRegionError?) {
            Logging.log(error?.toString() ?: "unknown error downloading offline region")
        }

        override fun mapboxTileCountLimitExceeded(limit: Long) {
            Logging.log("tile count limit exceeded " + limit)
        }

    }

    /**
     * Keyed by region name and shared by the init callbacks and the public methods; regions with
     * equal names share one observer.
     */
    internal val observers = mutableMapOf<String, BCOfflineRegionObserver>()

    init {
        /* get currently installed offline regions from mapbox */
        mapboxOfflineManager.listOfflineRegions(object : OfflineManager.ListOfflineRegionsCallback {
            override fun onList(offlineRegions: Array<out OfflineRegion>?) {
                offlineRegions ?: return
                Logging.log("listing mapbox offline regions")
                for (offlineRegion in offlineRegions) {
                    val regionName = offlineRegion.metadata.decodeToString()
                    // Reusing an existing observer keeps any state requested before the listing
                    // arrived.
                    if(!observers.containsKey(regionName)) {
                        observers[regionName] = BCOfflineRegionObserver()
                    }
                    offlineRegion.setObserver(observers[regionName])
                    offlineRegion.getStatus(object : OfflineRegion.OfflineRegionStatusCallback {
                        override fun onStatus(status: OfflineRegionStatus?) {
                            status ?: return
                            Logging.log("offline region " + regionName + " status: state " + status.downloadState + " completed " + status.isComplete + ", downloaded " + status.completedResourceCount + " of " + status.requiredResourceCount)
                            // Attaches the region to its observer and replays any pending request.
                            observers[regionName]?.updateStatus(offlineRegion)
                        }

                        override fun onError(error: String?) {
                            Logging.log("error while getting mapbox tile status: " + error)
                        }
                    })
                }
            }

            override fun onError(error: String?) {
                Logging.log(error ?: "unknown error listing mapbox offline regions (init)")
            }
        })
    }

    fun add(name: String, boundingBox: BoundingBox) {
        // Replaces any existing observer for this name, discarding requests stored on it; the
        // bounds are passed as north, east, south, west, zoom 10 to 20, at the screen's pixel
        // density.
        observers[name] = BCOfflineRegionObserver()
        mapboxOfflineManager.createOfflineRegion(
            OfflineTilePyramidRegionDefinition(
                mapboxStyleURL,
                LatLngBounds.from(
                    boundingBox.maxLat,
                    boundingBox.maxLon,
                    boundingBox.minLat,
                    boundingBox.minLon
                ),
                10.0,
                20.0,
                context.resources.displayMetrics.density
            ), name.encodeToByteArray(),
            object : OfflineManager.CreateOfflineRegionCallback {
                override fun onCreate(offlineRegion: OfflineRegion?) {
                    offlineRegion ?: return
                    Logging.log("created offline region " + name)
                    // The observer is attached before updateStatus so status events reach the same
                    // object that holds the desired state.
                    offlineRegion.setObserver(observers[name])
                    observers[name]?.updateStatus(offlineRegion)
                }

                override fun onError(error: String?) {
                    Logging.log( error ?: "unknown error creating offline region")
                }

            }
        )
    }

    /**
     * A placeholder observer holds the request until a region with this name is listed or created.
     */
    fun uninstall(name: String) {
        if(!observers.containsKey(name)) {
            observers[name] = BCOfflineRegionObserver()
        }
        observers[name]?.requestDesiredState(OfflineRegionDesiredState.DELETED)
    }

    /**
     * Same placeholder rule as uninstall; the pause is applied once a region is attached.
     */
    fun pause(name: String) {
        if(!observers.containsKey(name)) {
            observers[name] = BCOfflineRegionObserver()
        }
        observers[name]?.requestDesiredState(OfflineRegionDesiredState.INACTIVE)
    }
    /**
     * Same placeholder rule; the resume takes effect when the region appears.
     */
    fun resume(name: String) {
        if(!observers.containsKey(name)) {
            observers[name] = BCOfflineRegionObserver()
        }
        observers[name]?.requestDesiredState(OfflineRegionDesiredState.ACTIVE)
    }

    /**
     * The invalidation flag waits on the observer until a region is attached.
     */
    fun invalidate(name: String) {
        if(!observers.containsKey(name)) {
            observers[name] = BCOfflineRegionObserver()
        }
        observers[name]?.requestInvalidate()
    }
}
