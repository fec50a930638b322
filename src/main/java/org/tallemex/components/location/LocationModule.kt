/*
 * Registers location-related bindings in a Koin module, handing each definition function the
 * resolving scope so it can look up its own dependencies. Several location streams share one type,
 * so named qualifiers tell them apart.
 */
package org.tallemex.components.location

import android.location.LocationManager
import androidx.lifecycle.MediatorLiveData
import org.tallemex.components.location.bearing.AverageBearingCalculator
import org.tallemex.components.location.bearing.BearingLiveData
import org.koin.core.qualifier.named
import org.koin.dsl.module

val locationModule = module {
    // A factory builds a new instance on each request, while single bindings share one instance
    // per container.
    factory<LocationCache> { locationCacheDefinition(this) }
    single<LocationManager> { locationManagerDefinition(this) }
    single<LocationProviderLiveData> { locationProviderLiveDataDefinition(this) }
    single<BearingLiveData> { bearingLiveDataDefinition(this) }
    factory<AverageBearingCalculator> { averageBearingCalculatorDefinition(this) }

    single<LocationLiveData>(named("exactGps")) { exactGpsDefinition(this) }
    single<LocationLiveData>(named("exactPlay")) { exactPlayDefinition(this) }
    // Lookups must pass the same qualifier string, since several bindings share the
    // MediatorLiveData<*> type.
    single<MediatorLiveData<*>>(named("exactMediated")) { exactMediatedDefinition(this) }
    single<LocationLiveData>(named("exactMediatedLiveData")) { exactMediatedLiveDataDefinition(this) }
    // Unqualified binding, used when a LocationLiveData is injected without a name.
    single<LocationLiveData> { locationLiveDataDefinition(this) }

    single<LocationLiveData>(named("coarse")) { coarseDefinition(this) }
    single<LocationLiveData>(named("coarseGps")) { coarseGpsDefinition(this) }
    single<LocationLiveData>(named("coarsePlay")) { coarsePlayDefinition(this) }
    single<MediatorLiveData<*>>(named("coarseMediated")) { coarseMediatedDefinition(this) }
    single<LocationLiveData>(named("coarseMediatedLiveData")) { coarseMediatedLiveDataDefinition(this) }
}
