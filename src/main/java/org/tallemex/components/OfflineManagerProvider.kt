/*
 * Builds the OfflineManager as a BlockingOfflineManager over a MapboxInterface, after initializing
 * the Mapbox SDK with the application.
 */
package org.tallemex.components

import com.mapbox.mapboxsdk.Mapbox
import net.elvifen.offline.MapboxInterface
import org.tallemex.components.offline.BlockingOfflineManager
import org.tallemex.components.offline.OfflineManager
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OfflineManagerProvider : Function2<Scope, ParametersHolder, OfflineManager> {
    override fun invoke(scope: Scope, params: ParametersHolder): OfflineManager {
        // This runs before either constructor, so the Mapbox SDK instance is already set up when
        // they run; each androidApplication() call returns the same Application from the Koin
        // startup.
        Mapbox.getInstance(scope.androidApplication())

        return BlockingOfflineManager(
            scope.androidApplication(),
            "offline",
            MapboxInterface(
                scope.androidApplication(),
                "https://tiles.example/styles/default/style.json"
            )
        )
    }

}
