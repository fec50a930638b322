package org.tallemex.components

import org.tallemex.api.SessionToken
import org.tallemex.components.auth.BcxAuth
import org.tallemex.components.auth.DefaultAuth
import org.tallemex.converter.Converter
import org.tallemex.model.User
import org.tallemex.api.model.session.User as BcxUser
import org.tallemex.repository.user.UserRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ComponentsModuleComponentsModuleClosure1x9 : Function2<Scope, ParametersHolder, BcxAuth> {
    override fun invoke(p1: Scope, p2: ParametersHolder): BcxAuth {
        return DefaultAuth(
            p1.androidContext(),
            p1.get<UserRepository>(),
            p1.get<SessionToken>(),
            p1.get<Converter<BcxUser, User>>()
        )
    }

}
