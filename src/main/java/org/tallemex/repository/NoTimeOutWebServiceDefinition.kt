/*
 * Builds the NoTimeOutWebService from the api_url string resource, passing WebServiceGenerator the
 * terms provider, the current SessionToken, a callback that starts SignOutOnInvalidTokenWorker,
 * the user agent and a false flag.
 */
package org.tallemex.repository

import org.tallemex.R
import org.tallemex.api.NoTimeOutWebService
import org.tallemex.api.SessionToken
import org.tallemex.api.TermsAcceptedProvider
import org.tallemex.api.WebServiceGenerator
import org.tallemex.util.UserAgentProvider
import org.tallemex.worker.invalid_token.SignOutOnInvalidTokenWorker
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val RepositoryModuleRepositoryModuleClosure1x13: Scope.(ParametersHolder) -> NoTimeOutWebService = {
    val url = androidContext().getString(R.string.api_url)
    WebServiceGenerator.getNoTimeOutWebService(
        url,
        get<TermsAcceptedProvider>(),
        get<SessionToken>(),
        { SignOutOnInvalidTokenWorker.startWork(androidApplication()) },
        get<UserAgentProvider>().getUserAgent(),
        false,
    )
}
