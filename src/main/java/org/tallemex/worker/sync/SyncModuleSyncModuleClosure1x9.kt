/*
 * Builds the LayersSyncUtil binding, which reads layers through LayersRepository rather than
 * AppDatabase and converts API layer summaries with a dedicated converter.
 */
package org.tallemex.worker.sync

import org.tallemex.api.WebService
import org.tallemex.converter.api.ApiLayerSummaryToLayerSummaryConverter
import org.tallemex.repository.layers.LayersRepository
import org.tallemex.repository.settings.InternalSettingsRepository
import org.tallemex.worker.sync.layers.DefaultLayersSyncUtil
import org.tallemex.worker.sync.layers.LayersSyncUtil
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SyncModuleSyncModuleClosure1x9 : Function2<Scope, ParametersHolder, LayersSyncUtil> {

    /**
     * The four gets resolve in constructor order, and resolution throws if LayersRepository or the
     * converter has no definition in the scope.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): LayersSyncUtil = DefaultLayersSyncUtil(
        scope.get<WebService>(),
        scope.get<LayersRepository>(),
        scope.get<ApiLayerSummaryToLayerSummaryConverter>(),
        scope.get<InternalSettingsRepository>()
    )
}
