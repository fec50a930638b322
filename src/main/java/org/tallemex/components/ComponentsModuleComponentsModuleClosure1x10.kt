package org.tallemex.components

import org.tallemex.api.AuthenticationWebService
import org.tallemex.api.SessionToken
import org.tallemex.components.auth.BcxSessionToken
import org.tallemex.components.auth.DeviceFactory
import org.tallemex.repository.settings.InternalSettingsRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ComponentsModuleComponentsModuleClosure1x10 : Function2<Scope, ParametersHolder, SessionToken> {
    override fun invoke(scope: Scope, params: ParametersHolder): SessionToken {
        return BcxSessionToken(
            scope.androidContext(),
            scope.get<AuthenticationWebService>(),
            scope.get<InternalSettingsRepository>(),
            scope.get<DeviceFactory>()
        )
    }
}
