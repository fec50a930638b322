/*
 * Supplies PingRepository as DefaultPingRepository; the argument order differs from the other
 * definitions here, with the Koin-resolved dependency first and the Android context second.
 */
package org.tallemex.repository

import org.tallemex.repository.ping.DefaultPingRepository
import org.tallemex.repository.ping.PingRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val RepositoryModuleRepositoryModuleClosure1x19: Scope.(ParametersHolder) -> PingRepository = {
    DefaultPingRepository(get(), androidContext())
}
