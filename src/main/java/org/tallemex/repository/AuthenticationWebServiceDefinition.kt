/*
 * Koin factory lambda that builds the AuthenticationWebService: it reads the api_url string
 * resource from the Android context and hands it, with the resolved TermsAcceptedProvider and user
 * agent string, to AuthenticationWebServiceGenerator, with no session token passed.
 */
package org.tallemex.repository

import org.tallemex.R
import org.tallemex.api.AuthenticationWebService
import org.tallemex.api.AuthenticationWebServiceGenerator
import org.tallemex.api.TermsAcceptedProvider
import org.tallemex.util.UserAgentProvider
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val RepositoryModuleRepositoryModuleClosure1x14: Scope.(ParametersHolder) -> AuthenticationWebService = {
    val url = androidContext().getString(R.string.api_url)
    AuthenticationWebServiceGenerator.getWebService(
        url,
        get<TermsAcceptedProvider>(),
        get<UserAgentProvider>().getUserAgent(),
        false
    )
}
