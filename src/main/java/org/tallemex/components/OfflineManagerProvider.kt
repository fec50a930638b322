package org.tallemex.components

import com.mapbox.mapboxsdk.Mapbox
import net.elvifen.offline.MapboxInterface
import org.tallemex.components.offline.BlockingOfflineManager
import org.tallemex.components.offline.OfflineManager
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OfflineManagerProvider : Function2<Scope, ParametersHolder, OfflineManager> {
    override fun invoke(p1: Scope, p2: ParametersHolder): OfflineManager {
        Mapbox.getInstance(p1.androidApplication())

        return BlockingOfflineManager(
            p1.androidApplication(),
            "offline",
            MapboxInterface(
                p1.androidApplication(),
                "https://tiles.example/styles/default/style.json"
            )
        )
    }

}
