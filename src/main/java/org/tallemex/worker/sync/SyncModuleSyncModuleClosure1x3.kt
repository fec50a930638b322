/*
 * Supplies DeviceSyncUtil to Koin by resolving the device factory, internal settings and web
 * service from the calling scope.
 */
package org.tallemex.worker.sync

import org.tallemex.api.WebService
import org.tallemex.components.auth.DeviceFactory
import org.tallemex.repository.settings.InternalSettingsRepository
import org.tallemex.worker.sync.device.DefaultDeviceSyncUtil
import org.tallemex.worker.sync.device.DeviceSyncUtil
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SyncModuleSyncModuleClosure1x3 : Function2<Scope, ParametersHolder, DeviceSyncUtil> {

    /**
     * The argument order follows the positional parameters of DefaultDeviceSyncUtil, so reordering
     * its constructor means reordering these three gets.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): DeviceSyncUtil = DefaultDeviceSyncUtil(
        scope.get<DeviceFactory>(),
        scope.get<InternalSettingsRepository>(),
        scope.get<WebService>()
    )
}
