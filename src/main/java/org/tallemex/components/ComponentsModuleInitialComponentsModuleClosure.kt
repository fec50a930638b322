/*
 * Registers OfflineManager and TrackingComponent as Koin singletons, built by their provider
 * objects, when invoked on a module.
 */
package org.tallemex.components

import org.tallemex.components.offline.OfflineManager
import org.tallemex.components.tracking.TrackingComponent
import org.koin.core.module.Module

internal object ComponentsModuleInitialComponentsModuleClosure : Function1<Module, Unit> {
    override fun invoke(module: Module) {
        // Each single is created once, on first request, then shared.
        module.single<OfflineManager>(definition = OfflineManagerProvider)
        module.single<TrackingComponent>(definition = TrackingComponentProvider)
    }
}
