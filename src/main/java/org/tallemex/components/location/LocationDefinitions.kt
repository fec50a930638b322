package org.tallemex.components.location

import android.content.Context
import android.location.Location
import android.location.LocationManager
import androidx.lifecycle.MediatorLiveData
import org.tallemex.components.location.bearing.AverageBearingCalculator
import org.tallemex.components.location.bearing.AverageBearingCalculatorImpl
import org.tallemex.components.location.bearing.BearingLiveData
import org.tallemex.components.location.bearing.GpsBearingLiveData
import org.tallemex.components.location.gps.CoarseLocationLiveData
import org.tallemex.components.location.gps.ExactLocationLiveData
import org.tallemex.components.location.play.PlayLocationLiveData
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

// The definitions of locationModule. The exact and the coarse location each come from the Play services
// fused provider, preferred, with the platform GPS provider as fallback until the fused provider delivers.

internal fun locationCacheDefinition(scope: Scope): LocationCache = LocationCache(scope.androidContext())

internal fun locationManagerDefinition(scope: Scope): LocationManager =
    scope.androidContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager

internal fun locationProviderLiveDataDefinition(scope: Scope): LocationProviderLiveData =
    LocationProviderLiveData(scope.androidContext(), scope.get())

internal fun bearingLiveDataDefinition(scope: Scope): BearingLiveData =
    GpsBearingLiveData(scope.get<LocationLiveData>(), scope.get<AverageBearingCalculator>())

internal fun averageBearingCalculatorDefinition(scope: Scope): AverageBearingCalculator = AverageBearingCalculatorImpl()

internal fun exactGpsDefinition(scope: Scope): LocationLiveData =
    ExactLocationLiveData(scope.androidContext(), scope.get(), scope.get())

internal fun exactPlayDefinition(scope: Scope): LocationLiveData =
    PlayLocationLiveData(scope.androidContext(), scope.get(), exact = true)

internal fun exactMediatedDefinition(scope: Scope): MediatorLiveData<*> =
    PrioritizedLocationMediator(scope.get(named("exactPlay")), scope.get(named("exactGps")))

@Suppress("UNCHECKED_CAST")
internal fun exactMediatedLiveDataDefinition(scope: Scope): LocationLiveData =
    LocationMediatorWrapper(scope.get<MediatorLiveData<*>>(named("exactMediated")) as MediatorLiveData<Location>)

internal fun locationLiveDataDefinition(scope: Scope): LocationLiveData = scope.get(named("exactMediatedLiveData"))

internal fun coarseDefinition(scope: Scope): LocationLiveData = scope.get(named("coarseMediatedLiveData"))

internal fun coarseGpsDefinition(scope: Scope): LocationLiveData =
    CoarseLocationLiveData(scope.androidContext(), scope.get(), scope.get())

internal fun coarsePlayDefinition(scope: Scope): LocationLiveData =
    PlayLocationLiveData(scope.androidContext(), scope.get(), exact = false)

internal fun coarseMediatedDefinition(scope: Scope): MediatorLiveData<*> =
    PrioritizedLocationMediator(scope.get(named("coarsePlay")), scope.get(named("coarseGps")))

@Suppress("UNCHECKED_CAST")
internal fun coarseMediatedLiveDataDefinition(scope: Scope): LocationLiveData =
    LocationMediatorWrapper(scope.get<MediatorLiveData<*>>(named("coarseMediated")) as MediatorLiveData<Location>)
