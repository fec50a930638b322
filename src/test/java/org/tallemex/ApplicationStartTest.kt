package org.tallemex

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import android.content.Intent
import androidx.work.WorkManager
import org.junit.Test
import org.koin.core.parameter.parametersOf
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment
import org.tallemex.adapter.adapterModule
import org.tallemex.components.componentsModule
import org.tallemex.components.initialComponentsModule
import org.tallemex.components.location.locationModule
import org.tallemex.converter.converterModule
import org.tallemex.mapbox.mapModule
import org.tallemex.repository.repositoryModule
import org.tallemex.repository.settings.SettingsRepository
import org.tallemex.ui.customroute.CustomRouteListViewModel
import org.tallemex.ui.dialog.dialogModule
import org.tallemex.ui.navigation.EditNavigationFragmentArgs
import org.tallemex.ui.navigation.EditNavigationViewModel
import org.tallemex.ui.navigation.RoutingFragmentArgs
import org.tallemex.ui.navigation.RoutingViewModel
import org.tallemex.ui.track.TrackViewModel
import org.tallemex.ui.track.alltracks.TrackListViewModel
import org.tallemex.ui.viewModelModule
import org.tallemex.worker.sync.syncModule

/**
 * The Application named by the manifest starts (BCXApplication.onCreate runs to its end) and every definition of
 * the ten Koin modules it starts resolves.
 */
class ApplicationStartTest : AppTest() {

    @Test
    fun applicationStartsAndEveryKoinDefinitionResolves() {
        assertTrue(RuntimeEnvironment.getApplication() is BCXApplication)

        val koin = GlobalContext.get()
        // the registry holds the definitions of the modules the Application started
        val definitions = koin.instanceRegistry.instances.values.map { it.beanDefinition }.distinct()
        val started = listOf(
            initialComponentsModule, viewModelModule, repositoryModule, componentsModule, converterModule,
            adapterModule, syncModule, locationModule, dialogModule, mapModule
        )
        assertTrue(started.all { it.isLoaded })
        assertTrue(definitions.size > 100)
        // the parameters the screens hand in to the definitions that take some
        val parameters = mapOf(
            EditNavigationViewModel::class to parametersOf(EditNavigationFragmentArgs()),
            RoutingViewModel::class to parametersOf(RoutingFragmentArgs()),
            CustomRouteListViewModel::class to parametersOf(null),
            TrackListViewModel::class to parametersOf(3),
            TrackViewModel::class to parametersOf(Intent().putExtra("trackId", "ride-1")),
        )
        val failures = definitions
            .distinct()
            .mapNotNull { definition ->
                try {
                    koin.get<Any?>(definition.primaryType, definition.qualifier) { parameters[definition.primaryType] ?: parametersOf() }
                    null
                } catch (e: Exception) {
                    "$definition: ${generateSequence<Throwable>(e) { it.cause }.last()}"
                }
            }
        assertEquals(emptyList<String>(), failures)
        // onCreate ran to its end: the launch was counted, the migration and the map-download resume were scheduled
        assertEquals(1, koin.get<SettingsRepository>().appLaunchCount)
        val work = WorkManager.getInstance(app)
        assertEquals(1, work.getWorkInfosForUniqueWork("worker-legacy-migration").get().size)
        assertEquals(1, work.getWorkInfosForUniqueWork("mapResume").get().size)
    }
}
