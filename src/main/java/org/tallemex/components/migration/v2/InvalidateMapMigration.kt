/*
 * Invalidates the Mapbox ambient cache and every listed offline region, then starts
 * MarkMapsNotDownloadedWorker. Results come back through callbacks and failures are only logged.
 */
package org.tallemex.components.migration.v2

import android.content.Context
import com.mapbox.mapboxsdk.offline.OfflineManager
import com.mapbox.mapboxsdk.offline.OfflineRegion
import org.tallemex.components.migration.Migration
import org.tallemex.components.offline.MarkMapsNotDownloadedWorker
import org.koin.java.KoinJavaComponent.inject
import timber.log.Timber

class InvalidateMapMigration : Migration() {

    private val context: Context by inject(Context::class.java)

    override val id: String get() {
        return "invalidate-map-101022"
    }

    override fun migrate() {
        // The region listing is not chained to the cache callback, so neither call waits for the
        // other.
        OfflineManager.getInstance(context).apply {
            invalidateAmbientCache(object : OfflineManager.FileSourceCallback {
                override fun onSuccess() {
                    Timber.i("Invalidated ambient map cache")
                }

                override fun onError(message: String) {
                    Timber.w("Failed to invalidate ambient map cache: $message")
                }
            })

            listOfflineRegions(object : OfflineManager.ListOfflineRegionsCallback {
                override fun onList(offlineRegions: Array<OfflineRegion>?) {
                    offlineRegions?.forEach { region ->
                        Timber.d("Invalidating region ${region.id}")
                        // Passing null means no callback, so the outcome for each region is not
                        // observed.
                        region.invalidate(null)
                    }
                    // Runs after the loop even when the list is null or empty, but not when
                    // listing fails, since onError doesn't call it.
                    MarkMapsNotDownloadedWorker.start(context)
                }

                override fun onError(error: String?) {
                    Timber.w("Failed to list offline regions: $error")
                }
            })
        }
    }

    override fun isEligible(fromVersion: Int?, toVersion: Int): Boolean {
        // Unlike the other migrations, a null fromVersion is not eligible. Only upgrades from a
        // known version below 8_19_03_99 run it.
        return fromVersion != null && fromVersion < 8_19_03_99
    }

}
