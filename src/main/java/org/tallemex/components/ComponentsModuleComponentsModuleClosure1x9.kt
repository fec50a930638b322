/*
 * Supplies the BcxAuth as a DefaultAuth built from the Koin Context, the UserRepository, the
 * SessionToken and a user converter.
 */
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
    override fun invoke(scope: Scope, params: ParametersHolder): BcxAuth {
        // Koin keys definitions by erased class, so this matches any Converter binding whatever
        // its type arguments; converting BcxUser to User needs that binding to be the right one.
        return DefaultAuth(
            scope.androidContext(),
            scope.get<UserRepository>(),
            scope.get<SessionToken>(),
            scope.get<Converter<BcxUser, User>>()
        )
    }

}
