package org.tallemex.api

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.tallemex.AppTest
import org.tallemex.ServerAccount
import org.tallemex.components.auth.BcxAuth
import org.tallemex.model.ApiResult
import org.tallemex.repository.settings.SettingsRepository
import org.tallemex.repository.user.UserRepository
import stubserver.StubServer

/**
 * B2 (and B13's SignOutOnInvalidTokenWorker): no call leaves the app before the terms are accepted; afterwards every
 * call carries the session token, and a token the server no longer knows signs the user out.
 */
class SessionTest : AppTest() {

    @Test
    fun callsWaitForTheTermsAndThenCarryTheSessionToken() {
        val webService = get<WebService>()
        assertEquals(460, webService.getTracks().execute().code())

        get<SettingsRepository>().setAgreedToTermsOfService(true)
        // the server answers 401 to a call without a known session token
        assertEquals(200, webService.getTracks().execute().code())
    }

    @Test
    fun aSessionTheServerNoLongerKnowsSignsTheUserOut() {
        ServerAccount.register("rider")
        get<SettingsRepository>().setAgreedToTermsOfService(true)
        var result: ApiResult<Boolean>? = null
        get<BcxAuth>().signIn("rider", "secret1") { result = it }
        waitFor { result != null }
        assertTrue(result!!.isSucceeded)
        val users = get<UserRepository>()
        waitFor { runBlocking(Dispatchers.IO) { users.getUserSuspending() }?.userName == "rider" }

        StubServer.start().reset() // the server forgets every session
        get<WebService>().getTracks().execute()
        waitFor { runBlocking(Dispatchers.IO) { users.getUserSuspending() } == null }
    }
}
